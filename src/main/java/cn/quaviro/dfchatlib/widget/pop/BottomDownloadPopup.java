/*
 * Shows a bottom sheet with a download button and a cancel button, built on XPopup's
 * BottomPopupView. show makes a fresh inner popup on each call and hands it the confirm callback,
 * which only the download button fires.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomDownloadPopup {
    /**
     * Each call builds a new popup, so callers keep no reference and never reuse one.
     */
    public void show(Context context, OnPopupConfirm onPopupConfirm) {
        new XPopup.Builder(context)
                .asCustom(new CustomPopup(context, onPopupConfirm))
                .show();
    }

    private class CustomPopup extends BottomPopupView {
        private OnPopupConfirm onPopupConfirm;

        public CustomPopup(Context context, OnPopupConfirm onPopupConfirm) {
            super(context);
            this.onPopupConfirm = onPopupConfirm;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_bottom_download_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView textViewDownload = this.findViewById(R.id.popBottomDownload);
            TextView textViewCancel = this.findViewById(R.id.popBottomDownloadCancel);
            textViewDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the callback, so the sheet is already closing even if
                    // onConfirm throws or opens another screen; a null callback just closes it.
                    dismiss();
                    if (onPopupConfirm != null) {
                        onPopupConfirm.onConfirm();
                    }
                }
            });
            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the sheet; no callback is told.
                    dismiss();
                }
            });
        }
    }
}
