/*
 * Drives hold-to-talk voice recording on one button through a single shared instance. Callers call
 * bindView before attachedView, because attachedView installs the touch listener on that button. A
 * press checks the audio permission, starts the MP3 recorder and begins 500 ms ticks that stop
 * recording at 60 s. Dragging out of the button pauses and marks the take cancelled, and returning
 * resumes. Release stops the recorder. The recorder's state events show and hide a popup with a
 * volume meter. Finished files reach the caller's listener only when the take was not cancelled.
 */
package cn.quaviro.dfchatlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.R;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class VoiceRecordHelper {
    /**
     * Created on the first getInstance call. Each later call returns this same object.
     */
    private static VoiceRecordHelper helper;

    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * 第一次按下权限校验标志位
     */
    private boolean isFirstDownRecord = true;
    /**
     * Milliseconds recorded so far, advanced in 500 ms steps by the handler and reset to 0 by
     * stop.
     */
    private int recordMillisecond = 0;
    /**
     * 录音弹层
     */
    private PopupWindow mRecordWindow;
    /**
     * 显示音量状态的iv
     */
    private ImageView mStateIV;
    /**
     * 提示文案的tv
     */
    private TextView mStateTV;
    /**
     * 录音读秒tv
     */
    private TextView mTimerTV;

    /**
     * Takes the Looper of the thread that first builds the instance. Message 1 is a tick that adds
     * 500 and schedules the next tick, so 120 ticks reach the 60,000 ms limit.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recordMillisecond += 500;
                    // At the limit, stop clears all pending messages, so the tick chain ends here.
                    if (recordMillisecond >= 60 * 1000) {
                        //声音录制超过1分钟
                        stop();
                        dismissRecordWindow();
                    } else {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;

                default:
                    break;
            }

            return false;
        }
    });
    /**
     * 录音按钮
     */
    private Button btRecord;
    /**
     * 是否处于滑动取消状态
     */
    private boolean isMoveCancel;
    private RecordResultListener recordResultListener;

    private VoiceRecordHelper() {
    }

    public static VoiceRecordHelper getInstance() {
        if (helper == null) {
            synchronized (VoiceRecordHelper.class) {
                if (helper == null) {
                    helper = new VoiceRecordHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Returns the shared instance so that calls can be chained. The button must be set before
     * attachedView runs.
     */
    public VoiceRecordHelper bindView(Button btRecord) {
        this.btRecord = btRecord;
        return helper;
    }

    public VoiceRecordHelper setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
        return helper;
    }

    public void attachedView(final Activity mContext) {
        // The recorder is initialised with the Application, and every recording uses MP3 format.
        recordManager.init(mContext.getApplication(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);

        View recordSoundView = View.inflate(mContext, R.layout.popup_audio_wi_vo, null);
        mStateIV = recordSoundView.findViewById(R.id.rc_audio_state_image);
        mStateTV = recordSoundView.findViewById(R.id.rc_audio_state_text);
        mTimerTV = recordSoundView.findViewById(R.id.rc_audio_timer);

        mRecordWindow = new PopupWindow(recordSoundView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRecordWindow.setFocusable(true);
        mRecordWindow.setOutsideTouchable(false);
        // A popup that is not touchable passes touch events to the window behind it, so the press
        // on the record button keeps receiving moves and the release.
        mRecordWindow.setTouchable(false);

        initRecordEvent();
        setOnTouchListener(mContext);
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case IDLE:
                    case STOP:
                    case FINISH:
                        // Any end of recording hides the popup, including the stop that happens on
                        // release.
                        if (mRecordWindow != null) mRecordWindow.dismiss();
                        break;

                    case RECORDING:
                        mStateIV.setVisibility(View.VISIBLE);
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        mStateTV.setVisibility(View.VISIBLE);
                        mStateTV.setText(R.string.voice_rec);
                        mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                        mTimerTV.setVisibility(View.GONE);
                        // Each time recording starts, the popup is reset to the recording look and
                        // shown centred in the window that holds the button.
                        mRecordWindow.showAtLocation(btRecord, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("initRecordEvent onError %s" + error);
            }
        });
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                // Levels below 73 show icon 1. Each band of 3 from 73 up to 91 raises the icon by
                // one, and 91 or more shows icon 8. For example, 80 falls in 79–82 and shows icon
                // 4. Negative values reach the last else and also show icon 1.
                if (soundSize >= 0 && soundSize < 70) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                } else if (soundSize >= 70 && soundSize < 73) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                } else if (soundSize >= 73 && soundSize < 76) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_2);
                } else if (soundSize >= 76 && soundSize < 79) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_3);
                } else if (soundSize >= 79 && soundSize < 82) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_4);
                } else if (soundSize >= 82 && soundSize < 85) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_5);
                } else if (soundSize >= 85 && soundSize < 88) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_6);
                } else if (soundSize >= 88 && soundSize < 91) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_7);
                } else if (soundSize >= 91) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_8);
                } else {
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                }
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // When the finger was outside the button at the end of recording, the file is
                // dropped and the caller's listener is not called.
                if (isMoveCancel) return;

                if(recordResultListener != null){
                    recordResultListener.onResult(result);
                }
            }
        });
    }

    private void setOnTouchListener(final Activity mContext) {
        btRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener always returns false, so the button's own touch handling still runs
                // after it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On Android 6.0 and later, a missing RECORD_AUDIO permission makes the
                        // press request it with code 201 without starting. The user has to press
                        // again once the permission is granted.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0以上的判断
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(mContext,
                                        new String[] {
                                                Manifest.permission.RECORD_AUDIO
                                        },
                                        201);

                                // Before the first request, the rationale check also returns
                                // false. The isFirstDownRecord flag keeps the go-to-settings toast
                                // from showing on the very first press.
                                if (!(ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                        Manifest.permission.RECORD_AUDIO)) && !isFirstDownRecord
                                        ){
                                    MToast.getInstance().showToast("请前往设置页面,开启录音权限吧");
                                }
                            }else{
                                isMoveCancel = false;
                                recordManager.start();
                                // Starts the tick chain that enforces the 60 s limit.
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        }else {
                            isMoveCancel = false;
                            recordManager.start();
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                        // Cleared after every press, whether or not recording started.
                        isFirstDownRecord = false;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // isMoveCancel keeps its value here, so a release outside the button still
                        // drops the result.
                        stop();
                        dismissRecordWindow();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The two checks are exact complements, so each move either pauses and
                        // shows the cancel look, or resumes and shows the recording look.
                        if (isCancelled(v, event)) {
                            isMoveCancel = true;
                            recordManager.pause();
                            mTimerTV.setVisibility(View.GONE);
                            mStateIV.setVisibility(View.VISIBLE);
                            mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.voice_cancel);
                            mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                        }
                        if (isContinue(v, event)) {
                            isMoveCancel = false;
                            recordManager.resume();
                            mStateIV.setVisibility(View.VISIBLE);
                            mStateIV.setImageResource(R.mipmap.ic_volume_1);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.voice_rec);
                            mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                            mTimerTV.setVisibility(View.GONE);
                        }
                        break;
                    default:

                        break;
                }
                return false;
            }
        });
    }
    /**
     * Public so callers can end recording themselves. It resets the counter, stops the recorder
     * and removes every pending handler message.
     */
    public void stop() {
        recordMillisecond = 0;
        if (recordManager != null) recordManager.stop();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
    public void dismissRecordWindow(){
        if (mRecordWindow != null) mRecordWindow.dismiss();
    }

    /**
     * 当手指移除范围则取消录音
     */
    private boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Cancels when the finger is left or right of the button, or more than 40 px above its
        // top. Moving below the button never cancels. For example, with the top at rawY 1000, 950
        // cancels and 970 does not.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {

            return true;
        }

        return false;
    }

    /**
     * 当手指又回到录音按钮了
     */
    private boolean isContinue(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Returns the exact negation of isCancelled's test, so the finger counts as back on the
        // button in every case isCancelled does not.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {

            return false;
        }

        return true;
    }

}
