/*
 * Shared constants for the meal screens: four theme levels numbered 1 to 4, two payment-way codes
 * and the currency symbol.
 */
package com.gt.magicbox.app.meal.constant;

public class MealConstant {
    private MealConstant() {
    }

    public static final int THEME_STANDARD = 1;
    public static final int THEME_GOLD = 2;
    public static final int THEME_PLATINUM = 3;
    public static final int THEME_DIAMOND = 4;

    public static final int PAY_WE_CHAT = 0;
    public static final int PAY_ALI = 1;

    public static final String SYMBOL = "¥";
}
