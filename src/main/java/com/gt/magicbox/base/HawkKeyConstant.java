/*
 * Holds the Hawk key under which the user's nickname or name is stored.
 */
package com.gt.magicbox.base;

public class HawkKeyConstant {
    public static final String USER_NAME = "userName"; // 用户的昵称、姓名

}
