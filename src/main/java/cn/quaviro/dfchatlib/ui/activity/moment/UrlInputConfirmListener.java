/*
 * When the user confirms a URL, opens a new MomentActivity loading the entered text and finishes
 * the current activity, so it replaces the current page.
 */
package cn.quaviro.dfchatlib.ui.activity.moment;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

class UrlInputConfirmListener implements OnInputConfirmListener {
    final MomentActivity activity;

    UrlInputConfirmListener(MomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String text) {
        Intent intent = new Intent(activity, MomentActivity.class);
        intent.putExtra(MomentActivity.LOAD_URL, text);
        activity.startActivity(intent);
        activity.finish();
    }
}
