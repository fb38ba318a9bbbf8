/*
 * Callback that the web loading popup calls when the back key is pressed.
 */
package com.gt.baselib.popup;

/***
 * Web加载 回调
 */

public interface OnPopCodeBackListener {
  void onBackEvent();
}
