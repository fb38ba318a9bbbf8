/*
 * Wraps a PopupWindow that lists MultiItemData entries in a recycler view, optionally under a
 * title, and passes the chosen item to one OnMultiItemClickListener together with the tag given at
 * construction. The constructor inflates the layout and builds the inner ViewHolder, which binds
 * the views, creates the adapter and registers itself as the adapter's click listener; most
 * setters then forward to the popup, the recycler view or the adapter. show and showLeft place the
 * popup in two steps: first at the anchor's window position, then, once layout gives it a size,
 * moved and resized relative to the anchor.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.MultiItemRecyclerAdapter;
import com.app.jagles.sdk.listener.OnMultiItemClickListener;
import com.app.jagles.sdk.pojo.MultiItemData;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.util.List;

public class MultiItemWrapperWindow {

    private Context mContext;
    private ViewHolder mViewHolder;
    /**
     * Extra pixels added to the measured size in show and showLeft; addWidth and addHeight replace
     * these values rather than accumulate.
     */
    private int addHeight = 0;
    private int addWidth = 0;
    private OnMultiItemClickListener mOnMultiItemClickListener;
    private PopupWindow mPopupWindow;
    /**
     * Handed to the outside listener in place of the tag the adapter reports.
     */
    private int       mTag;
    /**
     * Set by setLandMode; it only changes the vertical offset in show, not in showLeft.
     */
    private boolean mIsLand;

    public MultiItemWrapperWindow(Context context, int tag) {
        mContext = context;
        mTag = tag;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_popup_window_recycler_layout, null);
        view.setFocusable(true);
        mViewHolder = new ViewHolder(context, view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
    }

    public void setWidth(int width) {
        mPopupWindow.setWidth(width);
        // The recycler view gets the same width, so its measured size, which show and showLeft
        // read, follows it.
        ViewGroup.LayoutParams p = mViewHolder.recyclerView.getLayoutParams();
        p.width = width;
        mViewHolder.recyclerView.setLayoutParams(p);
    }

    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
    }

    public void setBackground(Drawable background) {
        mPopupWindow.setBackgroundDrawable(background);
    }

    public void setViewBackground(int id) {
        mViewHolder.recyclerView.setBackgroundResource(id);
    }

    public void setViewBackground(Drawable main_item_normal_bg_border) {
        mViewHolder.recyclerView.setBackground(main_item_normal_bg_border);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mViewHolder.recyclerView.setPadding(left, top, right, bottom);
    }

    public void addHeight(int h) {
        addHeight = h;
    }

    public void addWidth(int w) {
        addWidth = w;
    }

    /**
     * @param spanCount, 注意spancount不能超过合法值, 目前需要调用方自己来控制
     */
    public void setLandMode(boolean isLand, int spanCount) {
        mIsLand = isLand;
        if (isLand) {
            mViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        } else {
            mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * 通过回调获取view的宽高
     */
    public void show(final View view, final int x, final int y) {
        // Taken before showing and changed in place by the layout callback, which is why that
        // callback must run only once.
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        // The popup's size is unknown until its content is laid out, so final placement waits for
        // the first global layout that yields a positive width and height.
        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                int h = mViewHolder.rootView.getMeasuredHeight() + addHeight;
                if (w > 0 && h > 0) {
                    if (mIsLand) {
                        // Landscape puts the popup's bottom edge at the anchor's top plus y.
                        // Example: anchor at (100, 500), 60 wide, popup 200 by 300, x and y 0: top
                        // is 500 - 300 = 200 and left is 100 - 100 + 30 = 30, centring it over the
                        // anchor.
                        location[1] = location[1] - h + y;
                        location[0] = location[0] - w/2 + view.getMeasuredWidth()/2 + x;
                    } else {
                        // Portrait puts the bottom edge at the anchor's vertical middle instead;
                        // with the anchor 40 high in the example above, top is 500 - 300 + 20 =
                        // 220.
                        location[1] = location[1] - h + view.getMeasuredHeight()/2 + y;
                        location[0] = location[0] - w/2 + view.getMeasuredWidth()/2 + x;
                    }
                    mPopupWindow.update(location[0], location[1], w, h);
                    // Removing the listener keeps later layouts from applying these offsets again
                    // to the already moved location.
                    mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
        // WRAP_CONTENT is restored so the popup is measured from its content, not from sizes set
        // earlier through setWidth or setHeight.
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        mViewHolder.adapter.notifyDataSetChanged();
    }

    public void showLeft(final View view, final int x, final int y) {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                int h = mViewHolder.rootView.getMeasuredHeight() + addHeight;
                if (w > 0 && h > 0) {
                    // The popup is centred vertically on the anchor, with its right edge at the
                    // anchor's left plus x. Example: anchor at (100, 500), 40 high, popup 200 by
                    // 300, x and y 0: top is 500 - 150 + 20 = 370, left is 100 - 200 = -100.
                    location[1] = location[1] - h/2 + view.getMeasuredHeight()/2 + y;
                    location[0] = location[0] - w + x;
                    mPopupWindow.update(location[0], location[1], w, h);
                    mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        mViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Shows at raw window coordinates, without the measure-and-move step, the WRAP_CONTENT reset
     * or the adapter refresh that show and showLeft perform.
     */
    public void showAtLocation(final View view, final int x, final int y) {
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }

    public void setWrapTextType() {
        mViewHolder.adapter.setViewType(2);
    }

    public void setTextType() {
        mViewHolder.adapter.setViewType(0);
    }

    public void setImageType() {
        mViewHolder.adapter.setViewType(1);
    }

    public void setTitle(String text, int color) {
        mViewHolder.titleTv.setVisibility(View.VISIBLE);
        mViewHolder.titleTv.setTextColor(color);
        mViewHolder.titleTv.setText(text);
    }

    public void showSelectLine(boolean show) {
        mViewHolder.adapter.showSelectLine(show);
    }

    public void setSelectedBackgroundColor(int color) {
        mViewHolder.adapter.setSelectedBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        mViewHolder.adapter.setSelectedTextColor(color);
    }

    public void setUnselectedBackgroundColor(int color) {
        mViewHolder.adapter.setUnselectedBackgroundColor(color);
    }

    public void setUnselectedTextColor(int color) {
        mViewHolder.adapter.setUnselectedTextColor(color);
    }

    public int getItemCount() {
        return mViewHolder.adapter.getItemCount();
    }

    public void setData(List<MultiItemData> data) {
        mViewHolder.adapter.setData(data);
    }

    public void setPositionViaValue(int index) {
        mViewHolder.adapter.setSelectIndexViaValue(index);
    }

    public void setPosition(int index) {
        mViewHolder.adapter.setSelectIndex(index);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mOnMultiItemClickListener = listener;
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension, and 0 pixels is then
     * returned.
     */
    public static int getNavigationBarHeight(Context context) {
        //虚拟按键的高度
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Holds the bound views and the adapter, and receives the adapter's item clicks on the
     * window's behalf.
     */
    public class ViewHolder implements OnMultiItemClickListener{

        public MultiItemRecyclerAdapter adapter;
        JARecyclerView recyclerView;
        TextView       titleTv;

        View rootView;

        public ViewHolder(Context context, View view) {
            // Binding must come first, because it assigns recyclerView and titleTv, which the
            // following lines use.
            ButterKnife.bind(this, view);
            rootView = view;
            adapter = new MultiItemRecyclerAdapter(context);
            adapter.setOnMultiItemClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public boolean onMultiItemClicked(int tag, MultiItemData data, int index) {
            // The popup closes on every item click, whether or not an outside listener is set;
            // with none, the click reports false.
            mPopupWindow.dismiss();
            if (mOnMultiItemClickListener != null) {
                return mOnMultiItemClickListener.onMultiItemClicked(mTag, data, index);
            }
            return false;
        }
    }
}
