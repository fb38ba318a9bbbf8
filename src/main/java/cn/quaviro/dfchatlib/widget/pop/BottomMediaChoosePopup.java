/*
 * Shows a bottom sheet for picking between taking a shot and choosing from the album. Each tap
 * closes the sheet first and then calls the matching OnPopupSelect method, onShot or onAlbum.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupSelect;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomMediaChoosePopup {
    /**
     * The parameter is an OnPopupSelect despite its name; it may be null, in which case either
     * choice only closes the sheet.
     */
    public void show(Context context, OnPopupSelect onPopupConfirm) {
        new XPopup.Builder(context)
                .asCustom(new CustomPopup(context, onPopupConfirm))
                .show();
    }

    private class CustomPopup extends BottomPopupView {
        private OnPopupSelect onPopupConfirm;

        public CustomPopup(Context context, OnPopupSelect onPopupConfirm) {
            super(context);
            this.onPopupConfirm = onPopupConfirm;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_bottom_media_choose_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView textViewShot = this.findViewById(R.id.popBottomShot);
            TextView textViewAlbum = this.findViewById(R.id.popBottomAlbum);
            textViewShot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before onShot, so the sheet is already closing when the
                    // callback starts its work.
                    dismiss();
                    if (onPopupConfirm != null) {
                        onPopupConfirm.onShot();
                    }
                }
            });
            textViewAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the shot button: close, then onAlbum if a callback was given.
                    dismiss();
                    if (onPopupConfirm != null) {
                        onPopupConfirm.onAlbum();
                    }
                }
            });
        }
    }
}
