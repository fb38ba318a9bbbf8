/*
 * Holds two static helpers. One compares the stored business ID with the stored child business ID
 * to decide whether the current login is the main account. The other copies member-related
 * serializable extras from an activity's launching intent onto a new intent, so the next screen
 * receives the same member context.
 */
package com.gt.magicbox.utils;

import android.app.Activity;
import android.content.Intent;

import com.gt.magicbox.bean.MemberCardDetailBean;
import com.gt.magicbox.bean.MemberIntegralArgBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.bean.RecordMemberPreferentialBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class DuoFriendUtils {
    public static boolean isMainAccount(){
        long busId = HawkUtils.getHawkData("busId");
        long childBusId = HawkUtils.getHawkData("childBusId");
        // A zero busId gives false even when childBusId is also zero. Otherwise the result is true
        // only when the two IDs match: 1005 and 1005 give true, while 1005 and 2011 give false.
        if (busId == 0L)
            return false;
        else if (busId == childBusId)
            return true;
        return false;
    }

    /**
     * 放置对题传参
     */
    public static void putMemberBean(Activity activity, Intent intent) {
        MemberCardDetailBean memberCardBean = null;
        MemberIntegralArgBean memberIntegralArgBean = null;
        RecordMemberPreferentialBean recordMemberPreferentialBean = null;
        NewMemberInfoBean memberInfoBean = null;
        if (activity.getIntent() != null) {
            LogUtils.d("putMemberBean", "activity=" + activity.toString() + " activity.getIntent() != null" + " memberCardBean=");
            // Each cast throws ClassCastException if the key holds a different Serializable type,
            // and an absent key yields null.
            memberCardBean = (MemberCardDetailBean) activity.getIntent().getSerializableExtra("memberCardDetailBean");
            memberIntegralArgBean = (MemberIntegralArgBean) activity.getIntent().getSerializableExtra("memberIntegralArgBean");
            recordMemberPreferentialBean = (RecordMemberPreferentialBean) activity.getIntent().getSerializableExtra("recordMemberPreferentialBean");
            memberInfoBean = (NewMemberInfoBean) activity.getIntent().getSerializableExtra("memberInfoBean");
        } else {
            LogUtils.d("putMemberBean", "activity=" + activity.toString() + " activity.getIntent() == null");
        }
        // Only non-null beans are copied, under the same keys they were read from, so a missing
        // source extra leaves the target intent's value for that key untouched.
        if (memberCardBean != null)
            intent.putExtra("memberCardDetailBean", memberCardBean);
        if (memberIntegralArgBean != null)
            intent.putExtra("memberIntegralArgBean", memberIntegralArgBean);
        if (recordMemberPreferentialBean != null)
            intent.putExtra("recordMemberPreferentialBean", recordMemberPreferentialBean);
        if (memberInfoBean != null)
            intent.putExtra("memberInfoBean", memberInfoBean);
    }
}
