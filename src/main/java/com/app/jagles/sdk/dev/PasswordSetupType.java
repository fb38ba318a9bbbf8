package com.app.jagles.sdk.dev;

/** How the device password is obtained during setup. */
public enum PasswordSetupType {
    USER_INPUT
}
