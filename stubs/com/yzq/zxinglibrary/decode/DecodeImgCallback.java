// Stand-in for zxinglibrary (com.github.yuzhiqiang1993:zxing): result of decoding a still image.
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
