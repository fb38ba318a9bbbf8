/*
 * Forces a view to an exact size, lays it out at the origin and returns its drawing-cache bitmap.
 */
package com.gt.magicbox.utils;

import android.graphics.Bitmap;
import android.view.View;

public class View2BitmapUtils {

	public static Bitmap getViewBitmap(View view, int width, int height){
        //开启 drawing cache
        view.setDrawingCacheEnabled(true);

        // EXACTLY makes the view take this size whatever its layout params say, and the layout
        // call below matches it.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        //量测view的大小
        view.measure(widthSpec, heightSpec);
        //设置view的位置
        view.layout(0, 0, width, height);

        //buil drawing cache
        view.buildDrawingCache();

		// The bitmap belongs to the view's drawing cache and is replaced the next time that cache
		// is rebuilt.
		return view.getDrawingCache();
	}
}
