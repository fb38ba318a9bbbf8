/*
 * Singleton bridge between the MIMC real-time call SDK and the app: each SDK callback is forwarded
 * to one registered OnCallStateListener, and dial, close and data-send requests are passed to the
 * MIMC user held by MiMCManager. An incoming call blocks the callback thread in onLaunched on a
 * private lock for up to 30 seconds. Meanwhile answerCall or rejectCall, called from another
 * thread, records the choice in the shared answer field and wakes that wait. The recorded state
 * then decides whether the SDK is told the call is accepted and which localized message goes back.
 */
package cn.quaviro.dfchatlib.mimc;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.listener.OnCallStateListener;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.xiaomi.mimc.MIMCRtsCallHandler;
import com.xiaomi.mimc.data.LaunchedResponse;
import com.xiaomi.mimc.data.RtsChannelType;
import com.xiaomi.mimc.data.RtsDataType;

public class MiMCRtcHandler implements MIMCRtsCallHandler {
    private static MiMCRtcHandler rtcHandler = null;

    /**
     * 语音呼叫的超时时间，单位是ms
     */
    private final int TIMEOUT_ON_LAUNCHED = 30 * 1000;

    /**
     * 通话超时状态
     */
    private final int STATE_TIMEOUT = 0;
    /**
     * 同意通话
     */
    private final int STATE_AGREE = 1;
    /**
     * 拒绝通话
     */
    private final int STATE_REJECT = 2;
    /**
     * 中断
     */
    private final int STATE_INTERRUPT = 3;
    /**
     * Outcome of the incoming call being decided in onLaunched; it is reset to STATE_TIMEOUT
     * before every wait, so an answerCall or rejectCall made while no call is waiting has no
     * lasting effect.
     */
    private volatile int answer = STATE_TIMEOUT;

    /**
     * Monitor shared by the wait in onLaunched and the notify in answerCall and rejectCall; wait
     * releases it, which lets those methods enter while onLaunched is still inside its
     * synchronized block.
     */
    private final Object lock = new Object();

    /**
     * Only one listener is held; setting a new one replaces the old, and while it is null the
     * callbacks below do nothing beyond logging.
     */
    private OnCallStateListener onCallStateListener;

    private MiMCRtcHandler() {

    }

    public static MiMCRtcHandler getInstance() {
        if (rtcHandler == null) {
            synchronized (MiMCRtcHandler.class) {
                if (rtcHandler == null) {
                    rtcHandler = new MiMCRtcHandler();
                }
            }
        }
        return rtcHandler;
    }

    public void setCallStateListener(OnCallStateListener onCallStateListener) {
        this.onCallStateListener = onCallStateListener;
    }

    /**
     * Runs on the SDK callback thread and returns only after the user answers or rejects, the wait
     * fails, or 30 seconds pass; the LaunchedResponse it returns tells the SDK whether the call is
     * accepted.
     */
    @Override
    public LaunchedResponse onLaunched(String fromAccount, String toAccount, long callId, byte[] data) {
        synchronized (lock) {
            LogUtils.d("新会话请求来了 callId:" + callId);
            boolean accepted = false;
            String errMsg = "";
            // The payload is decoded with the platform default charset and compared
            // case-insensitively: "AUDIO" opens VoiceCallActivity, "VIDEO" is only logged, and any
            // other text opens nothing yet still waits the full timeout unless answerCall or
            // rejectCall is called.
            String content = new String(data); //语音视频数据,需要按此约定
            if (content.equalsIgnoreCase("AUDIO")) {
                VoiceCallActivity.actionStartActivity(DfChatLibApp.getInstance().getAppContext(), fromAccount, callId); //呼起语音通话界面
                LogUtils.i("新会话请求来了 AUDIO fromAccount = " + fromAccount);
            } else if (content.equalsIgnoreCase("VIDEO")) {
                LogUtils.i("新会话请求来了 VIDEO fromAccount = " + fromAccount);
            }
            try {
                answer = STATE_TIMEOUT;
                // Releases the lock while waiting and resumes on a notify or after 30000 ms; a
                // timeout leaves answer at STATE_TIMEOUT.
                lock.wait(TIMEOUT_ON_LAUNCHED);
            } catch (Exception e) {
                LogUtils.w("Call lock exception:", e);
                // An exception during the wait, such as an interrupt, is reported to the listener
                // as an interrupted call and the call is not accepted.
                answer = STATE_INTERRUPT;
            }
            // The timeout text is the default message, and the agree, reject and interrupt
            // branches overwrite it; for example, with no answer within 30000 ms the listener's
            // onClosed gets this text and the response is (false, timeout text).
            errMsg = DfChatLibApp.getInstance().getAppContext().getString(R.string.timeout);
            if (answer == STATE_TIMEOUT) {
                if (onCallStateListener != null) {
                    onCallStateListener.onClosed(callId, errMsg);
                }
            } else if (answer == STATE_AGREE) { //同意通话
                errMsg = DfChatLibApp.getInstance().getAppContext().getString(R.string.agreed);
                if (onCallStateListener != null) {
                    onCallStateListener.onLaunched(fromAccount, toAccount, callId, data);
                }
                //注意同意了才能返回accepted为true，这样通话才能建立
                accepted = true;
            } else if (answer == STATE_REJECT) { //拒绝通话
                errMsg = DfChatLibApp.getInstance().getAppContext().getString(R.string.voice_call_reject);
                if (onCallStateListener != null) {
                    onCallStateListener.onClosed(callId, errMsg);
                }
            } else if (answer == STATE_INTERRUPT) { //中断
                errMsg = DfChatLibApp.getInstance().getAppContext().getString(R.string.interrupted);
                if (onCallStateListener != null) {
                    onCallStateListener.onClosed(callId, errMsg);
                }
            }
            // accepted is true only on the STATE_AGREE branch; every other outcome returns false
            // with the message chosen above.
            return new LaunchedResponse(accepted, errMsg);
        }
    }

    @Override
    public void onAnswered(long callId, boolean accepted, String errMsg) {
        LogUtils.i("会话接通 callId:" + callId + " accepted:" + accepted + " errMsg:" + errMsg);
        if (onCallStateListener != null) {
            onCallStateListener.onAnswered(callId, accepted, errMsg);
        }
    }

    @Override
    public void onClosed(long callId, String errMsg) {
        LogUtils.i("会话关闭 callId:" + callId + " errMsg:" + errMsg);
        if (onCallStateListener != null) {
            onCallStateListener.onClosed(callId, errMsg);
        }
    }

    /**
     * Only the call id, data type and payload reach the listener; the accounts and channel type
     * are dropped.
     */
    @Override
    public void onData(long callId, String fromAccount, String toAccount, byte[] data, RtsDataType dataType, RtsChannelType channelType) {
        if (onCallStateListener != null) {
            onCallStateListener.handleData(callId, dataType, data);
        }
    }

    @Override
    public void onSendDataSuccess(long callId, int channelId, Object context) {
    }

    @Override
    public void onSendDataFailure(long callId, int channelId, Object context) {
    }

    /**
     * 发送RTC流数据
     *
     * @param callId
     * @param data
     * @param dataType
     * @return
     */
    public int sendRTSData(long callId, byte[] data, RtsDataType dataType) {
        // -1 is returned when no MIMC user exists; otherwise the SDK's return value is passed
        // through.
        int sequence = -1;
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            // Sent as priority 1, droppable, with no resends, over the relay channel and with no
            // context object.
            sequence = MiMCManager.getInstance().getMIMCUser().sendRtsData(
                    callId,
                    data,
                    dataType,
                    1,//priority
                    true,//canBeDropped
                    0,//resendCount
                    RtsChannelType.RELAY,//channelType
                    null //context
            );
        }
        return sequence;
    }

    /**
     * 拨打语音电话
     *
     * @param fromAccount
     * @param toAccount
     * @param data
     * @return
     */
    public long dialCall(String fromAccount, String toAccount, byte[] data) {
        // -1 means no MIMC user exists and no call was placed.
        long callId = -1;
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            callId = MiMCManager.getInstance().getMIMCUser().dialCall(fromAccount, toAccount, data);
        }
        return callId;
    }

    public void closeCall(long callId) {
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            MiMCManager.getInstance().getMIMCUser().closeCall(callId);
        }
    }

    /**
     * 同意通话
     */
    public void answerCall() {
        // Wakes one thread waiting in onLaunched with STATE_AGREE; if none is waiting, the value
        // is overwritten when the next onLaunched resets answer.
        synchronized (lock) {
            answer = STATE_AGREE;
            lock.notify();
        }
    }

    /**
     * 拒绝通话
     */
    public void rejectCall() {
        // Same hand-off as answerCall but with STATE_REJECT, which makes onLaunched report the
        // reject text and return not accepted.
        synchronized (lock) {
            answer = STATE_REJECT;
            lock.notify();
        }
    }
}
