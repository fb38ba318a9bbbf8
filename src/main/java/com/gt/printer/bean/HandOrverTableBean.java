/*
 * Holds the text fields of one HandOrverTableBean record, plus a list of rows that each carry an
 * amount, a count and a term name. Every setter stores its argument unchanged and every getter
 * returns it, with no parsing, validation or arithmetic. Amounts and counts therefore stay in
 * whatever string form the caller supplied. Fields that were never set read back as null, and that
 * includes the row list.
 */
package com.gt.printer.bean;

import java.util.List;

public class HandOrverTableBean {

	/**
	 * All figures, including the money ones, are Strings, so totals such as saleAmount and
	 * consumptionAmount are never computed or compared here; a caller that needs numbers must
	 * parse them itself and handle null or non-numeric text.
	 */
	private String consumptionAmount;
	private String changeZero;
	private String businessPaidin;
	private String saleAmount;
	private String address;
	private String cashboxPetty;
	private String vipRechargeMoney;
	private String shopName;
	private String cashboxMoney;
	private String workTime;
	private String operator;
	private String vipRechargePresenter;
	private String phone;
	private String oderNum;
	private String returnTotal;
	private String vipRechargeNum;
	/**
	 * Holds rows of per-term amount, count and name, and stays null until setEatPaymentTermList is
	 * called.
	 */
	private List<EatPaymentTermList> eatPaymentTermList;

	public String getConsumptionAmount() {
		return consumptionAmount;
	}

	public void setConsumptionAmount(String consumptionAmount) {
		this.consumptionAmount = consumptionAmount;
	}

	public String getChangeZero() {
		return changeZero;
	}

	public void setChangeZero(String changeZero) {
		this.changeZero = changeZero;
	}

	public void setBusinessPaidin(String businessPaidin) {
		this.businessPaidin = businessPaidin;
	}

	public String getBusinessPaidin() {
		return businessPaidin;
	}

	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}

	public String getSaleAmount() {
		return saleAmount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setCashboxPetty(String cashboxPetty) {
		this.cashboxPetty = cashboxPetty;
	}

	public String getCashboxPetty() {
		return cashboxPetty;
	}

	public void setVipRechargeMoney(String vipRechargeMoney) {
		this.vipRechargeMoney = vipRechargeMoney;
	}

	public String getVipRechargeMoney() {
		return vipRechargeMoney;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setCashboxMoney(String cashboxMoney) {
		this.cashboxMoney = cashboxMoney;
	}

	public String getCashboxMoney() {
		return cashboxMoney;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return operator;
	}

	public void setVipRechargePresenter(String vipRechargePresenter) {
		this.vipRechargePresenter = vipRechargePresenter;
	}

	public String getVipRechargePresenter() {
		return vipRechargePresenter;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setEatPaymentTermList(List<EatPaymentTermList> eatPaymentTermList) {
		this.eatPaymentTermList = eatPaymentTermList;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes made through it show in
	 * this bean.
	 */
	public List<EatPaymentTermList> getEatPaymentTermList() {
		return eatPaymentTermList;
	}

	public void setOderNum(String oderNum) {
		this.oderNum = oderNum;
	}

	public String getOderNum() {
		return oderNum;
	}

	public void setReturnTotal(String returnTotal) {
		this.returnTotal = returnTotal;
	}

	public String getReturnTotal() {
		return returnTotal;
	}

	public void setVipRechargeNum(String vipRechargeNum) {
		this.vipRechargeNum = vipRechargeNum;
	}

	public String getVipRechargeNum() {
		return vipRechargeNum;
	}

	/**
	 * This is a non-static inner class, so each row needs an enclosing HandOrverTableBean instance
	 * to be created, for example outer.new EatPaymentTermList(); like the outer class, it keeps
	 * its amount and num as unparsed text.
	 */
	public class EatPaymentTermList {

		private String amount;
		private String num;
		private String termName;

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getAmount() {
			return amount;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getNum() {
			return num;
		}

		public void setTermName(String termName) {
			this.termName = termName;
		}

		public String getTermName() {
			return termName;
		}
	}
}
