package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

/**
 * Stand-in for ZlwAudioRecorder's RecordManager: records the microphone with Android's MediaRecorder
 * (AAC; the library's MP3 encoder is a native LAME build) into the app's cache folder, reports the
 * state and the loudness, and hands the file over when recording stops.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private MediaRecorder recorder;
    private File file;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING || application == null) {
            return;
        }
        file = new File(application.getCacheDir(), "record_" + System.currentTimeMillis() + format.getExtension());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            if (stateListener != null) stateListener.onError(String.valueOf(e));
            setState(RecordHelper.RecordState.IDLE);
            return;
        }
        setState(RecordHelper.RecordState.RECORDING);
        main.postDelayed(soundSize, 100);
    }

    private final Runnable soundSize = new Runnable() {
        @Override
        public void run() {
            if (recorder != null && state == RecordHelper.RecordState.RECORDING) {
                int amplitude = recorder.getMaxAmplitude();
                if (soundSizeListener != null) {
                    soundSizeListener.onSoundSize(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
                }
                main.postDelayed(this, 100);
            }
        }
    };

    public void pause() {
        if (recorder != null && state == RecordHelper.RecordState.RECORDING) {
            recorder.pause();
            setState(RecordHelper.RecordState.PAUSE);
        }
    }

    public void resume() {
        if (recorder != null && state == RecordHelper.RecordState.PAUSE) {
            recorder.resume();
            setState(RecordHelper.RecordState.RECORDING);
            main.postDelayed(soundSize, 100);
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            if (stateListener != null) stateListener.onError(String.valueOf(e));
        }
        releaseRecorder();
        setState(RecordHelper.RecordState.STOP);
        File result = file;
        setState(RecordHelper.RecordState.FINISH);
        if (resultListener != null) resultListener.onResult(result);
        setState(RecordHelper.RecordState.IDLE);
    }

    private void releaseRecorder() {
        main.removeCallbacks(soundSize);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void setState(RecordHelper.RecordState state) {
        this.state = state;
        if (stateListener != null) stateListener.onStateChange(state);
    }
}
