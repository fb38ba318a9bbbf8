/*
 * Shows a small menu attached to a given view with edit and delete entries for a bulletin. show
 * anchors the popup, scales it in from the top right over a shadowed backdrop, and passes the
 * OnPopupBulletinItemClick to the popup, which closes itself before calling onEdit or onDelete.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupBulletinItemClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class BulletinMorePopup {

    /**
     * view is the anchor the popup is placed against; the listener may be null, leaving both
     * entries as plain close actions.
     */
    public void show(Context context, View view, OnPopupBulletinItemClick onPopupBulletinItemClick) {
        new XPopup.Builder(context)
                .atView(view)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .hasShadowBg(true)
                .asCustom(new CustomPopup(context, onPopupBulletinItemClick))
                .show();
    }

    /**
     * Static, so it keeps no link to the outer BulletinMorePopup instance; everything it needs
     * comes through the constructor.
     */
    private static class CustomPopup extends AttachPopupView {
        private OnPopupBulletinItemClick onPopupBulletinItemClick;

        CustomPopup(Context context, OnPopupBulletinItemClick onPopupBulletinItemClick) {
            super(context);
            this.onPopupBulletinItemClick = onPopupBulletinItemClick;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_bulletin_more_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView textViewEdit = findViewById(R.id.popBulletinEdit);
            TextView textViewDelete = findViewById(R.id.popBulletinDelete);

            textViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onPopupBulletinItemClick != null) {
                        onPopupBulletinItemClick.onEdit();
                    }
                }
            });
            // Delete follows the same close-then-notify order as edit and adds no confirmation
            // step of its own.
            textViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onPopupBulletinItemClick != null) {
                        onPopupBulletinItemClick.onDelete();
                    }
                }
            });
        }
    }
}
