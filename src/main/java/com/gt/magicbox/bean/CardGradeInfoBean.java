package com.gt.magicbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps grade types in a public list that starts empty rather than null, and each GradeType entry
 * exposes a name, an id, a discount, an apply type and a buy amount.
 */
public class CardGradeInfoBean {

    public List<GradeType> gradeType=new ArrayList<>();

    public static class GradeType{
        public String gt_name="";
        public int gt_id;
        public int gr_discount;
        public int applyType;
        public double buyMoney;
    }

}
