package com.app.jagles.sdk.activity.add;

/** The manual-add screen the scanner opens when no code can be found. */
public class AddCommonDeviceV2Activity extends AddCommonDeviceActivity {
}
