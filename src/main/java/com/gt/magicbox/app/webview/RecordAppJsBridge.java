package com.gt.magicbox.app.webview;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页录音（RecordApp）的原生通道：注册为 JS 对象 "RecordAppJsBridge"。
 * 页面调用 request(回调名) 申请录音权限，start(回调名, 采样率) 开始录音，录到的 16 位单声道 PCM
 * 以 Base64 分段交给回调 (数据, 采样率)；stop() 结束。
 */
public class RecordAppJsBridge {
    private static final String TAG = "RecordAppJsBridge";
    private final Context context;
    private final WebView webView;
    private final UsesPermission usesPermission;
    private final ILog log;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean recording;
    private volatile Object session;

    public interface UsesPermission {
        void Request(String[] permissions, Runnable onGranted, Runnable onDenied);
    }

    public interface ILog {
        void i(String tag, String content);

        void e(String tag, String content);
    }

    public RecordAppJsBridge(Context context, WebView webView, UsesPermission usesPermission, ILog log) {
        this.context = context;
        this.webView = webView;
        this.usesPermission = usesPermission;
        this.log = log;
        webView.addJavascriptInterface(this, TAG);
    }

    @JavascriptInterface
    public void request(final String callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                usesPermission.Request(new String[]{Manifest.permission.RECORD_AUDIO}, new Runnable() {
                    @Override
                    public void run() {
                        callJs(callback, "true");
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        callJs(callback, "false");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void start(final String callback, final int sampleRate) {
        if (recording) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            log.e(TAG, "不支持的采样率 " + sampleRate);
            return;
        }
        final Object token = new Object();
        synchronized (this) {
            recording = true;
            session = token;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                AudioRecord audioRecord = null;
                try {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                    audioRecord.startRecording();
                    log.i(TAG, "开始录音 " + sampleRate);
                    byte[] buffer = new byte[bufferSize];
                    while (recording && session == token) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            callJs(callback, "'" + Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP) + "'," + sampleRate);
                        }
                    }
                } catch (Exception e) {
                    log.e(TAG, "录音失败 " + e);
                } finally {
                    synchronized (RecordAppJsBridge.this) {
                        if (session == token) {
                            recording = false;
                        }
                    }
                    if (audioRecord != null) {
                        audioRecord.release();
                    }
                    log.i(TAG, "结束录音");
                }
            }
        }).start();
    }

    @JavascriptInterface
    public void stop() {
        recording = false;
    }

    private void callJs(final String callback, final String args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + callback + "(" + args + ")", null);
            }
        });
    }
}
