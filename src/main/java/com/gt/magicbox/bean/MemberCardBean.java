package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** A times card and its recharge tiers. */
public class MemberCardBean implements Serializable {
    public List<Recharge> recharges;
    public int frequency;

    public static class Recharge implements Serializable {
        public double money;
        public int number;
        public int giveCount;
    }
}
