package cn.quaviro.dfchatlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCRtcHandler;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.listener.OnCallStateListener;
import cn.quaviro.dfchatlib.service.CallService;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;

import com.xiaomi.mimc.data.RtsDataType;

import java.util.Locale;

/**
 * 语音通话
 * <p>
 * Calls a friend or colleague (account only), or answers a call that rang in (account and call id).
 * While the call is open, the microphone is sent to the other side and what it sends is played, and
 * CallService keeps a notice in the status bar. The outcome is left in the chat as a message from
 * the caller (connected with its length, cancelled or not answered) or from the called side
 * (refused).
 */
public class VoiceCallActivity extends BaseActivity implements OnCallStateListener, View.OnClickListener {
    private static final String EXTRA_ACCOUNT = "voice_call_account";
    private static final String EXTRA_CALL_ID = "voice_call_id";
    private static final long NO_CALL = -1;

    private TextView voiceCallState;
    private View voiceCallAnswer;
    private String account;
    private long callId = NO_CALL;
    private boolean incoming;
    private boolean connected;
    private boolean ended;
    private long connectedAt;
    private volatile boolean streaming;
    private AudioTrack audioTrack;
    private final Object audioLock = new Object();

    /** Calls the account. */
    public static void actionStartActivity(Context context, String account) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the call that rang in from the account. */
    public static void actionStartActivity(Context context, String fromAccount, long callId) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, fromAccount);
        intent.putExtra(EXTRA_CALL_ID, callId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_voice_call;
    }

    @Override
    public void initView() {
        voiceCallState = findViewById(R.id.voiceCallState);
        voiceCallAnswer = findViewById(R.id.voiceCallAnswer);
        findViewById(R.id.voiceCallHangUp).setOnClickListener(this);
        voiceCallAnswer.setOnClickListener(this);
    }

    @Override
    public void initData() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        callId = getIntent().getLongExtra(EXTRA_CALL_ID, NO_CALL);
        incoming = callId != NO_CALL;
        Friend friend = StringUtils.isEmpty(account) ? null : DBManagerFriend.getInstance().getFriend(account);
        String name = friend == null ? account : StringUtils.disPlay(friend.getNickName(), friend.getRemarkName());
        ((TextView) findViewById(R.id.voiceCallName)).setText(name);
        ((AvatarView) findViewById(R.id.voiceCallHead)).setData(name, friend == null ? null : friend.getHeadUrl());
        MiMCRtcHandler.getInstance().setCallStateListener(this);
        if (incoming) {
            voiceCallState.setText(R.string.voice_call_incoming);
            voiceCallAnswer.setVisibility(View.VISIBLE);
        } else {
            voiceCallAnswer.setVisibility(View.GONE);
            voiceCallState.setText(R.string.voice_call_waiting);
            callId = MiMCRtcHandler.getInstance().dialCall(account, null, "AUDIO".getBytes());
            if (callId == NO_CALL) {
                voiceCallState.setText(R.string.voice_call_failed);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voiceCallAnswer) {
            voiceCallAnswer.setVisibility(View.GONE);
            MiMCRtcHandler.getInstance().answerCall();
        } else if (v.getId() == R.id.voiceCallHangUp) {
            hangUp();
        }
    }

    private void hangUp() {
        if (ended) {
            return;
        }
        if (incoming && !connected) {
            MiMCRtcHandler.getInstance().rejectCall();
            leaveRecord("VOICE_CALL_REJECT", "");
        } else {
            if (callId != NO_CALL) {
                MiMCRtcHandler.getInstance().closeCall(callId);
            }
            if (!incoming) {
                leaveRecord(connected ? "VOICE_CALL_AGREE" : "VOICE_CALL_CANCEL", connected ? duration() : "");
            }
        }
        endCall();
    }

    /** This side accepted the call that rang in. */
    @Override
    public void onLaunched(String fromAccount, String toAccount, long callId, byte[] data) {
        runOnUiThread(this::startTalking);
    }

    /** The called side answered this side's call. */
    @Override
    public void onAnswered(long callId, boolean accepted, String errMsg) {
        runOnUiThread(() -> {
            if (accepted) {
                startTalking();
            } else if (!ended) {
                voiceCallState.setText(StringUtils.isEmpty(errMsg) ? getString(R.string.voice_call_reject) : errMsg);
                if (getString(R.string.timeout).equals(errMsg)) {
                    leaveRecord("VOICE_CALL_TIMEOUT", "");
                }
                endCall();
            }
        });
    }

    @Override
    public void onClosed(long callId, String errMsg) {
        runOnUiThread(() -> {
            if (!ended && !incoming && connected) {
                leaveRecord("VOICE_CALL_AGREE", duration());
            }
            endCall();
        });
    }

    @Override
    public void handleData(long callId, RtsDataType dataType, byte[] data) {
        synchronized (audioLock) {
            AudioTrack track = audioTrack;
            if (track != null && dataType == RtsDataType.AUDIO) {
                track.write(data, 0, data.length);
            }
        }
    }

    private void startTalking() {
        if (ended || connected) {
            return;
        }
        connected = true;
        connectedAt = SystemClock.elapsedRealtime();
        voiceCallAnswer.setVisibility(View.GONE);
        voiceCallState.setText(R.string.voice_call_talking);
        CallService.startService(this);
        startAudio();
    }

    private void startAudio() {
        int rate = 16000;
        int inSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int outSize = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, rate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(outSize, 3200), AudioTrack.MODE_STREAM);
            audioTrack.play();
            final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, rate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(inSize, 3200));
            streaming = true;
            Thread sender = new Thread(() -> {
                byte[] buffer = new byte[1600];
                record.startRecording();
                while (streaming) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        MiMCRtcHandler.getInstance().sendRTSData(callId, chunk, RtsDataType.AUDIO);
                    }
                }
                record.stop();
                record.release();
            }, "voice-call-audio");
            sender.start();
        } catch (RuntimeException e) {
            LogUtils.e("VoiceCallActivity audio " + e);
        }
    }

    private String duration() {
        long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Leaves the outcome of the call in the chat with the other side. */
    private void leaveRecord(String bizType, String text) {
        if (MiMCManager.getInstance().getMIMCUser() == null || StringUtils.isEmpty(account)) {
            return;
        }
        Friend friend = DBManagerFriend.getInstance().getFriend(account);
        MiMCSendHelper.getInstance().doOnSendMessage(friend == null ? 1 : friend.getRelation(),
                friend == null ? null : friend.getIndustry(), 1, false, account, null, text.getBytes(), bizType, false);
    }

    private void endCall() {
        if (ended) {
            return;
        }
        ended = true;
        streaming = false;
        synchronized (audioLock) {
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        }
        CallService.stopService(this);
        MiMCRtcHandler.getInstance().setCallStateListener(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!ended) {
            hangUp();
        }
        super.onDestroy();
    }
}
