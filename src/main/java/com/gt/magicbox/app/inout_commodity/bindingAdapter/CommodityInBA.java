package com.gt.magicbox.app.inout_commodity.bindingAdapter;

/**
 * 商品出入库首页：绑定适配器
 *
 */
public class CommodityInBA {
}
