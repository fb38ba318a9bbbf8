package com.zlw.main.recorderlib.recorder;

/** Stand-in for ZlwAudioRecorder's record settings: the output format. */
public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
