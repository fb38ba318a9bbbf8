/*
 * Shows a full-screen image viewer over a thumbnail, using XPopup's ImageViewerPopupView with the
 * module's ImageLoader and its own layout. The two list overloads build the same viewer and differ
 * only in whether a popup callback is attached to the builder. showSingleView skips the list and
 * the source-view listener because it has just one page. The inner subclass closes the viewer on
 * the back key.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.ImageUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.List;

public class CustomImageViewerPopup {
    /**
     * position is the index in imageList of the image shown first, and it is tied to imageView for
     * the opening and closing transition.
     */
    public static void showPopView(Context context, List<Object> imageList, ImageView imageView,int position) {
        MyImageViewerPopupView imageViewerPopupView = new MyImageViewerPopupView(context);
        imageViewerPopupView.setImageUrls(imageList);
        imageViewerPopupView.setSrcView(imageView, position);
        imageViewerPopupView.setXPopupImageLoader(new ImageUtils.ImageLoader());
        // When the page changes, the library asks for a source view; the same imageView is always
        // given back, so the transition back always targets the thumbnail that was tapped.
        imageViewerPopupView.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(imageView);
            }
        });
        new XPopup.Builder(context).asCustom(imageViewerPopupView).show();
    }

    /**
     * Same setup as the overload above; the callback is passed to the builder, so it receives this
     * popup's lifecycle events.
     */
    public static void showPopView(Context context, List<Object> imageList, ImageView imageView,int position,XPopupCallback
            popupCallback) {
        MyImageViewerPopupView imageViewerPopupView = new MyImageViewerPopupView(context);
        imageViewerPopupView.setImageUrls(imageList);
        imageViewerPopupView.setSrcView(imageView, position);
        imageViewerPopupView.setXPopupImageLoader(new ImageUtils.ImageLoader());
        imageViewerPopupView.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(imageView);
            }
        });
        new XPopup.Builder(context).setPopupCallback(popupCallback).asCustom(imageViewerPopupView).show();
    }


    /**
     * Only url is shown, so no page list or source-view listener is needed.
     */
    public static void showSingleView(Context context, String url, ImageView imageView) {
        MyImageViewerPopupView imageViewerPopupView = new MyImageViewerPopupView(context);
        imageViewerPopupView.setSingleSrcView(imageView, url);
        imageViewerPopupView.setXPopupImageLoader(new ImageUtils.ImageLoader());
        new XPopup.Builder(context).asCustom(imageViewerPopupView).show();
    }

    private static class MyImageViewerPopupView extends ImageViewerPopupView {

        public MyImageViewerPopupView(Context context) {
            super(context);
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_image_viewer_popup;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    }

}
