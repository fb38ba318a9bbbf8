package com.gt.magicbox.app.video.utils;

/**
 * 视频模块的界面工具：与聊天库的 UIUtils 相同（getDimens 等）
 */
public class UIUtils extends cn.quaviro.dfchatlib.util.UIUtils {
}
