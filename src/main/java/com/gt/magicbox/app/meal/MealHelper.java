/*
 * Declares MealHelper, an empty public class with no fields or methods.
 */
package com.gt.magicbox.app.meal;

public class MealHelper {
}
