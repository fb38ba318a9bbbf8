// Stand-in for the Allinpay uSDK (com.allinpay.usdk) RequestData: what the app asks the payment app to do.
package com.allinpay.usdk.core.data;

public class RequestData extends BaseData {
}
