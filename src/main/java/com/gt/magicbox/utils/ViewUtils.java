/*
 * Captures a view's drawing cache, stamps two text lines at the bottom right through
 * WaterMarkUtils, and then either saves the result as PNG and triggers a media scan, or returns
 * the stamped bitmap.
 */
package com.gt.magicbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.gt.magicbox.app.share.view.WaterMarkUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ViewUtils {

	private ViewUtils() {
	}

	public static void saveView(Activity activity, View view, String filePath) throws Exception {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();

		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rectText = new Rect();
		paintText.getTextBounds("", 0, 0, rectText);
		// The first line is drawn higher by the measured text height plus 4, so it sits above the
		// second line, which is 4 from the bottom.
		Bitmap tbitmap = WaterMarkUtils.drawTextToRightBottom(activity, bitmap
				, "", 12, Color.BLACK, 16
				, rectText.height() + 4);
		Bitmap sbitmap = WaterMarkUtils.drawTextToRightBottom(activity, tbitmap
				, "", 12, Color.BLACK, 13
				, 4);
		File file = new File(filePath);
		// If writing throws, the stream is still closed, and the exception reaches the caller.
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so Android ignores the quality value of 90.
			sbitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} finally {
			out.close();
		}

		// Asks the media scanner to index the new file so that gallery apps list it.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		activity.sendBroadcast(mediaScanIntent);
		
		ToastUtil.getInstance().showToast("已保存图片到本地相册.");
	}

	public static Bitmap getView(Context context, View view) {

		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		String mdgString = "更多精彩等着您!";
		Rect rectText = new Rect();
		// Measures the second line's text so the first line can be placed just above it.
		paintText.getTextBounds(mdgString, 0, mdgString.length(), rectText);
		Bitmap tbitmap = WaterMarkUtils.drawTextToRightBottom(context, bitmap
				, "扫描/长按识别", 12, Color.BLACK, 16
				, rectText.height() + 4);
		Bitmap xbitmap = WaterMarkUtils.drawTextToRightBottom(context, tbitmap
				, mdgString, 12, Color.BLACK, 13
				, 4);
		return xbitmap;
	}

}
