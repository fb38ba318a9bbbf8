/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.gt.magicbox.app.webview.x5;

public class H5JsBridgeInterfcae {
}
