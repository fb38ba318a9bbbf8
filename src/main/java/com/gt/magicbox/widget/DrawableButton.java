/*
 * Sizes and positions a button's left, top, right and bottom compound drawables from XML
 * attributes. init reads a width, a height and x and y offsets for each side into the fields
 * below, then updateDrawableSize applies them. Each drawable that is set gets bounds from its
 * offset and size, using its intrinsic size where a width or height is zero or less. A button
 * created without attributes keeps its drawables unchanged. updateDrawableSize is public, so the
 * stored sizes can be applied again after the drawables change.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.gt.magicbox.R;

public class DrawableButton extends AppCompatButton {
    /**
     * Default for an absent attribute: 0 means intrinsic size for a width or height, and no shift
     * for an offset.
     */
    private final int DEF_DIMEN_PX = 0;


    public DrawableButton(Context context) {
        super(context);
        init(context, null);
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * These initializers run after the superclass constructor but before init, so they do not
     * overwrite the values init reads.
     */
    private int drawableTopW = 0;
    private int drawableTopH = 0;
    private int drawableBottomW = 0;
    private int drawableBottomH = 0;
    private int drawableLeftW = 0;
    private int drawableLeftH = 0;
    private int drawableRightW = 0;
    private int drawableRightH = 0;

    private int offsetTopX = 0;
    private int offsetTopY = 0;
    private int offsetBottomX = 0;
    private int offsetBottomY = 0;
    private int offsetLeftX = 0;
    private int offsetLeftY = 0;
    private int offsetRightX = 0;
    private int offsetRightY = 0;

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray param = context.
                    obtainStyledAttributes(attrs, R.styleable.DrawableButton);

            // Positional indices into the DrawableButton styleable array. They must follow its
            // attribute order, so adding or reordering attributes there shifts them.
            drawableTopW = param.getDimensionPixelOffset(7, DEF_DIMEN_PX);
            drawableTopH = param.getDimensionPixelOffset(6, DEF_DIMEN_PX);

            drawableBottomW = param.getDimensionPixelOffset(1, DEF_DIMEN_PX);
            drawableBottomH = param.getDimensionPixelOffset(0, DEF_DIMEN_PX);

            drawableLeftW = param.getDimensionPixelOffset(3, DEF_DIMEN_PX);
            drawableLeftH = param.getDimensionPixelOffset(2, DEF_DIMEN_PX);

            drawableRightW = param.getDimensionPixelOffset(5, DEF_DIMEN_PX);
            drawableRightH = param.getDimensionPixelOffset(4, DEF_DIMEN_PX);

            offsetTopX = param.getDimensionPixelOffset(14, DEF_DIMEN_PX);
            offsetTopY = param.getDimensionPixelOffset(15, DEF_DIMEN_PX);

            offsetBottomX = param.getDimensionPixelOffset(8, DEF_DIMEN_PX);
            offsetBottomY = param.getDimensionPixelOffset(9, DEF_DIMEN_PX);

            offsetLeftX = param.getDimensionPixelOffset(10, DEF_DIMEN_PX);
            offsetLeftY = param.getDimensionPixelOffset(11, DEF_DIMEN_PX);

            offsetRightX = param.getDimensionPixelOffset(12, DEF_DIMEN_PX);
            offsetRightY = param.getDimensionPixelOffset(13, DEF_DIMEN_PX);

            // Recycled once every value is read; the array must not be used afterwards.
            param.recycle();
            //set drawable size
            updateDrawableSize();
        }

    }

    public void updateDrawableSize() {
        // getCompoundDrawables returns the left, top, right and bottom drawables at indices 0 to
        // 3.
        Drawable[] compoundDrawables = getCompoundDrawables();
        setDrawableBounds(compoundDrawables[0], drawableLeftW, drawableLeftH, offsetLeftX, offsetLeftY);
        setDrawableBounds(compoundDrawables[1], drawableTopW, drawableTopH, offsetTopX, offsetTopY);
        setDrawableBounds(compoundDrawables[2], drawableRightW, drawableRightH, offsetRightX, offsetRightY);
        setDrawableBounds(compoundDrawables[3], drawableBottomW, drawableBottomH, offsetBottomX, offsetBottomY);
        // Sets the same drawables back so the view uses their new bounds; setCompoundDrawables
        // keeps each drawable's bounds as given.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    private void setDrawableBounds(Drawable drawable,
                                   int width,
                                   int height,
                                   int offsetX,
                                   int offsetY) {
        if (drawable == null) {
            return;
        }
        // Example: a width of 0 with an intrinsic width of 48 gives 48, and a width of 30 with
        // offsetX 5 gives left 5 and right 35.
        width = width <= 0 ? drawable.getIntrinsicWidth() : width;
        height = height <= 0 ? drawable.getIntrinsicHeight() : height;
        drawable.setBounds(offsetX, offsetY, width + offsetX, height + offsetY);
    }

}
