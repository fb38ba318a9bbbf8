// Stand-in for the Allinpay uSDK (com.allinpay.usdk) ResponseData: what the payment app answered.
package com.allinpay.usdk.core.data;

public class ResponseData extends BaseData {
}
