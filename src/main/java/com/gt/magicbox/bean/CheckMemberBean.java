package com.gt.magicbox.bean;

import java.io.Serializable;

/** A member found by phone or card: the same fields as MemberNfcBean. */
public class CheckMemberBean extends MemberNfcBean implements Serializable {
}
