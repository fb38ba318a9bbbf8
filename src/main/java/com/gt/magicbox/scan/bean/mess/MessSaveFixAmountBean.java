/*
 * Pairs a meal-type code with a fixed money amount.
 */
package com.gt.magicbox.scan.bean.mess;

/**
 * 选择餐点，保存固定金额
 *
 */
public class MessSaveFixAmountBean {
	//餐点的参数
	private int mealType;
	//餐点的固定金额
	private double money;

    public MessSaveFixAmountBean() {
    }
    public MessSaveFixAmountBean(double money) {
		// The one-argument constructor sets -1; the no-argument constructor leaves mealType at 0.
		mealType = -1;
        this.money = money;
    }

	public int getMealType() {
		return mealType;
	}

	public void setMealType(int mealType) {
		this.mealType = mealType;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
