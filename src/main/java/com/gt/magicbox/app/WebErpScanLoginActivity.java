package com.gt.magicbox.app;

import com.gt.magicbox.base.BaseActivity;

/**
 * 扫码登录网页版
 */
public class WebErpScanLoginActivity extends BaseActivity {
}
