package com.gt.magicbox.app.msg;

/**
 * 刷新用户信息
 */
public class UpdateUserInfoMsg {
}
