/*
 * Adapts Glide to the image picker library's loader interface. Two fixed option sets are built
 * once per instance and reused: one for regular loads and one for preview loads. The memory cache
 * is cleared through the application context.
 */
package cn.quaviro.dfchatlib.util.image;

import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoaderDfChat implements ImageLoader {


    /**
     * Center-cropped and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 and so
     * halves bitmap memory. Shows a placeholder while loading and a separate image on failure.
     */
    private RequestOptions mOptions = new RequestOptions()
            .centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.default_img)
            .error(R.mipmap.default_img_failed);

    /**
     * Bypasses Glide's memory cache and sets no crop or decode format. Only a failure image is
     * set.
     */
    private RequestOptions mPreOptions = new RequestOptions()
            .skipMemoryCache(true)
            .error(R.mipmap.default_img_failed);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context instead of a view context, so no ImageView is needed.
        Glide.get(DfChatLibApp.getInstance().getAppContext()).clearMemory();
    }

}
