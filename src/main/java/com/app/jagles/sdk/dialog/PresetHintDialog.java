/*
 * Shows a centered dialog for setting or deleting a camera preset, with a title, an optional name
 * field and a preview image. The caller builds it with an event code, shows it, then fills text
 * and image through the setters. The view fields stay null until onCreate binds them, so the
 * setters only work after the dialog has been created. Cancel and confirm report the event, the
 * trimmed name (setting mode only) and the last image path to a DialogItemListener. The listener's
 * boolean answer decides whether the dialog closes.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

import java.util.Locale;

public class PresetHintDialog extends CommonDialog {
    private String mImagePath;
    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;
    private DialogItemListener mListener;

    /**
     * Event codes sent back to the listener. SETTING_PRESET also picks the setting title padding,
     * and it is the only mode in which confirm sends the typed name.
     */
    public static final int DEL_PRESET = 1;
    public static final int SETTING_PRESET = 2;

        private static final String TAG = "PresetHintDialog";

    /**
     * Filled in by PresetHintDialog_ViewBinding when onCreate calls ButterKnife.bind, and cleared
     * again by its unbind.
     */
    TextView mTitleTv;
    LinearLayout mPresetEditLl;
    EditText mPresetEditEt;
    ImageView mPresetIv;
    ImageView mPresetClearIv;
    TextView mCancelTv;
    TextView mConfirmTv;

    private int mEvent;

    private final int SETTING_PADDING_TOP;
    private final int DEL_PADDING_TOP;

    private final int SCREEN_HEIGHT;
    private final int SCREEN_WIDTH;

    /**
     * The paddings and the screen size are read once here into final fields, so later size changes
     * do not reach onStart.
     */
    public PresetHintDialog(Context context, int event) {
        super(context);
        mEvent = event;
        SETTING_PADDING_TOP = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_setting_dialog_title_padding);
        DEL_PADDING_TOP = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_del_dialog_padding_top);
        SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_setting);
        // Binding has to come after setContentView, or the required view lookups would not find
        // the layout's ids.
        ButterKnife.bind(this);
        mCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));

        // In right-to-left locales the two buttons swap screen sides, so their backgrounds are
        // swapped as well. Each drawable then stays on the same physical side.
        boolean isRtl = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL);
        if (isRtl) {
            try {
                Drawable drawable = mConfirmTv.getBackground();
                mConfirmTv.setBackground(mCancelTv.getBackground());
                mCancelTv.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is 80% of the shorter screen side: for 1080x1920 the shorter side is 1080,
            // so lp.width is 864 in portrait and in landscape.
            int shortValue = SCREEN_HEIGHT <= SCREEN_WIDTH ? SCREEN_HEIGHT : SCREEN_WIDTH;
            // Plain assignment replaces any flags the window already had, leaving only the
            // dim-behind flag.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.width = (int) (shortValue * .8d);
            dialogWindow.setAttributes(lp);

        }
        updateTitlePadding();
    }

    private void updateTitlePadding() {
        // Top padding depends on the dialog mode
        int paddingTop = mEvent == SETTING_PRESET ? SETTING_PADDING_TOP : DEL_PADDING_TOP;
        if (mTitleTv != null) {
            mTitleTv.setPadding(0, paddingTop, 0, SETTING_PADDING_TOP);
        }
    }

    void onClickClear() {
        mPresetEditEt.setText("");
    }

    void onClickCancel() {
        if (mListener != null) {
            // Cancel always reports isConfirm false and a null name; if the listener returns
            // false, the dialog stays open.
            boolean isClose = mListener.onClickItem(mEvent, false, null, mImagePath);
            if (isClose) {
                dismiss();

            }
        } else {
            dismiss();
        }
    }

    void onClickConfirm() {
        // Surrounding spaces are dropped, so "  Gate 1 " is reported as "Gate 1".
        String name = mPresetEditEt.getText().toString().trim();

        if (mListener != null) {
            // In delete mode the name is sent as null even if the field holds text.
            boolean isClose = mListener.onClickItem(mEvent, true, mEvent == SETTING_PRESET ? name : null, mImagePath);
            if (isClose) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void setDefaultImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_IMG_RES_ID);
        setImage(bitmap);
    }

    public void showDialog() {
        // Calling show() on a dialog that is already showing does not run onStart again, so the
        // padding is reapplied here to pick up an event changed with setEvent.
        show();
        updateTitlePadding();
    }

    private void setImage(Bitmap bitmap) {
        if (bitmap == null) return;
        int measuredWidth = mPresetIv.getWidth();
        // Width is 0 until the image view has been laid out, so sizing is deferred to the first
        // layout pass that gives it a real width.
        if (measuredWidth == 0) {
            // Retry once the image view has been laid out
            mPresetIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = mPresetIv.getWidth();
                    if (width > 0) {
                        // The listener removes itself only once the width is positive, so it keeps
                        // waiting through any zero-width passes.
                        mPresetIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setImage(bitmap);
                    }
                }
            });
            return;
        }

        // The height keeps the bitmap's aspect ratio at the view's width but is capped at half
        // that width. For a 400x300 bitmap in an 800 px view, the target is 300*800/400 = 600, the
        // cap is 400, so the height becomes 400 and the image is center-cropped.
        int targetHeight = bitmap.getHeight() * measuredWidth / bitmap.getWidth();
        int maxHeight = (int) (measuredWidth * 0.5f);
        if (targetHeight > maxHeight) {
            targetHeight = maxHeight;
            mPresetIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPresetIv.getLayoutParams();
        lp.height = targetHeight;
        lp.width = measuredWidth;
        mPresetIv.setLayoutParams(lp);
        mPresetIv.setImageBitmap(bitmap);
    }

    public void setEvent(int event) {
        this.mEvent = event;
    }

    /**
     * A non-empty path is remembered and decoded. If decoding fails, the default image goes
     * through the same scaling as a real photo.
     */
    public void setPresetImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            mImagePath = imagePath;
            Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
            if (bitmap == null) {
                setDefaultImage();
            } else {
                setImage(bitmap);
            }
        } else {
            // With an empty path the default resource is set directly, without resizing, and
            // mImagePath keeps whatever path was set before.
            mPresetIv.setImageResource(DEFAULT_IMG_RES_ID);
        }

    }

    public void setDialogItemListener(DialogItemListener listener) {
        mListener = listener;
    }

    public void setEditVisible(boolean visible) {

        if (visible) {
            mPresetEditLl.setVisibility(View.VISIBLE);
        } else {
            mPresetEditLl.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        mTitleTv.setText(title);
    }

    public void setEditHint(String hint) {
        mPresetEditEt.setHint(hint);
    }

    public void setEditHint(int resId) {
        mPresetEditEt.setHint(resId);
    }

    public void setEditText(String content) {
        mPresetEditEt.setText(content);
        // Puts the cursor after the last character; content must not be null because its length is
        // read.
        mPresetEditEt.setSelection(content.length());
    }

    public void setConfirmText(String confirmText) {
        mConfirmTv.setText(confirmText);
    }

    public void setConfirmTextColor(int resId) {
        mConfirmTv.setTextColor(ContextCompat.getColor(mContext, resId));
    }


    /**
     * Return true to let the dialog dismiss itself after the click, or false to keep it open.
     */
    public interface DialogItemListener {
        boolean onClickItem(int event, boolean isConfirm, String name, String imagePath);
    }

}
