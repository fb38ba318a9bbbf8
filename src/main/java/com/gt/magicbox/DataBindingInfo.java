/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.gt.magicbox;

public class DataBindingInfo {
}
