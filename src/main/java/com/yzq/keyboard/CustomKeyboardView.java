/*
 * Replaces KeyboardView's key rendering with custom backgrounds and centered labels or icons. The
 * background drawables are loaded once, in the constructor. onDraw walks the current keyboard's
 * keys and picks a background from each key's first code and pressed state. Delete-alliance keys
 * get a freshly loaded drawable across their bounds. Every other key is clipped to its own
 * rectangle, and each key is wrapped in save/restore so that clip never leaks to the next key.
 */
package com.yzq.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.util.List;

public class CustomKeyboardView extends KeyboardView {

    /**
     * These fields hold backgrounds for ordinary, clear (gray), enter (red) and delete keys, each
     * with a pressed variant. The red-press and gray-press fields load the same resource as the
     * ordinary key background.
     */
    private Drawable mKeyBgDrawable;
    private Drawable mKeyBgDrawablePress;
    private Drawable mOpKeyBgDrawableRed;
    private Drawable mOpKeyBgDrawableRedPress;
    private Drawable mOpKeyBgDrawableGrayPress;
    private Drawable mOpKeyBgDrawableGray;
    private Drawable mOpKeyBgDrawableDelete;
    private Drawable mOpKeyBgDrawableDeletePress;
    private Resources mRes;
    private Context context;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources(context);
    }

    /**
     * Called once from the constructor, so each drawable here is a single instance shared by every
     * key that uses it.
     */
    private void initResources(Context context) {

        mRes = context.getResources();

        mKeyBgDrawable = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg);
        mKeyBgDrawablePress = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg_press);

        mOpKeyBgDrawableRed = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg_red);
        mOpKeyBgDrawableRedPress = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg);

        mOpKeyBgDrawableGrayPress = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg);
        mOpKeyBgDrawableGray = mRes.getDrawable(R.drawable.keyboard_shape_magicbox_bg_gray);

        mOpKeyBgDrawableDelete = mRes.getDrawable(R.drawable.keyboard_shape_del);
        mOpKeyBgDrawableDeletePress = mRes.getDrawable(R.drawable.keyboard_shape_del_press);
    }

    /**
     * super.onDraw is not called, so only what this loop paints appears. A keyboard must have been
     * set on the view before it first draws.
     */
    @Override
    public void onDraw(Canvas canvas) {

        Keyboard mKeyboard = getKeyboard();
        List<Keyboard.Key> keys = mKeyboard.getKeys();

        for (Keyboard.Key key : keys) {

            // Each key is drawn between save and restore, so the clipRect below applies to that
            // key only.
            canvas.save ();

            // Keys whose first code is the delete-alliance code are drawn unclipped, with the
            // pressed or normal delete shape stretched over the key's full rectangle.
            if (key.codes != null && key.codes.length > 0 && key.codes[0] == KeyCode.KEYCODE_DELETE_ALLIANCE) {

                if (key.pressed){

                    Drawable drawale = mRes.getDrawable(R.drawable.keyboard_shape_del_press);
                    drawale.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawale.draw(canvas);

                } else {

                    Drawable drawale = mRes.getDrawable(R.drawable.keyboard_shape_del);
                    drawale.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawale.draw(canvas);
                }

            } else {

                // Keys on the top row (y == 0) start one pixel lower, so their background and clip
                // begin at y 1. The bottom edge stays at key.y + key.height.
                int offset = key.y == 0 ? 1 : 0;

                int y = key.y + offset;

                Rect bounds = new Rect(key.x, y, key.x + key.width, key.y + key.height);
                canvas.clipRect (bounds);

                // Keys with no codes get -1, which matches none of the branches below, so no
                // background is drawn for them.
                int primaryCode = (key.codes == null || key.codes.length == 0) ? -1 : key.codes[0];

                Drawable drawable = null;

                // Clear uses gray, and its pressed state uses the ordinary key background.
                if (primaryCode == KeyCode.KEYCODE_CLEAR) {

                    if (key.pressed){
                        drawable = mOpKeyBgDrawableGrayPress;
                    } else {
                        drawable = mOpKeyBgDrawableGray;
                    }

                } else if (primaryCode == KeyCode.KEYCODE_ENTER) {

                    // Enter is red when idle and switches to gray while pressed.
                    if (key.pressed){
                        drawable = mOpKeyBgDrawableGray;
                    } else {
                        drawable = mOpKeyBgDrawableRed;
                    }
                } else if (primaryCode == KeyCode.KEYCODE_DELETE_ALLIANCE) {

                    if (key.pressed){
                        drawable = mOpKeyBgDrawableDeletePress;
                    } else {
                        drawable = mOpKeyBgDrawableDelete;
                    }

                } else if (primaryCode != -1){

                    if (key.pressed){
                        drawable = mKeyBgDrawablePress;
                    } else {
                        drawable = mKeyBgDrawable;
                    }
                }

                if (drawable != null){

                    // The key's drawable state is applied too, so stateful drawables can react to
                    // pressed or checked keys.
                    drawable.setState(key.getCurrentDrawableState ());
                    drawable.setBounds(bounds);
                    drawable.draw(canvas);
                }

                // A new paint is built for each key, with a fixed text size of 40 pixels, centered
                // horizontally on the x passed to drawText.
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(40);

                // Clear and enter get white text on their colored backgrounds when idle and black
                // text while pressed. Every other key uses black text.
                if (primaryCode == KeyCode.KEYCODE_CLEAR || primaryCode == KeyCode.KEYCODE_ENTER) {

                    if (key.pressed){

                        mPaint.setColor(mRes.getColor(R.color.keyboard_black));

                    } else {

                        mPaint.setColor(mRes.getColor(R.color.keyboard_white));
                    }

                } else {

                    mPaint.setColor(mRes.getColor(R.color.keyboard_black));
                }

                if (key.label != null) {

                    // The baseline is placed at y + (height + textSize - descent) / 2. For a key
                    // of height 100 at y 1, this is 1 + (140 - descent) / 2, a little above 71,
                    // which centers the glyphs vertically.
                    canvas.drawText (key.label.toString (),
                            key.x + (key.width / 2),
                            y + (key.height + mPaint.getTextSize () - mPaint.descent ()) / 2,
                            mPaint);

                } else if (key.icon != null) {

                    int iconWidth = key.icon.getIntrinsicWidth ();
                    int iconHeight = key.icon.getIntrinsicHeight ();

                    // The icon is centered at its intrinsic size. For example, a 120-wide key with
                    // a 40-wide icon puts it at key.x + 40.
                    int iconX = key.x + ((key.width - iconWidth) / 2);
                    int iconY = y + ((key.height - iconHeight) / 2);

                    key.icon.setBounds (iconX, iconY, iconX + iconWidth, iconY + iconHeight);
                    key.icon.draw(canvas);
                }
            }

            // Restores the state saved at the top of the loop and drops this key's clip.
            canvas.restore ();
        }
    }
}
