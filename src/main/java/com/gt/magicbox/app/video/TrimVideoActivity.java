package com.gt.magicbox.app.video;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gt.magicbox.app.video.view.NormalProgressDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 视频裁剪页面：把 videoPath 的视频截取前 videoMaxTime 秒（不重新编码），
 * 结果以 "selectItems"（裁剪后的文件路径）返回。
 */
public class TrimVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String videoPath = getIntent().getStringExtra("videoPath");
        final long videoMaxTime = getIntent().getLongExtra("videoMaxTime", 15);
        if (videoPath == null || !new File(videoPath).exists()) {
            finish();
            return;
        }
        NormalProgressDialog.showLoading(this, "正在处理...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File out = new File(getCacheDir(), "TRIM_" + System.currentTimeMillis() + ".mp4");
                final boolean ok = trim(videoPath, out.getAbsolutePath(), videoMaxTime * 1000000L);
                final String outPath = out.getAbsolutePath();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalProgressDialog.stopLoading();
                        if (ok) {
                            ArrayList<String> items = new ArrayList<>();
                            items.add(outPath);
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", items));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * 复制 0 到 maxTimeUs 之间的音视频样本到新文件
     */
    private static boolean trim(String src, String dst, long maxTimeUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0 || extractor.getSampleTime() > maxTimeUs) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
