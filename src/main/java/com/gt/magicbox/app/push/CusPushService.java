/*
 * Declares a JPush common service subclass that adds no behavior of its own.
 */
package com.gt.magicbox.app.push;

import cn.jpush.android.service.JCommonService;

public class CusPushService extends JCommonService {
}
