/*
 * Holds one card's images, union name and ids, card name, type, price, status, two colours,
 * creation time and two nested detail objects, each read and written through its own accessors.
 * Being Serializable, it can be written as a whole, but only if the nested CardDetailVO and
 * CardDetailBean values are serializable too, because Java serialization fails on a non-null field
 * whose type is not serializable. toString renders most fields on a single line.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * Card Bean
 */
public class CardBean implements Serializable{

  private String image;

  private String unionImage;

  private String unionName;

  private CardDetailVO cardDetailVO;

  private long createTime;

  private String status;

  private String illustration;

  private double cardPrice;

  private int cardType;

  private String cardName;

  private String color1;

  private String color2;

  private int activityId;

  private int unionId;

  /**
   * Kept as a String, while unionId and cardId are ints.
   */
  private String unionMemberId;

  private int cardId;

  private CardDetailBean unionCardConsumeDetail;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getUnionImage() {
    return unionImage;
  }

  public void setUnionImage(String unionImage) {
    this.unionImage = unionImage;
  }

  public String getUnionName() {
    return unionName;
  }

  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }

  public CardDetailVO getCardDetailVO() {
    return cardDetailVO;
  }

  public void setCardDetailVO(CardDetailVO cardDetailVO) {
    this.cardDetailVO = cardDetailVO;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getIllustration() {
    return illustration;
  }

  public void setIllustration(String illustration) {
    this.illustration = illustration;
  }

  /**
   * Returns the same value as getCardPrice, since both read cardPrice.
   */
  public double isCardPrice() {
    return cardPrice;
  }

  public void setCardPrice(double cardPrice) {
    this.cardPrice = cardPrice;
  }

  public double getCardPrice() {
    return cardPrice;
  }

  public int getCardType() {
    return cardType;
  }

  public void setCardType(int cardType) {
    this.cardType = cardType;
  }

  public String getCardName() {
    return cardName;
  }

  public void setCardName(String cardName) {
    this.cardName = cardName;
  }

  public String getColor1() {
    return color1;
  }

  public void setColor1(String color1) {
    this.color1 = color1;
  }

  public String getColor2() {
    return color2;
  }

  public void setColor2(String color2) {
    this.color2 = color2;
  }

  public int getActivityId() {
    return activityId;
  }

  public void setActivityId(int activityId) {
    this.activityId = activityId;
  }

  public int getUnionId() {
    return unionId;
  }

  public void setUnionId(int unionId) {
    this.unionId = unionId;
  }

  public String getUnionMemberId() {
    return unionMemberId;
  }

  public void setUnionMemberId(String unionMemberId) {
    this.unionMemberId = unionMemberId;
  }

  public int getCardId() {
    return cardId;
  }

  public void setCardId(int cardId) {
    this.cardId = cardId;
  }

  public CardDetailBean getUnionCardConsumeDetail() {
    return unionCardConsumeDetail;
  }

  public void setUnionCardConsumeDetail(CardDetailBean unionCardConsumeDetail) {
    this.unionCardConsumeDetail = unionCardConsumeDetail;
  }

  /**
   * Leaves out image, unionImage and unionName. Nested objects print through their own toString,
   * or as null when unset. activityId and unionId are wrapped in single quotes even though they
   * are ints, so an activityId of 7 prints as activityId='7'.
   */
  @Override
  public String toString() {
    return "CardBean{" + "createTime="
            + createTime + ", cardDetailVO="
            + cardDetailVO + ", status='"
            + status + '\'' + ", illustration='"
            + illustration + '\'' + ", cardPrice="
            + cardPrice + ", cardType="
            + cardType + ", cardName='"
            + cardName + '\'' + ", color1='"
            + color1 + '\'' + ", color2='"
            + color2 + '\'' + ", activityId='"
            + activityId + '\'' + ", unionId='"
            + unionId + '\'' + ", unionMemberId='"
            + unionMemberId + '\'' + ", cardId="
            + cardId + ", unionCardConsumeDetail="
            + unionCardConsumeDetail + '}';
  }
}
