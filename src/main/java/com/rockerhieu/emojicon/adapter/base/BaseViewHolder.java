package com.rockerhieu.emojicon.adapter.base;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The Base view holder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views are cached by id, so each id is usually looked up only once per holder.
     */
    private final SparseArray<View> mViews;
    private View mItemView;
    private Context mContext;

    public View getmItemView() {
        return mItemView;
    }

    /**
     * The context is kept only to resolve color resources in setTextColorRes.
     */
    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mViews = new SparseArray<>();
        mItemView = itemView;
        mContext = context;
    }

    /**
     * Get the View with the given id, caching it for later lookups
     *
     * @param viewId Widget id
     * @return Returns the Widget
     */
    public View findView(int viewId) {
        // A stored null reads back as a miss, so an id absent from the item layout is searched
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }


    /**
     * Set text
     *
     * @param viewId Control ID
     * @param text   text string
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        // Each setter casts to the widget type it needs and throws ClassCastException on another
        // type. Each returns this so calls can be chained.
        TextView tv = (TextView) findView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setImageURI(int viewId, Uri uri) {
        ImageView simpleDraweeView = (ImageView) findView(viewId);
        simpleDraweeView.setImageURI(uri);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = (TextView) findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = (TextView) findView(viewId);
        // textColorRes must be a color resource id, not a color value. It is resolved through the
        // holder's context.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * set imageview Resource
     *
     * @param viewId     Control ID
     * @param resourceId Resource ID
     */
    public BaseViewHolder setImageResource(int viewId, int resourceId) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageResource(resourceId);
        return this;
    }

    public BaseViewHolder setImageForUrl(int viewId, String url) {
        ImageView view = (ImageView) findView(viewId);
        return this;
    }

    /**
     * set background color
     *
     * @param viewId Control ID
     * @param color  Color values such as: 0xffffffff
     */
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * set background resource
     *
     * @param viewId Control ID
     * @param resId  Resource ID
     */
    public BaseViewHolder setBackgroundResource(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * set visibility
     *
     * @param viewId Control ID
     * @param visble boolean
     */
    public BaseViewHolder setVisible(int viewId, boolean visble) {
        View view = findView(viewId);
        // false means GONE, not INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(visble ? View.VISIBLE : View.GONE);
        return this;
    }
    public BaseViewHolder setTag(int viewId, Object obj) {
        View view = findView(viewId);
        view.setTag(obj);
        return this;
    }

    public BaseViewHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
