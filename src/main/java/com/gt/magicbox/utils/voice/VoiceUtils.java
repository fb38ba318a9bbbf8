package com.gt.magicbox.utils.voice;

import android.content.Context;
import android.media.MediaPlayer;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Prompt sounds, and spoken amounts put together from one WAV clip per character
 * (assets voice/&lt;soundType&gt;/&lt;character&gt;.wav, 16-bit mono PCM).
 */
public class VoiceUtils {
    private final Context context;

    private VoiceUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VoiceUtils with(Context context) {
        return new VoiceUtils(context);
    }

    /** Plays a raw sound resource once. */
    public static void playSound(int rawRes) {
        MediaPlayer player = MediaPlayer.create(Utils.getContext(), rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /** The scanner's beep. */
    public static void playFileBeep() {
        playSound(R.raw.beep);
    }

    /**
     * One WAV of the clips of text's characters, in order, in the voice soundType; characters
     * without a clip are left out.
     */
    public File getMergeWavFile(String text, int soundType) throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int sampleRate = 16000;
        for (int i = 0; i < text.length(); i++) {
            String name = "voice/" + soundType + "/" + text.charAt(i) + ".wav";
            try (InputStream in = context.getAssets().open(name)) {
                byte[] clip = readAll(in);
                if (clip.length > 44) {
                    sampleRate = (clip[24] & 0xFF) | (clip[25] & 0xFF) << 8 | (clip[26] & 0xFF) << 16 | (clip[27] & 0xFF) << 24;
                    pcm.write(clip, 44, clip.length - 44);
                }
            } catch (IOException e) {
                LogUtils.d("no voice clip " + name);
            }
        }
        File file = new File(context.getCacheDir(), "voice_" + soundType + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(pcm.size(), sampleRate));
            pcm.writeTo(out);
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static byte[] wavHeader(int dataSize, int sampleRate) {
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, 36 + dataSize);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, sampleRate);
        putInt(h, 28, sampleRate * 2);
        h[32] = 2;
        h[34] = 16;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, dataSize);
        return h;
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
