package com.gt.magicbox.bean;

import java.io.Serializable;

/** Member card details of a CardBean. */
public class CardDetailVO implements Serializable {
}
