package com.gt.magicbox.bean;

import java.io.Serializable;

/** Union card consume details of a CardBean. */
public class CardDetailBean implements Serializable {
}
