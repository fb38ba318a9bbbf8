package com.gt.magicbox.utils.commonutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Copies without telling the user. */
    public static void justCopyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Copies and tells the user it was copied. */
    public static void copyText(CharSequence text) {
        justCopyText(text);
        ToastUtil.getInstance().showToast("复制成功");
    }
}
