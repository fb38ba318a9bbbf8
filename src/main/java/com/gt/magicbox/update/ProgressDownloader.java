package com.gt.magicbox.update;

import com.gt.magicbox.utils.commonutil.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file with progress, from a given byte on (to go on after a pause), writing into the
 * destination file at that position.
 */
public class ProgressDownloader {
    private final String url;
    private final File destination;
    private final OkHttpClient client;
    private final ProgressResponseBody.ProgressListener listener;
    private Call call;

    public ProgressDownloader(String url, File destination, final ProgressResponseBody.ProgressListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
        this.client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        }).build();
    }

    /** Starts (or goes on with) the download from startsPoint bytes. */
    public void download(final long startsPoint) {
        call = client.newCall(new Request.Builder().url(url).header("RANGE", "bytes=" + startsPoint + "-").build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(e);
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                try {
                    save(response, response.code() == 206 ? startsPoint : 0);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    public void pause() {
        if (call != null) {
            call.cancel();
        }
    }

    private void save(Response response, long startsPoint) throws IOException {
        if (destination.getParentFile() != null) {
            destination.getParentFile().mkdirs();
        }
        try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(destination, "rw")) {
            out.seek(startsPoint);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
