package com.gt.magicbox.bean;

/**
 * @Description: 聚合支付接口 发送查询、成功付款状态轮询的 消息体
 */
public class CreatedOrderBean {
	/**
	 * Both fields start as "", so they stay non-null unless null is assigned directly.
	 */
	public String orderNo="";// 服务器返回的商家订单号
	public String qrUrl="";//顾客微信扫描后显示的商品二维码链接
}
