/*
 * Plays spoken text as a task. VoiceUtils builds a merged WAV file for the text and sound type,
 * and a MediaPlayer plays it. The Observable completes only when playback ends, so a queue can
 * wait for one announcement before starting the next. Setup and callbacks stay on the main thread.
 */
package com.gt.magicbox.utils.task_queue;

import android.content.Context;
import android.media.MediaPlayer;

import com.gt.magicbox.utils.voice.VoiceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicPlayerAsyncTask implements Task {
    private final String taskId;
    private static long taskIdCounter;

    private final Context context;
    private final String text;
    private final int soundType;
    /**
     * Holds the player of the latest subscription so the error paths can release it.
     */
    private MediaPlayer mediaPlayer;
    private ExecutorService executorService = Executors.newCachedThreadPool();

    public MusicPlayerAsyncTask(Context context,final String text,final int soundType) {
        taskId = String.valueOf(++taskIdCounter);
        this.context = context;
        this.text = text;
        this.soundType = soundType;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public Observable<Void> start() {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(final ObservableEmitter<Void> emitter) throws Exception {
                try {
                    File waveFile = VoiceUtils.with(context).getMergeWavFile(text,soundType);
                    if (waveFile.exists()) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(waveFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        // Playback is started from the prepared callback rather than right after
                        // prepare.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Releasing before onComplete frees the player once the sound has
                                // finished.
                                mp.release();
                                emitter.onComplete();
                            }
                        });

                    }
                } catch (IOException e) {
                    // Any player already created is released so a failed setup does not keep it
                    // open, then the error goes downstream.
                    if (mediaPlayer != null) mediaPlayer.release();
                    emitter.onError(e);
                } catch (Exception e) {
                    if (mediaPlayer != null) mediaPlayer.release();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
