/*
 * Integer codes for the QQ, WeChat friend and WeChat Moments share targets.
 */
package com.gt.magicbox.app.share;

public class BaseType {
    public static final int ShareType_QQ = 24; //QQ分享

    public static final int WechatFriendShare = 22; //微信好友分享

    public static final int WechatMomentsShare = 23; //朋友圈好友分享

}
