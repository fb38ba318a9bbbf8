/*
 * Horizontal alignment choices for a PrintUnit; LEFT is its default.
 */
package com.pax.cocoa.tools.entity;

public enum EFontAlign {
    LEFT, CENTER, RIGHT
}
