package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Stand-in for ZlwAudioRecorder's result callback: the recorded file. */
public interface RecordResultListener {
    void onResult(File result);
}
