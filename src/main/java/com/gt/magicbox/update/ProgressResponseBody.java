package com.gt.magicbox.update;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A download body that reports its length before reading and the bytes read so far while reading.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public interface ProgressListener {
        /** The length of what is left to download, before the first byte. */
        void onPreExecute(long contentLength);

        /** Bytes read so far; done once the body has been read to its end. */
        void update(long totalBytes, boolean done);

        /** The download could not be made or read to its end. */
        void onFailure();
    }

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
        listener.onPreExecute(body.contentLength());
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(count(body.source()));
        }
        return source;
    }

    private Source count(Source source) {
        return new ForwardingSource(source) {
            private long total;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                total += read != -1 ? read : 0;
                listener.update(total, read == -1);
                return read;
            }
        };
    }
}
