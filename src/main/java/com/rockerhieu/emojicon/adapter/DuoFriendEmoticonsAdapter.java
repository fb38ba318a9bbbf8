/*
 * Binds each GifEmoticon.RecordsBean to the emojicon_duo_friend_item layout by loading its URL
 * into the item's ImageView with Glide. The base adapter supplies the holder, the context in
 * mContext and the per-item bind call.
 */
package com.rockerhieu.emojicon.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quaviro.netlibrary.http.bean.obtain.emotion.GifEmoticon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.adapter.base.BaseRecyclerAdapter;
import com.rockerhieu.emojicon.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Emoticon adapter
 */
public class DuoFriendEmoticonsAdapter extends BaseRecyclerAdapter<GifEmoticon.RecordsBean> {

    public DuoFriendEmoticonsAdapter(final Context mContext, List<GifEmoticon.RecordsBean> mDatas) {
        super(mContext,mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emojicon_duo_friend_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, GifEmoticon.RecordsBean item, final int position) {
        // The holder caches view lookups by id, so repeated binds of a recycled row reuse the same
        // ImageView. The same drawable serves as the placeholder while the URL loads and as the
        // image shown if loading fails.
        ImageView imageView = (ImageView)holder.findView(R.id.ej_item_duo_friend_iv);
        Glide.with(mContext)
                .load(item.getUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.orca_attach_photo_normal)
                        .placeholder(R.drawable.orca_attach_photo_normal))
                .into(imageView);
    }
}
