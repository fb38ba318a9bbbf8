/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.gt.magicbox.app.switchs;

public class SwitchAccountConfig {

}
