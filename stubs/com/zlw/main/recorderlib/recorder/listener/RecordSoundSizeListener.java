package com.zlw.main.recorderlib.recorder.listener;

/** Stand-in for ZlwAudioRecorder's loudness callback (decibels). */
public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
