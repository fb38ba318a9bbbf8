package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of a member settlement. */
public class MemberCountMoneyBean implements Serializable {
}
