package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of a wallet refund request. */
public class WalletReturnBean implements Serializable {
}
