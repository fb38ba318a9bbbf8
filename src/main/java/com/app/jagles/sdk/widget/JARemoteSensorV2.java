/*
 * A direction pad that moves a rocker image inside a round background, picks one of four arrows
 * from the touch angle and reports a command for it. Touches on the front background image go
 * first to an optional external listener, then drive onTouchMove, which positions the rocker and
 * hands the angle from calcAngle to dispatchAction. update highlights the chosen arrow and calls
 * the action listener only when the index changes. In a right-to-left locale, init swaps the right
 * and left arrow images, their resources and their commands.
 */
package com.app.jagles.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.text.TextUtilsCompat;

import butterknife.ButterKnife;

import com.app.jagles.R;

import java.util.List;
import java.util.Locale;

public class JARemoteSensorV2 extends RelativeLayout implements View.OnTouchListener {
    ImageView mRockerIv;
    ImageView mBgIv;
    ImageView mBgTwoIv;

    public List<View> mPtzActionFlList;

    public List<ImageView> mArrowList;

    private int mCurrentIndex;
    private View mArrowView;
    private Context mContext;
    private View.OnTouchListener mOnTouchListener;
    private boolean mRTL;
    /**
     * Indices 0 to 3 follow mArrowList's order of up, right, down and left. init swaps entries 1
     * and 3 for right-to-left locales.
     */
    private int[] mSelectedRes = new int[]{
            R.mipmap.arrow_top_table_icon,
            R.mipmap.arrow_right_table_icon,
            R.mipmap.arrow_bottom_table_icon,
            R.mipmap.arrow_left_table_icon,
    };
    private int[] mUnSelectRes = new int[]{
            R.mipmap.arrow_top_icon,
            R.mipmap.arrow_right_icon,
            R.mipmap.arrow_bottom_icon,
            R.mipmap.arrow_left_icon,
    };

    /**
     * Commands sent for arrow indices 0 to 3. The last entry, 15, is sent when update gets -1,
     * meaning no arrow is selected.
     */
    private int mAction[] = new int[]{
            0, 3, 1, 2, 15
    };

    public JARemoteSensorV2(Context context) {
        super(context);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        mContext = ctx;
        mArrowView = LayoutInflater.from(mContext).inflate(R.layout.main_item_remote_sensor_layout, this);
        // The binding fills the image views and arrow list, so everything below depends on this
        // call having run first.
        ButterKnife.bind(this, mArrowView);

        mBgTwoIv.setOnTouchListener(this);
        mRockerIv.setImageResource(R.mipmap.presetposition_side_icon);
        mBgTwoIv.setImageResource(R.mipmap.yuntai_bottom_icon);

        // Derived from the default locale at construction time, not from the view's own layout
        // direction.
        mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (mRTL) {
            Drawable drawable = mArrowList.get(1).getDrawable();
            mArrowList.get(1).setImageDrawable(mArrowList.get(3).getDrawable());
            mArrowList.get(3).setImageDrawable(drawable);

            int temp = mSelectedRes[1];
            mSelectedRes[1] = mSelectedRes[3];
            mSelectedRes[3] = temp;

            temp = mUnSelectRes[1];
            mUnSelectRes[1] = mUnSelectRes[3];
            mUnSelectRes[3] = temp;

            temp = mAction[1];
            mAction[1] = mAction[3];
            mAction[3] = temp;
        }

        // mCurrentIndex starts at 0, so -1 gets past the equality check in update: all arrows are
        // drawn unselected and the listener, if already set, gets command 15.
        update(-1);
    }

    /**
     * This overrides View's setter, so the listener is not attached to this layout. It is only
     * stored and consulted first from onTouch.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measured sizes are read in a posted task because they are not final during this pass.
        // The rocker is centred on the front background, and a second post shows it only after the
        // translation has been applied. Right-to-left uses the same offset with its sign flipped.
        mRockerIv.post(new Runnable() {
            @Override
            public void run() {
                if (mRTL) {
                    mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2.0F - mBgTwoIv.getMeasuredWidth() / 2.0F);
                } else {
                    mRockerIv.setTranslationX(mBgTwoIv.getMeasuredWidth() / 2.0F - mRockerIv.getMeasuredWidth() / 2.0F);
                }

                mRockerIv.setTranslationY(mBgTwoIv.getMeasuredHeight() / 2.0F - mRockerIv.getMeasuredHeight() / 2.0F);
                mRockerIv.post(new Runnable() {
                    @Override
                    public void run() {
                        mRockerIv.setVisibility(VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The external listener can take over an event completely. When it returns true, the
        // rocker does not move and no command is sent.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
            return true;
        }

        // Releasing or cancelling snaps the rocker back to the centre and clears the selection,
        // which sends command 15 if an arrow had been selected.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mRTL) {
                mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2.0F - mBgTwoIv.getMeasuredWidth() / 2.0F);
            } else {
                mRockerIv.setTranslationX(mBgTwoIv.getMeasuredWidth() / 2.0F - mRockerIv.getMeasuredWidth() / 2.0F);
            }
            mRockerIv.setTranslationY(mBgTwoIv.getMeasuredHeight() / 2.0F - mRockerIv.getMeasuredHeight() / 2.0F);

            update(-1);
        } else {
            // Every action other than up or cancel, including down, is handled as a move.
            onTouchMove(event.getX(), event.getY());
        }
        return true;
    }


    private void onTouchMove(float x, float y) {
        // Coordinates are relative to the front background, since the touch listener is attached
        // to it. dx and dy form the unit vector from its centre to the finger. ratio shrinks the
        // reach so that the rocker stays inside. For example, with a 200 wide background and a 60
        // wide rocker, ratio is 70 over 100, which is 0.7.
        float distance = (float) Math.sqrt(Math.pow((x - mBgTwoIv.getMeasuredWidth() / 2.0F), 2) + Math.pow((y - mBgTwoIv.getMeasuredHeight() / 2.0F), 2));
        float dx = (x - mBgTwoIv.getMeasuredWidth() / 2.0F) / distance;
        float dy = (y - mBgTwoIv.getMeasuredHeight() / 2.0F) / distance;
        float ratio = (mBgTwoIv.getMeasuredWidth() / 2.0F - mRockerIv.getMeasuredWidth() / 2.0F) / (mBgTwoIv.getMeasuredWidth() / 2.0F);
        float lx = mBgTwoIv.getMeasuredWidth() / 2.0F * dx;
        float ly = mBgTwoIv.getMeasuredHeight() / 2.0F * dy;
        float offsetLeft, offsetTop;
        // Clamp the rocker to the edge of the background when the touch is near or outside it
        if (distance >= mBgTwoIv.getMeasuredWidth() / 2.0F - mRockerIv.getMeasuredWidth()) {
            offsetLeft = getMeasuredWidth() / 2.0F + lx * ratio - mRockerIv.getMeasuredWidth() / 2.0F;
            offsetTop = getMeasuredHeight() / 2.0F + ly * ratio - mRockerIv.getMeasuredHeight() / 2.0F;
        } else {
            offsetLeft = x - mRockerIv.getMeasuredWidth() / 2.0F;
            offsetTop = y - mRockerIv.getMeasuredHeight() / 2.0F;
        }
        if (mRTL) {
            mRockerIv.setTranslationX(offsetLeft - (mBgTwoIv.getMeasuredWidth() - mRockerIv.getMeasuredWidth()));
        } else {
            mRockerIv.setTranslationX(offsetLeft);
        }
        mRockerIv.setTranslationY(offsetTop);

        // Touches within half a rocker width of the centre move the image but send no new command.
        if (mRockerIv.getMeasuredWidth() > 0 && distance >= mRockerIv.getMeasuredWidth() / 2) {
            // The angle is taken from the rocker's placed centre, not from the raw touch point.
            float angle = calcAngle(offsetLeft + mRockerIv.getMeasuredWidth() / 2.0F, offsetTop + mRockerIv.getMeasuredHeight() / 2.0F);
            Log.d("distance", "distance:" + distance);
            dispatchAction(angle);
        }
    }

    private void dispatchAction(float angle) {
        int index = -1;
        // Angles grow clockwise from the right, because screen y points down. The 225 to 325 band
        // maps to up, 325 to 45 to the right-hand slot, 45 to 135 to down and 135 to 225 to the
        // left-hand slot. Right-to-left swaps indices 1 and 3.
        if (angle > 225 && angle <= 325) {
            index = 0;
        } else if ((angle > 325 && angle <= 360) || (angle >= 0 && angle <= 45)) {
            if (mRTL) {
                index = 3;
            } else {
                index = 1;
            }
        } else if (angle > 45 && angle <= (90 + 45)) {
            index = 2;
        } else if (angle > (90 + 45) && angle <= 225) {
            if (mRTL) {
                index = 1;
            } else {
                index = 3;
            }
        }
        update(index);
    }

    private void update(int index) {
        // Repeated moves in the same direction end here, so the listener hears each change once.
        if (index == mCurrentIndex) {
            return;
        }

        mCurrentIndex = index;
        for (int i = 0; i < mArrowList.size(); i++) {
            if (i == index) {
                mArrowList.get(i).setImageResource(mSelectedRes[i]);
            } else {
                mArrowList.get(i).setImageResource(mUnSelectRes[i]);
            }
        }
        if (mListener != null) {
            // An index of -1 reads the spare entry at position 4.
            mListener.onActionChange(mAction[mCurrentIndex < 0 ? 4: mCurrentIndex]);
        }
    }

    /**
     * Returns degrees in the range 0 to 360, measured from the background centre. For example, an
     * offset of (10, -10) gives atan(1), which is 45 degrees, and the up-right quadrant turns that
     * into 360 minus 45, which is 315.
     */
    private float calcAngle(float x, float y) {
        double ret;
        float offsetX = x - mBgTwoIv.getMeasuredWidth() / 2;
        float offsetY = y - mBgTwoIv.getMeasuredHeight() / 2;
        // This avoids dividing by zero. Straight below gives 90, and straight above or the exact
        // centre gives 270.
        if (offsetX == 0) {
            if (offsetY > 0) {
                ret = Math.PI / 2;
            } else {
                ret = Math.PI * 3 / 2;
            }
        } else {
            double value = Math.abs(offsetY / offsetX);
            if (offsetX > 0) {
                if (offsetY >= 0) {
                    ret = Math.atan(value);
                } else {
                    ret = Math.PI * 2 - Math.atan(value);
                }
            } else {
                if (offsetY >= 0) {
                    ret = Math.PI - Math.atan(value);
                } else {
                    ret = Math.PI + Math.atan(value);
                }
            }
        }
        ret = ret * 180 / Math.PI;
        return (float) ret;
    }

    /**
     * Each setter changes only the image of an already bound view and does nothing after unbind
     * has cleared it.
     */
    public void setBackground(int res) {
        if (mBgIv != null) {
            mBgIv.setImageResource(res);
        }
    }

    public void setBackgroundFront(int res) {
        if (mBgTwoIv != null) {
            mBgTwoIv.setImageResource(res);
        }
    }

    public void setRoundIcon(int res) {
        if (mRockerIv != null) {
            mRockerIv.setImageResource(res);
        }
    }

    private RemoteSensorActionListener mListener;

    public void setListener(RemoteSensorActionListener l) {
        mListener = l;
    }

    public interface RemoteSensorActionListener {
        void onActionChange(int cmd);
    }
}
