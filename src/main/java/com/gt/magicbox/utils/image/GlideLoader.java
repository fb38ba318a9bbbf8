package com.gt.magicbox.utils.image;

import cn.quaviro.dfchatlib.util.image.GlideLoaderDfChat;

/**
 * The image picker's loader (Glide): the chat library's loader under the app's name.
 */
public class GlideLoader extends GlideLoaderDfChat {
}
