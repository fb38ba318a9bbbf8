/*
 * Shows a bottom sheet whose optional tip line, confirm label and cancel label all come from the
 * caller. show forwards its arguments into a new CustomPopup, which keeps them in fields until
 * onCreate inflates the layout and applies them. Only the confirm button reaches the
 * OnPopupConfirm callback.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomPopup {
    /**
     * showTip toggles the tip row; tipText, confirm and cancel are put on the views as given, with
     * no fallback text.
     */
    public void show(Context context, boolean showTip, String tipText, String confirm, String cancel, OnPopupConfirm onPopupConfirm) {
        new XPopup.Builder(context)
                .asCustom(new CustomPopup(context, showTip, tipText, confirm, cancel, onPopupConfirm))
                .show();
    }

    private class CustomPopup extends BottomPopupView {
        private boolean showTip;
        private String tipText;
        private String confirm;
        private String cancel;
        private OnPopupConfirm onPopupConfirm;

        public CustomPopup(Context context, boolean showTip, String tipText, String confirm, String cancel, OnPopupConfirm onPopupConfirm) {
            super(context);
            this.showTip = showTip;
            this.tipText = tipText;
            this.confirm = confirm;
            this.cancel = cancel;
            this.onPopupConfirm = onPopupConfirm;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_bottom_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            LinearLayout linearLayoutTip = this.findViewById(R.id.popBottomTipLayout);
            TextView textViewTip = this.findViewById(R.id.popBottomTipText);
            TextView textViewConfirm = this.findViewById(R.id.popBottomConfirm);
            TextView textViewCancel = this.findViewById(R.id.popBottomCancel);
            // GONE rather than INVISIBLE takes the tip row out of the layout, so the sheet shrinks
            // when no tip is wanted.
            if (showTip) {
                linearLayoutTip.setVisibility(View.VISIBLE);
            } else {
                linearLayoutTip.setVisibility(View.GONE);
            }
            // The tip text is set even when the row is hidden, so with showTip false any tipText
            // has no visible effect.
            textViewTip.setText(tipText);
            textViewConfirm.setText(confirm);
            textViewCancel.setText(cancel);
            textViewConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then calls onConfirm when it is non-null; with a null callback
                    // confirm acts just like cancel.
                    dismiss();
                    if (onPopupConfirm != null) {
                        onPopupConfirm.onConfirm();
                    }
                }
            });
            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
