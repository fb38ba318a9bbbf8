/*
 * Declares an activity that adds no behavior to BaseActivity.
 */
package com.gt.magicbox.setting;

import com.gt.magicbox.base.BaseActivity;

public class ScanCodeTest extends BaseActivity {
}
