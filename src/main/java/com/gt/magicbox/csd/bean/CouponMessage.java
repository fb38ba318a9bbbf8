package com.gt.magicbox.csd.bean;

/**
 * Plain mutable bean for one coupon, with a getter and a setter for each of its fifteen fields.
 * None of the accessors validates, converts or derives a value. Unset int fields read as 0, busId
 * as 0L and the String fields as null.
 */
public class CouponMessage {
	private int id;
	private int reduceCost;//面额
	private int cashLeastCost;//最低消费
	private int discount;//折扣
	private String color;
	private String title;
	private int cardType;
	/**
	 * busId is the only long field, so its accessors take and return long rather than int.
	 */
	private long busId;
	private int useType;
	private int useScene;
	private int publishId;
	private int limit;
	private int buyMoney;
	/**
	 * These isBuy accessors sit above the field's declaration. Java resolves a field regardless of
	 * where it is declared in the class, so the order has no effect.
	 */
	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	/**
	 * editedShareUrl, like color and title, stays null until its setter is called, so readers
	 * should expect null.
	 */
	private String editedShareUrl;
	private int isBuy;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getPublishId() {
		return publishId;
	}

	public void setPublishId(int publishId) {
		this.publishId = publishId;
	}


	public int getReduceCost() {
		return reduceCost;
	}

	public void setReduceCost(int reduceCost) {
		this.reduceCost = reduceCost;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUseType() {
		return useType;
	}

	public void setUseType(int useType) {
		this.useType = useType;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}


	public long getBusId() {
		return busId;
	}

	public void setBusId(long busId) {
		this.busId = busId;
	}


	public int getUseScene() {
		return useScene;
	}

	public void setUseScene(int useScene) {
		this.useScene = useScene;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getCashLeastCost() {
		return cashLeastCost;
	}

	public void setCashLeastCost(int cashLeastCost) {
		this.cashLeastCost = cashLeastCost;
	}

	public int getBuyMoney() {
		return buyMoney;
	}

	public void setBuyMoney(int buyMoney) {
		this.buyMoney = buyMoney;
	}

	public String getEditedShareUrl() {
		return editedShareUrl;
	}

	public void setEditedShareUrl(String editedShareUrl) {
		this.editedShareUrl = editedShareUrl;
	}
}
