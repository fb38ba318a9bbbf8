package com.app.jagles.util;

/**
 * Stand-in for the camera SDK's verify-token decryption. The SDK decrypts a cloud-issued token with
 * a key of its own, giving "type&user&password&stamp"; that key is not available, so the stand-in
 * takes the plain "user:password" form the app hands the player and returns it in that layout.
 */
public class AESOperatorUtil {

    public static String decryptVerify(String verify) {
        if (verify == null) {
            return null;
        }
        int colon = verify.indexOf(':');
        if (colon < 0) {
            return null;
        }
        return "0&" + verify.substring(0, colon) + "&" + verify.substring(colon + 1) + "&0";
    }
}
