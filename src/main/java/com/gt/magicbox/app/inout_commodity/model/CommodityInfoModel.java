/*
 * Holds the addresses of the stock in/out, inventory and stock-count services and offers static
 * helpers that pass an address, together with the caller's code, app id and extra parameters, to
 * the shared API service from HttpCall. Each helper returns the service's RxJava Observable as is,
 * so subscribing, threading and error handling are up to the caller.
 */
package com.gt.magicbox.app.inout_commodity.model;

import com.gt.magicbox.Constant;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommodityInfoModel {
    /**
     * /news/product/all/attrs - 进销存新  商品信息列表
     */
    private static final String BAR_CODE_INFO_URL = Constant.COMMODITY_IN_OUT_URL + "/news/product/all/attrs";
    /**
     * Unlike its private neighbours this address is public; getProductInfo sends it through the
     * same getCommodityInfo service call used for BAR_CODE_INFO_URL, so both answers are typed as
     * CommodityBarCodeInfoBean.
     */
    public static final String NEWS_PRODUCT_SCAN = Constant.COMMODITY_IN_OUT_URL + "/news/product/scan/in/out";
    private static final String BATCH_CODE_INFO_URL = Constant.COMMODITY_IN_OUT_URL + "/news/inventory/batchs";
    ///news/inventory/sns - 获取sn 商品信息列表
    private static final String SN_CODE_INFO_URL = Constant.COMMODITY_IN_OUT_URL + "/news/inventory/sns";
    /**
     * /news/stock/scan/v2/pros 扫码获取商品信息
     */
    private static final String NEWS_STOCK_SCAN_PROS_V2 = Constant.COMMODITY_IN_OUT_URL + "/news/stock/scan/v2/pros";
    /**
     * 删除盘点记录
     */
    public static final String NEWS_STOCK_DELETE = "/news/stock/delDaily/{id}";
    /**
     * These path-only constants carry no Constant.COMMODITY_IN_OUT_URL prefix, so any user must
     * resolve them against a base address, and the {id} segment of the delete path has to be
     * filled in first.
     */
    public static final String NEWS_INVENTORY_SCAN = "/news/inventory/scan";
    /**
     * 追加盘点商品
     */
    public static final String NEWS_STOCK_ADD_BATCH = "/news/stock/addBatch/stockCountPros";
    /**
     * 盘点商品添加 /news/stock/add/stockCountPros
     */
    private static final String NEWS_STOCK_ADD_STOCK_COUNT_PROS = Constant.COMMODITY_IN_OUT_URL + "/news/stock/add/stockCountPros";
    /**
     * erp_app/call/source/app/product
     */
    private static final String ERP_APP_CALL_SOURCE_PRODUCE = Constant.COMMODITY_IN_OUT_URL + "/erp_app/call/source/app/product";

    /**
     * Public so callers can compare a response code against it; nothing in this class reads it.
     */
    public static final int SUCCESS_CODE = 1001;

    /**
     * Looks up one barcode against the all-attributes product list; the params map is handed on
     * unchanged.
     */
    public static Observable<BaseResponse<CommodityBarCodeInfoBean>> getCommodityInfoFromNet(String barCode,
                                                                                            String appId, Map<String, String> params) {
        return HttpCall.getApiService().getCommodityInfo(BAR_CODE_INFO_URL, barCode, appId, params);
    }

    /**
     * Same call shape as getCommodityInfoFromNet, but the answer is typed as batch information.
     */
    public static Observable<BaseResponse<CommodityBatchInfoBean>> getBatchCodeInfoFromNet(String barCode,
                                                                                           String appId, Map<String, String> params) {
        return HttpCall.getApiService().getBatchCodeCommodityInfo(BATCH_CODE_INFO_URL, barCode, appId, params);
    }

    /**
     * Same call shape again, typed as SN-code information.
     */
    public static Observable<BaseResponse<CommoditySnCodeInfoBean>> getSnCodeInfoFromNet(String barCode,
                                                                                         String appId, Map<String, String> params) {
        return HttpCall.getApiService().getSnCodeCommodityInfo(SN_CODE_INFO_URL, barCode, appId, params);
    }
    public static Observable<BaseResponse<CommodityBarCodeInfoBean>> getProductInfo(String barCode,
                                                                                    String appId, Map<String, String> params) {
        return HttpCall.getApiService().getCommodityInfo(NEWS_PRODUCT_SCAN, barCode, appId, params);
    }
    /**
     * The stock-count scan takes an Object-valued params map and answers with a list of
     * StockCountProsAppBean rather than a single bean.
     */
    public static Observable<BaseResponse<List<StockCountProsAppBean>>> minKuScanPros(String barCode,
                                                                                      String appId,Map<String, Object> params) {
        return HttpCall.getApiService().minKuScanPros(NEWS_STOCK_SCAN_PROS_V2, barCode, appId, params);
    }
    /**
     * The response has no generic payload type, so callers get only what BaseResponse itself
     * carries.
     */
    public static Observable<BaseResponse> minKuAddStockCountPros(String barCode,
                                                                  String appId,  Map<String, Object> params) {
        return HttpCall.getApiService().minKuAddStockCountPros(NEWS_STOCK_ADD_STOCK_COUNT_PROS, barCode, appId, params);
    }
    /**
     * Searches by free text instead of a barcode, narrowed by shopId and inoutDate, which are
     * passed on unchanged.
     */
    public static Observable<BaseResponse<List<CallSourceProduceBean>>> minKuCallSourceProduce(String searchStr,
                                                                                               long shopId, long inoutDate, Map<String, Object> params) {
        return HttpCall.getApiService().minKuCallSourceProduce(ERP_APP_CALL_SOURCE_PRODUCE, searchStr, shopId, inoutDate, params);
    }
}
