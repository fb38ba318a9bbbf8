/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.gt.magicbox.bean;

public class RxbusUpdatePersonalAdapterBean {
}
