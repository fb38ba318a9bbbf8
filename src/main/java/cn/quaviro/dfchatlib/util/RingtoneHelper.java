/*
 * A singleton that plays the device's default ringtone and keeps the playing Ringtone in a field
 * so that stop() can end it; it can also play the default notification sound separately.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class RingtoneHelper {
    private static RingtoneHelper ringtoneHelper;
    private Ringtone ringtone;
    public static RingtoneHelper getRingtoneHelper(){
        if(ringtoneHelper == null){
            synchronized (RingtoneHelper.class){
                if(ringtoneHelper == null){
                    ringtoneHelper = new RingtoneHelper();
                }
            }
        }
        return ringtoneHelper;
    }

    private RingtoneHelper(){

    }

    public void play(Context context){
        // Ends any ringtone started by an earlier play(), so repeated calls never stack and the
        // field always holds the latest one.
        stop();
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        ringtone.play();
    }

    public void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    /***
     * 播放系统铃声
     * @param mContext
     */
    public void playRingTone(Context mContext){
        // This notification Ringtone is a local variable, not the field, so stop() cannot end it.
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (ringtone != null) {
            ringtone.play();

        }
    }
}
