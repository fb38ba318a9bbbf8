/*
 * Lists FutureTarget photos by loading each URL string into an item ImageView with Glide. The
 * context is held weakly, and binding is skipped once that context is gone.
 */
package com.gt.magicbox.future;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class FutureTargetPhotoAdapter extends BaseRecyclerAdapter<String> {

    /**
     * A weak reference means the adapter does not keep the context alive on its own.
     */
    private WeakReference<Context> weakReference;

    public FutureTargetPhotoAdapter(Context context, List<String> data) {
        super(context, data);
        weakReference = new WeakReference<>(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, String data, int position) {
        // Once the context has been collected, the row is left unbound instead of handing Glide a
        // null context.
        if (weakReference == null || weakReference.get() == null) return;

        ImageView futureTargetPhotoIv = (ImageView) viewHolder.findView(R.id.future_target_photo_iv);
        // The default image shows while loading and stays if the load fails.
        Glide.with(weakReference.get()).load(data).apply(new RequestOptions().error(R.mipmap.default_img).placeholder(R.mipmap.default_img)).into(futureTargetPhotoIv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_future_target_photo_item;
    }
}
