/*
 * Keypad callbacks: pay actions with an amount, typed input, and amount warnings.
 */
package com.gt.magicbox.pay;

public interface OnKeyboardDoListener {
    void onPay(double money);
    void onMemberPay(double money);
    void onNumberInput(String s);
    void limitMoney();
    void zeroMoney();
    void quickPay(double money);
}
