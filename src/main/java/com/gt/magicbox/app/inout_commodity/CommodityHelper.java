/*
 * Shared static helpers for the commodity in/out screens. They set up Activity content, view
 * models, the toolbar and status bar, and build pickers, spans and list decorations. They resolve
 * the shop id for ERP URLs and shop pickers, and format money and quantities. They total, search
 * and merge lists of selected commodities that carry batch numbers or SN codes. The public static
 * fields hold state shared between screens, set by callers. sTmpBarCodeInfoList must be filled
 * before filterSelectedBatchCodes or initSelectedSnCodes run, since both return early without
 * changes when it is null or empty.
 */
package com.gt.magicbox.app.inout_commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MessageActivity;
import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.app.inout_commodity.vm.BaseViewModel;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.SimpleDividerDecoration;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.utils.CalFloatDoubleUtils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.StatusBarUtilV1;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.orhanobut.hawk.Hawk;

import io.reactivex.ObservableEmitter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Stateless apart from the public static fields, which any caller may overwrite; values stay until
 * replaced, so a screen reading them sees whatever the last writer stored.
 */
public class CommodityHelper {
    public static final String EX_COMMODITY = "ex_commodity";
    
    /**
     * 普通的商品没有批次号和SN码
     */
    public static final int NORMAL_COMMODITY = 0;
    /**
     * 批次号商品类型
     */
    public static final int BATCH_CODE_COMMODITY = 1;
    /**
     * SN商品类型
     */
    public static final int SN_CODE_COMMODITY = 2;
    /**
     * 编辑商品时最大的数量
     */
    public static final double MAX_EDIT_COUNT = 999999;

    /**
     * 商品数量编辑时最多保留的小数位数
     */
    public static final int EDIT_COUNT_DECIMAL_LEN = 4;
    
    /**
     * 临时保存的ERP应用数据
     */
    public static AppErpListBean sTmpAppErpListBean;
    /**
     * token
     */
    public static String MK_TOKEN;
    /**
     * partnerId
     */
    public static String PARNTER_ID;
    /**
     * 商家店铺Id
     */
    public static String SHOP_IDES;
    
    /**
     * 临时保存的是否允许为负标记
     */
    public static boolean sTmpNegative;
    /**
     * 临时保存的已选商品列表
     */
    public static List<CommodityBarCodeInfoBean> sTmpBarCodeInfoList;

    /**
     * 创建viewModel
     */
    @NonNull
    public static <T extends BaseViewModel> T createVm(BaseActivity activity, @NonNull Class<T> clz) {
        // The provider is scoped to the activity, so repeated calls with the same class inside one
        // activity return the same instance; setLife is still applied on every call.
        T viewModel = ViewModelProviders.of(activity).get(clz);
        viewModel.setLife(activity);
        return viewModel;
    }

    /**
     * 使用Binding方法加载View
     * @param activity 上下文对象
     * @param layoutId layoutId
     * @return 返回DataBing对象
     */
    @NonNull
    public static <T extends ViewDataBinding> T
    dataBindingContentView(BaseActivity activity, @LayoutRes int layoutId) {
        // Inflated with no parent and not attached; setContentView below then makes the root the
        // whole content view.
        ViewDataBinding dataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        activity.setContentView(dataBinding.getRoot());
        // Binding lifecycle owner lets observable data bound in the layout update while the
        // activity is active.
        dataBinding.setLifecycleOwner(activity);
        // Unchecked cast; if T does not match the binding class generated for layoutId, the
        // ClassCastException surfaces at the caller's assignment.
        return (T) dataBinding;
    }

    /**
     * 设置窗口透明
     * hex: 标题栏的颜色 #FFFFFF
     */
    public static void setStatusBarTransparent(BaseActivity activity, String hex) {
        // Only the exact literals "#FFFFFF" or "#ffffff" count as white; mixed case, short forms
        // like "#FFF" or an alpha prefix give false.
        boolean bColor = judgeWhite(hex);
        StatusBarUtilV1.transparencyBar(bColor, activity);
    }

    public static boolean judgeWhite(@Nullable String hex) {
        // Null or empty hex is treated as not white, so no null check is needed by callers.
        return !TextUtils.isEmpty(hex) && (hex.equals("#FFFFFF") || hex.equals("#ffffff"));
    }

    public static String takeMaxLength(String content, int maxLen) {
        // Null or empty content and negative maxLen fall through and return content unchanged.
        if (!TextUtils.isEmpty(content)&&maxLen>=0) {
            if(maxLen==0){
                return "";
            }
            // Example: ("abcdef", 3) gives "abc...", so the result can be up to maxLen + 3 chars;
            // ("abc", 3) is returned unchanged.
            if(content.length()>maxLen) {
                return content.substring(0, maxLen) + "...";
            }
        }
        return content;
    }

    public static void commonSetH5ToolBar(BaseActivity activity, AppH5ToolBar mTbToolBar, String title,
                                          View.OnClickListener refresh) {
        // Back icon and home button both just finish the activity; the message button opens
        // MessageActivity on top; refresh is passed through as given, and may be null.
        mTbToolBar.setCententText(title);
        mTbToolBar.setCententVisibility(true);
        mTbToolBar.setBackIconVisibility(true);
        mTbToolBar.setBackIconListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mTbToolBar.setMessageButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,MessageActivity.class);
                activity.startActivity(intent);
            }
        });
        mTbToolBar.setRefreshButtonLayoutClick(refresh);
        mTbToolBar.setHomeButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static String getUrl(AppErpListBean bean, String url) {
        // Appends "&shopId=" only when the URL has no shopId yet; it assumes a query string
        // already exists, since it never adds "?".
        String tmpUrl = url;
        if(url!=null) {
            if (!url.contains("shopId")) {
                if (bean != null) {
                    // For these four ERP ids the URL is left without a shop id; when bean is null
                    // the id comes from the stored "shopId" fallback in getInnerShopId.
                    if (bean.getId() != 31 && bean.getId() != -50 && bean.getId() != -150 && bean.getId() != -151) {
                        tmpUrl = url + "&shopId=" + getInnerShopId(bean);
                    }
                } else {
                    tmpUrl = url + "&shopId=" + getInnerShopId(bean);
                }
            }
        }
        return tmpUrl;
    }
    
    private static long getInnerShopId(AppErpListBean bean){
        // Mapped shop id must be strictly greater than this threshold to be used. With ERP model
        // "55" the threshold is -1, so a mapped id of 0 is accepted; otherwise 0 falls back to the
        // Hawk value stored under "shopId".
        int shopShowType = 0;//ERP模式为55时，店铺Id为0也有效
        if(null!=bean&&"55".equals(bean.getErpModel())){
            shopShowType = -1;
        }
        // Example: bean id mapped to 0 with model "55" gives 0 > -1, so it returns 0; the same
        // mapping with another model gives 0 > 0 false, so the stored "shopId" is returned.
        long tmpShopId = null!=bean&&PushDataHelper.getErpInnerShopIdMap(bean.getId())>shopShowType?
                PushDataHelper.getErpInnerShopIdMap(bean.getId()):HawkUtils.getHawkData("shopId");
        return tmpShopId;
    }
    
    /**
     * 尝试获取店铺列表
     */
    public static List<ShopInfoBean.ShopsEntity> try2GetShopList(AppErpListBean bean) {
        // Without a bean there is no ERP id to look up, so no list is returned.
        if (bean == null) {
            return null;
        }

        List<ShopInfoBean.ShopsEntity> list = PushDataHelper.getErpInnerShopList(bean.getId());
        // An ERP-specific list that is null or empty is replaced by the globally stored
        // "ShopList", which may itself be null.
        if(list==null || list.size()<=0){
            list = Hawk.get("ShopList");
        }
        
        if (list == null) {
            return null;
        }

        return list;
    }

    /**
     * 初始化选项选项
     */
    public static OptionsPickerView<Object> initOptionPicker(BaseActivity activity, List<ShopInfoBean.ShopsEntity> shopList,
                                                             AppErpListBean bean, OnOptionsSelectListener listener) {
        // Returns null for a null bean or shop list, so callers must null-check before showing;
        // the picker is built but not shown here.
        if (bean == null) {
            return null;
        }

        if (shopList == null) {
            return null;
        }

        long tmpShopId = getInnerShopId(bean);

        OptionsPickerView pickerView = null;
        // Initial selection is the shop whose id equals the resolved current shop id; with no
        // match, or an empty list, it stays at the first item. If ids repeat, the last match wins.
        int index = 0;
        List<String> shopNames = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            shopNames.add(shopList.get(i).getBusinessName());
            if(tmpShopId==shopList.get(i).getId()){
                index = i;
            }
        }
        pickerView = new OptionsPickerBuilder(activity, listener)
                .setContentTextSize(16)//设置选项文字大小
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(index, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFF5F5F5)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(0xFF0991FD)
                .setSubmitColor(0xFF0991FD)
                .setTextColorCenter(0xFF333333)
                .isRestoreItem(true)
                .isCenterLabel(false)//滚轮文字是否只显示中间选中项的Label，及把label对齐到中间选中Item
                .setOutSideColor(0x7f000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int option3) {

                    }
                })
                .setDecorView((ViewGroup) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                .build();

        // Only names are given to the picker, so the listener's option index is the caller's key
        // back into shopList.
        pickerView.setPicker(shopNames);
        return pickerView;
    }

    public static CharSequence getValueColorText(String keyText, String valueText, int valueColor) {
        String totalText = keyText + valueText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalText);
        // Span covers only the value part. Example: key "Total: " plus value "12" colours
        // characters 7 to 9. INCLUSIVE_EXCLUSIVE means text later inserted at the span start also
        // takes the colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(valueColor), keyText.length(),
                spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static CharSequence getRelativeSizeText(CharSequence text, int start, int end,
                                                   float relSize) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // start and end must satisfy 0 <= start <= end <= text length, otherwise setSpan throws.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(relSize), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static String formatMoney(double money) {
        // Locale.US keeps the decimal point as '.' on any device locale; rounding is to two
        // places, e.g. 3.456 gives "¥3.46".
        return String.format(Locale.US, "¥%.2f", money);
    }

    public static String formatNumWith4Decimal(double num) {
        // Double.toString switches to scientific form for large and small magnitudes, so such
        // strings are converted to plain digits first.
        String numStr = Double.toString(num);
        if (numStr.indexOf('E') >= 0) {
            // Example: 1.0E7 becomes "10000000", which has no dot and is returned as is by the
            // next check.
            numStr = new BigDecimal(numStr).toPlainString();
        }
        int indexOfDot = numStr.lastIndexOf(".");
        if (indexOfDot < 0) {
            return numStr;
        } else if (indexOfDot == 0 && 1 == numStr.length()) {
            return "0";
        }

        // Up to four fraction digits are kept as printed; a fraction that parses to zero is
        // dropped. Example: "2.0" gives "2", "1.25" stays "1.25".
        if (indexOfDot >= 0 && numStr.length() > indexOfDot + 1
                && numStr.substring(indexOfDot + 1).length() <= EDIT_COUNT_DECIMAL_LEN) {
            double tailValue = Double.parseDouble(numStr.substring(indexOfDot + 1));
            if (tailValue == 0) {
                return numStr.substring(0, indexOfDot);
            } else {
                return numStr;
            }
        }

        // More than four fraction digits are rounded to exactly four. Example: 1.23456 gives
        // "1.2346", and 1.0E-5 (plain "0.000010") gives "0.0000".
        return String.format(Locale.US, "%.4f", num);
    }

    public static void showProduceDateSelectDialog(Context context, OnTimeSelectListener listener) {
        // The same instant serves as the range end and as the initial date, so dates after today
        // cannot be picked.
        Calendar selectDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this sets the range start to 1 January 1970.
        startDate.set(1970, 0, 1);

        int dialogColor = Color.parseColor("#FF0991FD");
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setSubmitColor(dialogColor)
                .setCancelColor(dialogColor)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, selectDate)
                .build();
        timePickerView.setDate(selectDate);
        timePickerView.show();
    }

    public static void showProductUnitSelectDialog(Activity activity, List<CommodityBarCodeInfoBean.ViceUnitsBean> viceUnitsList,
                                                   OnOptionsSelectListener listener) {
        // Starts on the first unit and shows immediately, unlike initOptionPicker, which returns
        // the picker unshown.
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, listener)
                .setContentTextSize(16)//设置选项文字大小
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 0)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFF5F5F5)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(0xFF0991FD)
                .setSubmitColor(0xFF0991FD)
                .setTextColorCenter(0xFF333333)
                .isRestoreItem(true)
                .isCenterLabel(false)//滚轮文字是否只显示中间选中项的Label，及把label对齐到中间选中Item
                .setOutSideColor(0x7f000000)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                .build();

        pickerView.setPicker(viceUnitsList);
        pickerView.show();
    }

    public static CalCommodityListResult calCommodityList(List<CommodityBarCodeInfoBean> dataList, ObservableEmitter emitter) {
        // Null or empty input gives a result with all totals zero.
        if (dataList == null || dataList.isEmpty()) {
            return new CalCommodityListResult();
        } else {
            CalCommodityListResult result = new CalCommodityListResult();
            for (CommodityBarCodeInfoBean commodity : dataList) {
                //判断销毁
                if(emitter!=null && emitter.isDisposed()){
                    return new CalCommodityListResult();
                }
                
                // Totals accumulate through CalFloatDoubleUtils rather than raw double arithmetic:
                // count is the sum of editCount, price the sum of editCount times unit price.
                result.totalCount = CalFloatDoubleUtils.add(result.totalCount, commodity.editCount);
                result.totalPrice = CalFloatDoubleUtils.add(result.totalPrice,
                        CalFloatDoubleUtils.multiply(commodity.editCount, commodity.getCommodityUnitPrice()));
            }
            // typeCount is the number of list entries, so two entries for the same product count
            // twice.
            result.typeCount = dataList.size();
            return result;
        }
    }

    public static List<CommodityBarCodeInfoBean> searchBatchCode(String keyword, List<CommodityBarCodeInfoBean> commodityList, ObservableEmitter emitter) {
        List<CommodityBarCodeInfoBean> tmpDatas = new ArrayList<>();
        // commodityList and keyword must be non-null, and every entry needs batch content;
        // disposal stops the scan and returns the matches found so far.
        for (CommodityBarCodeInfoBean bean : commodityList) {
            //判断销毁
            if(emitter!=null && emitter.isDisposed()){
                break;
            }
            
            String batchCodeStr = bean.getBatchCodeContent().batchNo;
            // Case-sensitive substring match; an empty keyword matches every entry with a non-null
            // batch number.
            if (batchCodeStr != null && batchCodeStr.contains(keyword)) {
                tmpDatas.add(bean);
            }
        }
        return tmpDatas;
    }

    public static List<CommoditySnCodeInfoBean.ContentBean> searchSnCode(
            String keyword,
            List<CommoditySnCodeInfoBean.ContentBean> dataList,
            ObservableEmitter emitter
    ) {
        List<CommoditySnCodeInfoBean.ContentBean> result = new ArrayList<>();
        // Same rules as searchBatchCode: non-null list and keyword, case-sensitive contains, and
        // the partial result is returned on disposal.
        for (CommoditySnCodeInfoBean.ContentBean sn : dataList) {
            //判断销毁
            if(emitter!=null && emitter.isDisposed()){
                break;
            }

            String snString = sn.sn;
            if (snString != null && snString.contains(keyword)) {
                result.add(sn);
            }
        }
        return result;
    }

    /**
     * 合并重复商品
     */
    public static List<CommodityBarCodeInfoBean> filterDuplicateCommodity(
            CommodityUpdateMsgBean recvBean,
            List<CommodityBarCodeInfoBean> tmpDatas,
            boolean ignoreLimit
    ) {
        // The returned list starts as a copy of all received items; each received item merged into
        // an existing entry is removed, so only unmatched ones come back.
        List<CommodityBarCodeInfoBean> leaveCommodity = new ArrayList<>(recvBean.commodityList);
        // The whole received batch is classed by its first item, so the list must not be empty,
        // and mixed types are handled as the first one's type.
        int commodityType = recvBean.commodityList.get(0).getCommodityType();
        if (commodityType == BATCH_CODE_COMMODITY) {
            for (ListIterator iterator = recvBean.commodityList.listIterator();
                 iterator.hasNext(); ) {
                CommodityBarCodeInfoBean recvBarCode = (CommodityBarCodeInfoBean) iterator.next();

                // 没有录入批次信息时使用批次内容
                String batchNo;
                String expDate;
                double editCount;
                CommodityInputBatchCodeBean batchCodeInputBean = recvBarCode.getInputBatchCodeBean();
                // Manually entered batch data takes priority over the batch content from the
                // server, for both the key and the quantity added.
                if (batchCodeInputBean != null) {
                    batchNo = batchCodeInputBean.batchCode;
                    expDate = batchCodeInputBean.produceDate;
                    editCount = batchCodeInputBean.editCount;
                } else {
                    CommodityBatchInfoBean.ContentBean batchInfoBean = recvBarCode.getBatchCodeContent();
                    batchNo = batchInfoBean.batchNo;
                    expDate = batchInfoBean.expDate;
                    editCount = recvBarCode.editCount;
                }

                for (ListIterator iterator2 = tmpDatas.listIterator(); iterator2.hasNext(); ) {
                    CommodityBarCodeInfoBean tmpBean = (CommodityBarCodeInfoBean) iterator2.next();
                    CommodityInputBatchCodeBean keyBean = tmpBean.getInputBatchCodeBean();
                    CommodityBatchInfoBean.ContentBean keyBean2 = tmpBean.getBatchCodeContent();
                    // An existing entry matches when either its entered batch data or its batch
                    // content has the same batch number and date; one received item can merge into
                    // several existing entries if more than one matches.
                    if (tmpBean.getCommodityType() == BATCH_CODE_COMMODITY 
                            && ((keyBean != null
                                && batchNo.equals(keyBean.batchCode)
                                && expDate.equals(keyBean.produceDate))
                            || (keyBean2 != null
                                && batchNo.equals(keyBean2.batchNo)
                                && expDate.equals(keyBean2.expDate)))) {
                        double newEditCount = CalFloatDoubleUtils.add(tmpBean.editCount, editCount);
                        // Merged quantity is capped at the entry's stock amount unless ignoreLimit
                        // is set. Example: existing 3 plus received 4 with stock 5 gives 5; with
                        // ignoreLimit it gives 7.
                        if (CalFloatDoubleUtils.compare(newEditCount, tmpBean.getCommodityAmount()) > 0 && !ignoreLimit) {
                            newEditCount = tmpBean.getCommodityAmount();
                        }
                        tmpBean.setEditCount(newEditCount);
                        leaveCommodity.remove(recvBarCode);
                    }
                }
            }
        } else if (commodityType == SN_CODE_COMMODITY) {
            for (ListIterator iterator = recvBean.commodityList.listIterator();
                 iterator.hasNext(); ) {
                CommodityBarCodeInfoBean recvBarCode = (CommodityBarCodeInfoBean) iterator.next();

                List<String> snCodes = recvBarCode.getInputSnCodes();
                String barCode = recvBarCode.getCommodityBarCode();
                for (int i = 0; i < tmpDatas.size(); ++i) {
                    CommodityBarCodeInfoBean tmpBean = tmpDatas.get(i);
                    List<String> tmpSnCodes = tmpBean.getInputSnCodes();
                    if (tmpBean.getCommodityType() == SN_CODE_COMMODITY
                            && barCode != null && barCode.equals(tmpBean.getCommodityBarCode())) {
                        // Remove then add forms a union with the received codes moved to the end,
                        // so no code appears twice.
                        tmpSnCodes.removeAll(snCodes);
                        tmpSnCodes.addAll(snCodes);

                        double tmpAmount = tmpSnCodes.size();
                        // When the union exceeds stock, only the first stock-many codes are kept,
                        // which drops the newest received codes first. Example: existing [A,B],
                        // received [B,C], stock 2: union [A,B,C] is cut to [A,B], editCount 2.
                        if (tmpAmount > tmpBean.getCommodityAmount() && !ignoreLimit) {
                            tmpAmount = tmpBean.getCommodityAmount();
                            List<String> tmpEditSnCodeList = new ArrayList<>(tmpSnCodes.subList(0, (int) tmpAmount));
                            tmpBean.setInputSnCodes(tmpEditSnCodeList);
                            tmpEditSnCodeList = tmpBean.getInputSnCodes();
                        }

                        // editCount always follows the final SN list size, or the capped amount.
                        tmpBean.setEditCount(tmpAmount);
                        leaveCommodity.remove(recvBarCode);
                    }
                }
            }
        }
        // For NORMAL_COMMODITY, or any other type, nothing merges and every received item is
        // returned.
        return leaveCommodity;
    }

    /**
     * 用新录入的SN码覆盖已选商品的SN码
     */
    public static List<CommodityBarCodeInfoBean> updateDuplicateSnCommodity(
            CommodityUpdateMsgBean recvBean,
            List<CommodityBarCodeInfoBean> tmpDatas,
            boolean ignoreLimit
    ) {
    
        // Unlike filterDuplicateCommodity, matching SN entries have their codes replaced, not
        // merged.
        List<CommodityBarCodeInfoBean> leaveCommodity = new ArrayList<>(recvBean.commodityList);
        // Removals go to this copy, not to tmpDatas, because the index loop below walks tmpDatas
        // and removing during it would skip entries; tmpDatas is rebuilt from the copy at the end.
        List<CommodityBarCodeInfoBean> CommodityList = new ArrayList<>(tmpDatas);//备份数据
        int commodityType = recvBean.commodityList.get(0).getCommodityType();
        
        if (commodityType == SN_CODE_COMMODITY) {
            for (ListIterator iterator = recvBean.commodityList.listIterator();
                 iterator.hasNext(); ) {
                CommodityBarCodeInfoBean recvBarCode = (CommodityBarCodeInfoBean) iterator.next();

                List<String> snCodes = recvBarCode.getInputSnCodes();
                String barCode = recvBarCode.getCommodityBarCode();
                
                // A received item with zero or negative count is discarded only when nothing is
                // selected yet; otherwise it still goes through matching, so an empty SN list can
                // clear an existing entry.
                if(recvBarCode.editCount<=0 && tmpDatas.isEmpty()){//当输入库存为0且已选商品为空时，直接剔除
                    leaveCommodity.remove(recvBarCode);
                    continue;
                }
                
                for (int i = 0; i < tmpDatas.size(); ++i) {
                    CommodityBarCodeInfoBean tmpBean = tmpDatas.get(i);
                    List<String> tmpSnCodes = tmpBean.getInputSnCodes();
                    if (tmpBean.getCommodityType() == SN_CODE_COMMODITY
                            && barCode != null && barCode.equals(tmpBean.getCommodityBarCode())) {
                        // Clearing mutates the bean's own list, which the copy shares, since both
                        // lists hold the same bean objects.
                        tmpSnCodes.clear();//清除原有SN码
                        if(snCodes.isEmpty()){
                            // Replacing with no codes removes the commodity from the selection
                            // entirely.
                            CommodityList.remove(tmpBean);//商品覆盖后sn码为空时剔除
                        }else {
                            tmpSnCodes.addAll(snCodes);//重新设置SN码
    
                            double tmpAmount = tmpSnCodes.size();
                            // Over-stock lists keep the first stock-many new codes. Example: new
                            // [D,E,F] with stock 2 leaves [D,E] and editCount 2.
                            if (tmpAmount > tmpBean.getCommodityAmount() && !ignoreLimit) {
                                tmpAmount = tmpBean.getCommodityAmount();
                                List<String> tmpEditSnCodeList = new ArrayList<>(tmpSnCodes.subList(0, (int) tmpAmount));
                                tmpBean.setInputSnCodes(tmpEditSnCodeList);
                                tmpEditSnCodeList = tmpBean.getInputSnCodes();
                            }
        
                            tmpBean.setEditCount(tmpAmount);
                        }
                        leaveCommodity.remove(recvBarCode);
                    }
                }
            }
        }
        // Rebuilding in place keeps the caller's list reference valid; for non-SN types the
        // contents are unchanged.
        tmpDatas.clear();
        tmpDatas.addAll(CommodityList);
        return leaveCommodity;
    }

    
    public static SimpleDividerDecoration getDividerDecoration(Context context, int dividerBgColor) {
        // Half a dp converted to pixels; the int cast can truncate to 0 on low-density screens
        // (0.5 at density 1), hence the minimum of 1 below.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics());

        // Line colour is fixed to light_gray with a left inset of dp_15; the caller's colour is
        // applied separately as the background colour.
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(context, context.getResources().getColor(R.color.light_gray),
                new Rect(context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0, 0));
        decoration.setDividerHeight(dividerHeight > 0 ? dividerHeight : 1);
        decoration.setDividerBgColor(dividerBgColor);
        return decoration;
    }

    public static TextView getEmptyView(Context context, int stringResId) {
        TextView tvHint = new TextView(context);
        tvHint.setTextColor(context.getResources().getColor(R.color.color_999999));
        // Size is given in raw pixels because the dimension is already resolved to pixels, so it
        // is not scaled a second time.
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp_14));
        tvHint.setText(stringResId);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_40));
        return tvHint;
    }
    
    /**
     * 过滤掉已经选择了的批次
     */
    public static void filterSelectedBatchCodes(List<CommodityBarCodeInfoBean> tmpDatas){
    
        // The reference list is the shared static selection, so it must be assigned before this is
        // called.
        List<CommodityBarCodeInfoBean> tmpBarCodes = CommodityHelper.sTmpBarCodeInfoList;
        if(tmpDatas==null || tmpDatas.isEmpty() || tmpBarCodes==null || tmpBarCodes.isEmpty()){
            return;
        }
        
        // Iterating a copy while removing from tmpDatas avoids ConcurrentModificationException;
        // removal uses equals, so the first equal element is removed each time.
        List<CommodityBarCodeInfoBean> arr = new ArrayList<>(tmpDatas);
        for (CommodityBarCodeInfoBean codeInfoBean:tmpBarCodes) {//遍历所有选择过的批次码
            for (CommodityBarCodeInfoBean data: arr) {//遍历列表
                String batchCodeStr = codeInfoBean.getOutputBatchNo();
                // Batches are compared by output batch number only; entries whose stored number is
                // null never cause removal.
                if(batchCodeStr!=null && batchCodeStr.equals(data.getOutputBatchNo())){
                    tmpDatas.remove(data);//如果是已选批次则从列表中删除
                }
            }
        }
    }
    
    /**
     * 批次码或者sn码已经选择了的，作为已选状态
     */
    public static void initSelectedSnCodes(CommodityBarCodeInfoBean barCodeInfoBean,
                CommoditySnCodeInfoBean tmpSnCodeInfoBean,
                List<String> selectSnCodeList){
    
        // Reads the shared static selection; barCodeInfoBean must be non-null because its barcode
        // is read before the early-return check.
        List<CommodityBarCodeInfoBean> tmpBarCodes = CommodityHelper.sTmpBarCodeInfoList;
        List<CommoditySnCodeInfoBean.ContentBean> tmpDatas =
                tmpSnCodeInfoBean!=null&&tmpSnCodeInfoBean.content!=null?
                        tmpSnCodeInfoBean.content:null;
    
        String barCodeStr = barCodeInfoBean.getCommodityBarCode();
        if(tmpDatas==null || tmpDatas.isEmpty() || tmpBarCodes==null || tmpBarCodes.isEmpty()){
            return;
        }
        for (CommodityBarCodeInfoBean codeInfoBean:tmpBarCodes) {//遍历所有选择过的批次码和sn码
            // Only the first selected SN-type entry with the same barcode is used; the break below
            // stops after it even if it has no codes.
            if(codeInfoBean.getCommodityType() == CommodityHelper.SN_CODE_COMMODITY&&null!=barCodeStr&&
                            barCodeStr.equals(codeInfoBean.getCommodityBarCode())){
            
                List<String> mSnCodeList = codeInfoBean.getInputSnCodes();
                if(mSnCodeList!=null&&!barCodeStr.isEmpty()){//商品列表对照已经选择sn码，之前已经选择了的标记为选择状态
                    // selectSnCodeList is rebuilt to match the stored codes, while flags are only
                    // set to true, never reset on items that are not found.
                    selectSnCodeList.clear();
                    for (CommoditySnCodeInfoBean.ContentBean data: tmpDatas) {//遍历列表
                        if(mSnCodeList.contains(data.sn)){
                            data.selected = true;//已选码状态
                            selectSnCodeList.add(data.sn);
                        }
                    }
                }
                break;
            }
        }
    }
    
    public static void showOrHideCodeSearchKb(EditText mEtBatchCodeSearch, View searchBar, boolean bShow) {
        if (bShow) {
            // Showing happens at once; hiding only happens if the field has focus.
            SystemUtils.showKeyBoard(mEtBatchCodeSearch);
        } else if (mEtBatchCodeSearch.isFocused()) {
            // Focus moves to the search bar first, and hiding is posted so it runs on a later loop
            // pass, after the focus change settles.
            searchBar.requestFocus();
            searchBar.post(new Runnable() {
                @Override
                public void run() {
                    SystemUtils.hideSoftInput(mEtBatchCodeSearch);
                }
            });
        }
    }

    public static String double2String(double value) {
        // Whole numbers print without a fraction: 3.0 gives "3" when double2Long returns 3, while
        // 2.5 gives "2.5". Non-whole values use Double.toString, which may be scientific, such as
        // "1.0E-5".
        long tmpValue = CalFloatDoubleUtils.double2Long(value);
        if(CalFloatDoubleUtils.compare(value, tmpValue)==0){
            return tmpValue+"";
        }else{
            return value+"";
        }
    }

    public static void addEditFilters(EditText etName, InputFilter filter) {
        InputFilter[] filters = etName.getFilters();
        if (filters != null) {
            boolean contain = false;
            for (int i = 0; i < filters.length; i++) {
                // Presence is checked by identity, so an equal but distinct filter instance is
                // still appended.
                if (filters[i] == filter) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                // The new filter goes last, so it runs after the filters already on the field.
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[newFilters.length - 1] = filter;
                etName.setFilters(newFilters);
            }
        } else {
            InputFilter[] newFilters = new InputFilter[1];
            newFilters[0] = filter;
            etName.setFilters(newFilters);
        }
    }

    public static List<CommodityBarCodeInfoBean> translate(CommodityBarCodeInfoBean originData,
                                                           CommodityBatchInfoBean contentRatioBean) {
        List<CommodityBarCodeInfoBean> tmpCommodityBarCodes = new ArrayList<>();
        // One copy of originData per batch content entry; a null bean or content gives an empty
        // list, not null.
        if (contentRatioBean != null && contentRatioBean.content != null) {
            for (CommodityBatchInfoBean.ContentBean contentBean : contentRatioBean.content) {
                tmpCommodityBarCodes.add(originData.copyWith(contentBean));
            }
        }
        return tmpCommodityBarCodes;
    }

    public static CommoditySnCodeInfoBean createTestSnCodeInfoBean() {
        CommoditySnCodeInfoBean testSnCodeInfoBean = new CommoditySnCodeInfoBean();
        testSnCodeInfoBean.content = new ArrayList<>();
        // Builds three sample SN entries with random values: amount is a digit 0 to 9, the code is
        // "123" followed by that digit and the stored amount is digit + 1, so 1 to 10. Codes may
        // repeat.
        for (int i = 0; i < 3; ++i) {
            CommoditySnCodeInfoBean.ContentBean snBean = new CommoditySnCodeInfoBean.ContentBean();
            long amount = (long) (Math.random() * 10);
            snBean.sn = "123" + amount;
            snBean.amount = amount + 1;
            testSnCodeInfoBean.content.add(snBean);
        }

        return testSnCodeInfoBean;
    }

    /**
     * Result of calCommodityList; all fields default to zero, which is also the value returned for
     * empty input or disposal.
     */
    public static class CalCommodityListResult {
        public double totalCount;
        public double totalPrice;
        public long typeCount;
    }
}
