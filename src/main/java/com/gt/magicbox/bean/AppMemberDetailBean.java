package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** A member with their card, points, fen coins and coupons. */
public class AppMemberDetailBean implements Serializable {
    private CardDetailVOBean cardDetailVO;
    private JifenDetailVOBean jifenDetailVO;
    private MemberDetailVOBean memberDetailVO;
    private FenbiDetailVOBean fenbiDetailVO;
    private DfCardDetailVOBean dfCardDetailVO;

    public CardDetailVOBean getCardDetailVO() {
        return cardDetailVO;
    }

    public JifenDetailVOBean getJifenDetailVO() {
        return jifenDetailVO;
    }

    public MemberDetailVOBean getMemberDetailVO() {
        return memberDetailVO;
    }

    public FenbiDetailVOBean getFenbiDetailVO() {
        return fenbiDetailVO;
    }

    public DfCardDetailVOBean getDfCardDetailVO() {
        return dfCardDetailVO;
    }

    public static class CardDetailVOBean implements Serializable {
        private int isCard;
        private double discount;
        private String cardNo;
        private int isMemberDiscount;
        private int inputPwd;
        private int isStored;
        private double money;
        private String gradeName;
        private long gtId;
        private int isBandingCanteen;
        private int isbandingNFC;
        private long mcId;
        private long receiveDate;

        public int getIsCard() {
            return isCard;
        }

        public double getDiscount() {
            return discount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getIsMemberDiscount() {
            return isMemberDiscount;
        }

        public int getInputPwd() {
            return inputPwd;
        }

        public int getIsStored() {
            return isStored;
        }

        public double getMoney() {
            return money;
        }

        public String getGradeName() {
            return gradeName;
        }

        public long getGtId() {
            return gtId;
        }

        public int getIsBandingCanteen() {
            return isBandingCanteen;
        }

        public int getIsbandingNFC() {
            return isbandingNFC;
        }

        public long getMcId() {
            return mcId;
        }

        public long getReceiveDate() {
            return receiveDate;
        }
    }

    public static class DfCardDetailVOBean implements Serializable {
        private List<DuofenCardInfoOutVOListBean> duofenCardInfoOutVOList;

        public List<DuofenCardInfoOutVOListBean> getDuofenCardInfoOutVOList() {
            return duofenCardInfoOutVOList;
        }

        public static class DuofenCardInfoOutVOListBean extends DuofenCardInfoOutVOList.DuofenCardInfoOutVOListBean implements Serializable {
        }
    }

    public static class FenbiDetailVOBean implements Serializable {
        private double fenbiMoney;
        private double fenbiRatio;
        private double fenbiStartMoney;
        private double fenbiCurrency;

        public double getFenbiMoney() {
            return fenbiMoney;
        }

        public double getFenbiRatio() {
            return fenbiRatio;
        }

        public double getFenbiStartMoney() {
            return fenbiStartMoney;
        }

        public double getFenbiCurrency() {
            return fenbiCurrency;
        }
    }

    public static class JifenDetailVOBean implements Serializable {
        private double jifenMoney;
        private double jifen;
        private double jifenRatio;
        private double jifenStartMoney;

        public double getJifenMoney() {
            return jifenMoney;
        }

        public double getJifen() {
            return jifen;
        }

        public double getJifenRatio() {
            return jifenRatio;
        }

        public double getJifenStartMoney() {
            return jifenStartMoney;
        }
    }

    public static class MemberDetailVOBean implements Serializable {
        private long id;
        private String nickName;
        private String phone;
        private String headImgUrl;
        private String name;
        private int sex;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }
    }
}
