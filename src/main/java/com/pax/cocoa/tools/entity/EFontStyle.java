/*
 * Text style choices for a PrintUnit; NORMAL is its default.
 */
package com.pax.cocoa.tools.entity;

public enum EFontStyle {
    NORMAL, BOLD, UNDERLINE
}
