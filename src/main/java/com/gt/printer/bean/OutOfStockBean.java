/*
 * Holds one OutOfStockBean record: shop, operator and print time as text, a stockout number, and a
 * list of food rows. Each row carries its stockout and residue counts as strings plus a food type
 * id and name. Setters store values and getters return them unchanged, with no checks.
 */
package com.gt.printer.bean;

import java.util.List;

public class OutOfStockBean {

	private String stockoutNumber;
	private String shopName;
	private String operator;
	private String printTime;
	private List<StockoutFoodList> stockoutFoodList;

	public void setStockoutNumber(String stockoutNumber) {
		this.stockoutNumber = stockoutNumber;
	}

	public String getStockoutNumber() {
		return stockoutNumber;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return operator;
	}

	public void setPrintTime(String printTime) {
		this.printTime = printTime;
	}

	public String getPrintTime() {
		return printTime;
	}

	public void setStockoutFoodList(List<StockoutFoodList> stockoutFoodList) {
		this.stockoutFoodList = stockoutFoodList;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null until set, so callers must check for
	 * null.
	 */
	public List<StockoutFoodList> getStockoutFoodList() {
		return stockoutFoodList;
	}

	/**
	 * This is a non-static inner class, so creating a row needs an enclosing OutOfStockBean
	 * instance, as in outer.new StockoutFoodList().
	 */
	public class StockoutFoodList {

		private String stockoutFoodNumber;
		private String residueFoodNumber;
		private String foodName;
		/**
		 * This is the row's only numeric field; it reads 0 when never set, while the String fields
		 * read null.
		 */
		private long foodTypeId;
		private String foodTypeName;

		public void setStockoutFoodNumber(String stockoutFoodNumber) {
			this.stockoutFoodNumber = stockoutFoodNumber;
		}

		public String getStockoutFoodNumber() {
			return stockoutFoodNumber;
		}

		public void setResidueFoodNumber(String residueFoodNumber) {
			this.residueFoodNumber = residueFoodNumber;
		}

		public String getResidueFoodNumber() {
			return residueFoodNumber;
		}

		public void setFoodName(String foodName) {
			this.foodName = foodName;
		}

		public String getFoodName() {
			return foodName;
		}

		public void setFoodTypeId(long foodTypeId) {
			this.foodTypeId = foodTypeId;
		}

		public long getFoodTypeId() {
			return foodTypeId;
		}

		public void setFoodTypeName(String foodTypeName) {
			this.foodTypeName = foodTypeName;
		}

		public String getFoodTypeName() {
			return foodTypeName;
		}
	}
}
