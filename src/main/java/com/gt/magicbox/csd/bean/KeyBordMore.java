package com.gt.magicbox.csd.bean;

/**
 * Item of the customer-service '+' panel: the chat library's KeyBordMore (icon and label).
 */
public class KeyBordMore extends cn.quaviro.dfchatlib.model.KeyBordMore {

    public KeyBordMore(int img, String text) {
        super(img, text);
    }
}
