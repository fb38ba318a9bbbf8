/*
 * Shows the shop's share cards as pages of a ViewPager and lets the user share, copy, save or edit
 * the card on the current page. initData fetches the card list, upData builds MyPagerAdapter from
 * it, and the page-change listener keeps selectPosition and selectShopCardInfo pointing at the
 * visible card. Tapping a page's title area first stores that page's views through initUI, then
 * fetches either website or activity data, which is turned into mProvinceListData and shown in one
 * of two wheel pickers; tapping the description area opens an edit popup instead. Choices and
 * edits go to the server through sendShopCardEdit, and for activity and description edits the
 * stored page views are refreshed once the server answers. The pickers and the edit popup read the
 * current* view fields, so initUI must have run for the tapped page before they are used.
 */
package com.gt.magicbox.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.share.adapter.CommonAdapter;
import com.gt.magicbox.app.share.adapter.ViewHolder;
import com.gt.magicbox.app.share.picker.CustomCityData;
import com.gt.magicbox.app.share.picker.CustomCityPicker;
import com.gt.magicbox.app.share.picker.CustomConfig;
import com.gt.magicbox.app.share.picker.OnCustomCityPickerItemClickListener;
import com.gt.magicbox.app.share.picker.WheelView;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.card.ShopCardActivityInfo;
import com.gt.magicbox.bean.card.ShopCardInfo;
import com.gt.magicbox.bean.card.ShopCardWebsiteInfo;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.MobShareHelper;
import com.gt.magicbox.utils.ViewUtils;
import com.gt.magicbox.utils.commonutil.BarUtils;
import com.gt.magicbox.utils.commonutil.ClipboardUtils;
import com.gt.magicbox.utils.commonutil.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.PopupWindows;
import com.gt.magicbox.widget.SquareImageView;
import com.lcw.library.imagepicker.loader.ShadowContainer;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment that owns the pager, both wheel pickers and both popups. It keeps the selected card and
 * the views of the last tapped page in fields that the network callbacks and popups write back
 * into.
 */
public class ShareFragment extends SupportFragment {

    /**
     * Switches between content, empty and error states depending on the card list request.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Copy-link button. upDataBottomUI hides it for cards whose app type is 0.
     */
    @BindView(R.id.share_copy_url)
    LinearLayout shareCopyUrl;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.parent)
    ImageView parent;

    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for the activity list popup, recreated each time initPopupWindow runs.
     */
    private CommonAdapter<ShopCardActivityInfo> mMenuAdapter;

    /**
     * Three-level picker used for website choices. It is created in initData and configured in
     * showView each time website data arrives.
     */
    private CustomCityPicker customCityPicker = null;
    /**
     * Single-level picker used for activity choices. It is configured in showActivity.
     */
    private CustomCityPicker customActivityPicker = null;

    /**
     * Name and QR code of the website entry picked in the wheel. They are set to the middle entry
     * when data arrives, moved by onChangedPosition, and sent as the title in sendShopCardEdit
     * type 1.
     */
    String websiteName;
    String websiteUrl;

    /**
     * The title, description, QR shadow container and QR image of the page last tapped, assigned
     * only through initUI. Picker and edit callbacks write into these, so they always target the
     * page whose area was tapped, not necessarily the page shown now.
     */
    TextView currentTitleText;
    TextView currentDescriptText;
    ShadowContainer currentShareCardviewQrCode;
    ImageView currentQrCodeText;
    /**
     * Activity list from the last getActivityData response. A picker position indexes into it
     * because mProvinceListData is built from it in the same order.
     */
    List<ShopCardActivityInfo> activityList = new ArrayList<>();
    /**
     * First-level wheel position last reported by onChangedPosition. onCancel resets it to 0.
     */
    private int initPosition = 0;
    /**
     * Index of the pager page currently selected. upData sets it to 0 and onPageSelected updates
     * it.
     */
    private int selectPosition;

    /**
     * Card of the selected page. It is the base for the website copy in onSelectedPosition, the id
     * sent in sendShopCardEdit, and the object whose QR code updateUI replaces.
     */
    private ShopCardInfo selectShopCardInfo;
    /**
     * Last website response. The picker's position arguments index into its public list.
     */
    private ShopCardWebsiteInfo mShopCardWebsiteInfo;
    MyPagerAdapter CardListAdapter;
    /**
     * Card list from the server. MyPagerAdapter reads it for its count and its pages, so it must
     * be assigned before the adapter is set.
     */
    private List<ShopCardInfo> shopCardInfos;

    /**
     * 选择器数据
     */
    private List<CustomCityData> mProvinceListData = new ArrayList<>();


    /**
     * wheel可见的item数目
     */
    private int visibleItems = 9;

    /**
     * 选择器滚轮类型
     */
    public CustomConfig.WheelType mWheelType = CustomConfig.WheelType.PRO_CITY_DIS;
    /**
     * Activity picker uses a single-level wheel, while mWheelType above gives the website picker
     * three levels.
     */
    public CustomConfig.WheelType mWheelActivityType = CustomConfig.WheelType.PRO;
    /**
     * 是否循环显示"省份"滚轮数据
     */
    private boolean isProvinceCyclic = false;

    /**
     * 是否循环显示"城市"滚轮数据
     */
    private boolean isCityCyclic = true;

    /**
     * 是否循环显示"县"或"区"滚轮数据
     */
    private boolean isDistrictCyclic = false;

    /**
     * 是否显示item内容背景
     */
    private boolean isShowBg = true;
    /**
     * Bottom popup listing activities. sendShopCardEdit type 3 dismisses it on success.
     */
    private PopupWindows popupWindows = null;
    /**
     * Description edit popup. sendShopCardEdit type 2 dismisses it on success.
     */
    private PopupWindows popupWindowsEdit = null;

    /**
     * Input field of the edit popup. It is also kept so onSupportInvisible can hide the keyboard
     * for it.
     */
    EditText mSuggestion;

    //生成Fragment方法
    public static ShareFragment newInstance() {
        // Arguments are an empty Bundle, and all data is fetched later in initData.
        Bundle args = new Bundle();

        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.activity_share_recycle_view, null);
        // Binds the @BindView fields and the @OnClick handler to this view, so they are usable
        // from onViewCreated onward.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置沉浸式
        BarUtils.setStatusBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
        // Started after the view is bound, because the response handlers touch loadingLayout,
        // pager and shareCopyUrl.
        initData();
    }

    /**
     * Creates both pickers and requests the shop's card list. On success upData fills the pager,
     * and on an error or a non-success result the error state is shown.
     */
    private void initData() {
        customCityPicker = new CustomCityPicker(getContext());
        customActivityPicker = new CustomCityPicker(getContext());
        // TreeMap keeps keys in ascending order. The same map is both passed to the signing helper
        // and sent, so signature and payload are built from identical entries.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("oem", BaseConstant.oem());
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getAppApiService().getShopCard(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<ShopCardInfo>>(false) {
                    @Override
                    public void onSuccess(List<ShopCardInfo> kl) {
                        upData(kl);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showErrorView();
                    }

                    @Override
                    public void onFailure(int erroCode, String message) {
                        super.onFailure(erroCode, message);
                        showErrorView();
                    }
                });

    }

    /**
     * Loads the website entries for a card's erpModel and turns them into a three-level picker
     * tree. The tree has one top entry with a fixed label, one unnamed middle entry, and one leaf
     * per website name. It also pre-selects the middle website before showing the picker.
     */
    private void getWebsiteData(int erpModel) {
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("erpModel", erpModel);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getAppApiService().getShopCardWebsite(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ShopCardWebsiteInfo>(false) {
                    @Override
                    public void onSuccess(ShopCardWebsiteInfo mShopCardWebsiteInfoResponse) {
                        // A null response leaves the picker unshown and the previous website state
                        // untouched.
                        if (mShopCardWebsiteInfoResponse != null) {
                            mShopCardWebsiteInfo = mShopCardWebsiteInfoResponse;
                            if (mProvinceListData.size() != 0) {
                                // mProvinceListData is shared with the activity picker, so stale
                                // entries from whichever list loaded last are cleared first.
                                mProvinceListData.clear();
                            }
                            CustomCityData customCityData = new CustomCityData("", "公众号");
                            CustomCityData customCityData1 = new CustomCityData("", "");
                            List<CustomCityData> customCityDataList = new ArrayList<>();
                            // With an empty public list the leaf level stays empty, and
                            // initPosition below stays -1.
                            int shopCardWebsiteInfo = mShopCardWebsiteInfo.getPublicList().size();
                            if (shopCardWebsiteInfo != 0) {
                                for (int i = 0; i < shopCardWebsiteInfo; i++) {
                                    customCityDataList.add(new CustomCityData("", mShopCardWebsiteInfo.getPublicList().get(i).getName()));
                                }
                            }
                            customCityData1.setList(customCityDataList);
                            List<CustomCityData> customCityData1List = new ArrayList<>();
                            customCityData1List.add(customCityData1);
                            customCityData.setList(customCityData1List);
                            mProvinceListData.add(customCityData);

                            // 默认选中列表中间的一项
                            int initPosition = -1;
                            // Picks the middle index, e.g. 4 entries gives 4/2-1 = 1. Odd sizes go
                            // through DoubleCalcUtils.divideDown, whose result is truncated to
                            // int. An empty list leaves -1.
                            if (mShopCardWebsiteInfo.getPublicList() != null && mShopCardWebsiteInfo.getPublicList().size() != 0) {
                                if (mShopCardWebsiteInfo.getPublicList().size() % 2 == 0) {
                                    initPosition = mShopCardWebsiteInfo.getPublicList().size() / 2 - 1;
                                } else {
                                    initPosition = (int) DoubleCalcUtils.divideDown(1, mShopCardWebsiteInfo.getPublicList().size(), 2.0);
                                }
                            }
                            // Only a real index updates websiteName and websiteUrl. With -1 they
                            // keep their earlier values.
                            if (initPosition >= 0) {
                                websiteName = mShopCardWebsiteInfo.getPublicList().get(initPosition).getName();
                                websiteUrl = mShopCardWebsiteInfo.getPublicList().get(initPosition).getQrCode();
                            }

                            showView();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showErrorView();
                    }

                    @Override
                    public void onFailure(int erroCode, String message) {
                        super.onFailure(erroCode, message);
                        showErrorView();
                    }
                });
    }

    /**
     * Applies the website data to customCityPicker and installs callbacks that react to scrolling
     * and confirming the wheel. On confirm, the chosen website's QR code is shown on the tapped
     * page and sent to the server.
     */
    private void showView() {
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("")//标题
                .cancelTextColor("#999999")
                .confirTextColor("#F04A4A")
                .visibleItemsCount(visibleItems)
                .setCityData(mProvinceListData)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mWheelType)
                .build();
        customCityPicker.setCustomConfig(customConfig);
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                // All three levels must be present, otherwise a fixed error text replaces the
                // title.
                if (province != null && city != null && district != null) {
                    currentTitleText.setText(district.getName());
                } else {
                    currentTitleText.setText("结果出错！");
                }
            }

            @Override
            public void onSelectedPosition(int position, int erpPosition, int appPosiiton) {
                // Builds a copy of the selected card rather than editing it. App type is forced to
                // 1 so intoQrImg generates a QR bitmap, and the QR code comes from the picked
                // website. selectShopCardInfo itself keeps its old QR code.
                ShopCardInfo shopCardInfo = new ShopCardInfo();
                shopCardInfo.setAppType(1);
                shopCardInfo.setAppletModel(selectShopCardInfo.getAppletModel());
                //背景图
                shopCardInfo.setBackImg(selectShopCardInfo.getBackImg());
                //用途
                shopCardInfo.setErpDescribe(selectShopCardInfo.getErpDescribe());
                //erpModel
                shopCardInfo.setErpModel(selectShopCardInfo.getErpModel());
                //id
                shopCardInfo.setId(selectShopCardInfo.getId());
                //小图
                shopCardInfo.setImg(selectShopCardInfo.getImg());
                //microApp
                shopCardInfo.setMicroApp(selectShopCardInfo.getMicroApp());
                //microWebsite
                shopCardInfo.setMicroWebsite(selectShopCardInfo.isMicroWebsite());
                //name
                shopCardInfo.setName(selectShopCardInfo.getName());
                //oemId
                shopCardInfo.setOemId(selectShopCardInfo.getOemId());
                // appPosiiton indexes the website list, matching the leaf order built in
                // getWebsiteData.
                shopCardInfo.setQrCode(mShopCardWebsiteInfo.getPublicList().get(appPosiiton).getQrCode());
                //shopErp
                shopCardInfo.setShopErp(selectShopCardInfo.getShopErp());
                shopCardInfo.setVisibleShareText(selectShopCardInfo.getVisibleShareText());
                //状态
                shopCardInfo.setStatus(selectShopCardInfo.getStatus());
                shopCardInfo.setTitle(selectShopCardInfo.getTitle());
                intoQrImg(shopCardInfo, currentShareCardviewQrCode, currentQrCodeText);
                // Sends the picked website with type 1. On success, sendShopCardEdit skips
                // updateUI for type 1 because the QR image was already replaced just above.
                if (!Utils.isFastClick()) {
                    sendShopCardEdit(websiteName, websiteUrl, 1);
                }
            }

            @Override
            public void onChangedPosition(WheelView wheelView, int position, int erpPosition) {
                // The middle index computed here is only logged. websiteName and websiteUrl follow
                // erpPosition instead.
                int initPosition = -1;
                if (mProvinceListData != null && mProvinceListData.size() != 0) {
                    if (mProvinceListData.get(position).getList().size() % 2 == 0) {
                        initPosition = mProvinceListData.get(position).getList().size() / 2 - 1;
                    } else {
                        initPosition = (int) DoubleCalcUtils.divideDown(1, mProvinceListData.get(position).getList().size(), 2.0);
                    }
                }
                // erpPosition indexes the website list directly, so it must stay within the public
                // list's range.
                websiteName = mShopCardWebsiteInfo.getPublicList().get(erpPosition).getName();
                websiteUrl = mShopCardWebsiteInfo.getPublicList().get(erpPosition).getQrCode();
                Log.d("onOptions", String.valueOf(initPosition));
                // Stores the first-level position in the field; the local initPosition above does
                // not touch it.
                if (ShareFragment.this.initPosition != position) {
                    ShareFragment.this.initPosition = position;
                }
            }

            @Override
            public void onCancel() {
                //初始化position
                initPosition = 0;
            }
        });
        customCityPicker.showCityPicker();
    }

    /**
     * Loads the activities for a card's erpModel. A non-empty result replaces both activityList
     * and the picker data and shows the activity picker, while an empty result only shows a toast.
     */
    private void getActivityData(int erpModel) {
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("erpModel", erpModel);
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getAppApiService().getShopCardActivity(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<ShopCardActivityInfo>>(false) {
                    @Override
                    public void onSuccess(List<ShopCardActivityInfo> shopCardActivityInfo) {
                        // Stored before the size check, so activityList reflects the latest
                        // response even when it is empty.
                        activityList = shopCardActivityInfo;

                        if (shopCardActivityInfo.size() != 0) {
                            if (mProvinceListData.size() != 0) {
                                mProvinceListData.clear();
                            }
                            if (shopCardActivityInfo != null && shopCardActivityInfo.size() != 0) {
                                for (int i = 0; i < shopCardActivityInfo.size(); i++) {
                                    // Each activity becomes one first-level entry in list order,
                                    // which is what lets onSelectedPositon index activityList by
                                    // position.
                                    mProvinceListData.add(new CustomCityData("", shopCardActivityInfo.get(i).getName()));
                                }
                            }
                            showActivity();
                        } else {
                            BaseToast.getInstance().showToast("活动列表为空");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showErrorView();
                    }

                    @Override
                    public void onFailure(int erroCode, String message) {
                        super.onFailure(erroCode, message);
                        showErrorView();
                    }
                });
    }

    /**
     * Applies the activity data to customActivityPicker as a single wheel. On confirm, the chosen
     * activity's name and QR code are sent with type 3.
     */
    private void showActivity() {
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("")//标题
                .cancelTextColor("#0991FD")
                .confirTextColor("#0991FD")
                .visibleItemsCount(visibleItems)
                .setCityData(mProvinceListData)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .drawShadows(isShowBg)
                .setCityWheelType(mWheelActivityType)
                .build();
        customActivityPicker.setCustomConfig(customConfig);

        customActivityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {

            // Left empty because this single-level picker reports its choice through
            // onSelectedPositon.
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
            }

            @Override
            public void onSelectedPositon(CustomCityData customCityData, int position) {
                if (customCityData != null) {
                    // Type 3 makes sendShopCardEdit dismiss popupWindows and call updateUI with
                    // this name and QR code after the server accepts it.
                    sendShopCardEdit((activityList.get(position).getName()), (activityList.get(position).getQrCode()), 3);
                } else {
                    ToastUtil.getInstance().showNewShort("结果出错！");
                }
            }
        });
        customActivityPicker.showCityPicker();
    }

    /**
     * Fills the pager from the card list and selects the first card. An empty or null list shows
     * the empty state and stops before touching the pager.
     */
    private void upData(final List<ShopCardInfo> shopCardInfos) {
        // Shop details read from Hawk storage. MyPagerAdapter uses them for the phone number and
        // tolerates null.
        final ShopInfoBean shopInfoBean = Hawk.get("ShopInfoBean");
        // The response can arrive after the fragment is removed. Returning here avoids touching
        // views that are no longer attached.
        if (!isAdded()) {
            return;
        }
        if (shopCardInfos != null && shopCardInfos.size() > 0) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
            return;
        }
        // Stored before creating the adapter, because MyPagerAdapter reads shopCardInfos for
        // getCount and every page.
        this.shopCardInfos = shopCardInfos;
        selectPosition =0;
        //获取默认选中数据
        selectShopCardInfo = shopCardInfos.get(0);

        // The bottom bar follows the first card until a page change updates it.
        upDataBottomUI(shopCardInfos.get(0));

        CardListAdapter = new MyPagerAdapter( shopInfoBean);

        pager.setAdapter(CardListAdapter);
        CardListAdapter.notifyDataSetChanged();
        pager.setClipChildren(true);
        // ViewPager keeps up to 15 pages on each side of the current one instantiated, so their
        // views stay in the pager's children.
        pager.setOffscreenPageLimit(15);

        // Registered on each upData call, so each listener keeps selectPosition and
        // selectShopCardInfo in step with the visible page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                Log.d("PageSelected56", String.valueOf(position));
                selectPosition = position;
                selectShopCardInfo = ShareFragment.this.shopCardInfos.get(selectPosition);
                upDataBottomUI(ShareFragment.this.shopCardInfos.get(selectPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Returns the raw QR code for erpModel 10000. Any other model gets the shop query appended,
     * e.g. "<qrCode>?busId=<busId>&shopId=<shopId>" with the values stored in Hawk.
     */
    public String getQrCodeAddress(ShopCardInfo shopCardInfo) {
        if (shopCardInfo.getErpModel() == 10000) {
            return shopCardInfo.getQrCode();
        } else {
            return shopCardInfo.getQrCode() + "?busId=" + HawkUtils.getHawkData("busId") + "&shopId=" + HawkUtils.getHawkData("shopId");
        }
    }

    //区分两个Code的载入图片
    private void intoQrImg(final ShopCardInfo shopCardInfo, ShadowContainer shareCardViewQrCode, final ImageView imgQrCode) {
        // Returns early once the fragment has no context, since both branches need it for Glide
        // and resources.
        if (getContext() == null) return;
        final String qrCodeUrl;
        // App type 0 treats the QR code as an image address and shows it circle-cropped without a
        // shadow. Other types encode getQrCodeAddress into a square QR bitmap with a shadow.
        if (shopCardInfo.getAppType() == 0) {
            if (shareCardViewQrCode != null) {
                shareCardViewQrCode.setDrawShadow(false);
            }
            qrCodeUrl = shopCardInfo.getQrCode();
            Glide.with(getContext())
                    .load(qrCodeUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgQrCode);
        } else {
            qrCodeUrl = getQrCodeAddress(shopCardInfo);
            if (shareCardViewQrCode != null) {
                shareCardViewQrCode.setDrawShadow(true);
            }
            // Width and height both come from the x300 dimension, so the bitmap is square at that
            // pixel size.
            Bitmap mergeBitmap = QrCodeUtils.generateBitmap(qrCodeUrl,
                    (int) getContext().getResources().getDimension(R.dimen.x300),
                    (int) getContext().getResources().getDimension(R.dimen.x300));

            // The bitmap is turned into PNG bytes so Glide can load it with the rounded-corner
            // transform.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            mergeBitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            final byte[] bitmapPhoto = bos.toByteArray();
            // Memory and disk caching are off, so each call shows the freshly generated bytes.
            Glide.with(getContext()).load(bitmapPhoto).apply(
                    new RequestOptions().fitCenter()
                            .skipMemoryCache(true)//不做内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                            .transform(new RoundedCorners(14))
            ).into(imgQrCode);
        }
        // Replaces any earlier listener. The detail screen gets the app type and the same URL that
        // was displayed, which for non-zero types includes the shop query.
        imgQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShareQrCodeDetailActivity.class);
                intent.putExtra("qr_code_type", shopCardInfo.getAppType());
                intent.putExtra("qr_code_url", qrCodeUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
            }
        });
    }

    /**
     * Copying a link only applies to generated QR codes, so the copy button is hidden for app type
     * 0 and shown for every other type.
     */
    private void upDataBottomUI(ShopCardInfo shopCardInfo) {
        if (shopCardInfo == null) return;
        if (shopCardInfo.getAppType() == 0) {
            shareCopyUrl.setVisibility(View.GONE);
        } else {
            shareCopyUrl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows a bottom popup that lists the given activities, with rows from
     * createMenuAdapter and a cancel button that dismisses it.
     */
    private void initPopupWindow(List<ShopCardActivityInfo> shopCardActivityInfoList) {
        popupWindows = new PopupWindows(getActivity());
        View inflate = popupWindows.initPopupWindow(R.layout.share_dialog);
        RecyclerView shareRecycler = inflate.findViewById(R.id.share_recycler);
        TextView dialogCancel = inflate.findViewById(R.id.dialog_cancel);
        shareRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mMenuAdapter.addAll(shopCardActivityInfoList);
        shareRecycler.setAdapter(mMenuAdapter);
        // Nested scrolling is turned off for the list inside the popup.
        shareRecycler.setNestedScrollingEnabled(false);
        // 取消按钮
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });

        if (popupWindows != null) {
            popupWindows.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens a centred popup to edit the description of the tapped page. It is prefilled with the
     * trimmed current text and a counter such as "7/20" for seven characters, and pressing the IME
     * next action saves the text.
     */
    private void initPopupEditWindow(final TextView currentDescriptText) {
        popupWindowsEdit = new PopupWindows(getActivity());
        final View inflate = popupWindowsEdit.initSharePopupWindow(R.layout.share_edit_dialog, WindowManager.LayoutParams.MATCH_PARENT);
        mSuggestion = inflate.findViewById(R.id.suggestion);
        mSuggestion.setHorizontallyScrolling(false);
        mSuggestion.setMaxLines(Integer.MAX_VALUE);
        RelativeLayout shareRelativeLayout = inflate.findViewById(R.id.item_share_rl);
        final TextView editNum = inflate.findViewById(R.id.edit_num);
        mSuggestion.setText(currentDescriptText.getText().toString().trim());
        // Places the cursor at the end of the prefilled text.
        mSuggestion.setSelection(currentDescriptText.getText().toString().trim().length());
        editNum.setText(currentDescriptText.getText().toString().trim().length() + "/20");
        mSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, so spaces are counted here while the prefill counted the
                // trimmed text.
                editNum.setText(s.length() + "/20");
            }
        });
        mSuggestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                  @Override
                                                  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                      String text = "";
                                                      switch (actionId) {
                                                          case EditorInfo.IME_ACTION_NEXT:
                                                              // Writes the text into the page view before sending,
                                                              // because sendShopCardEdit reads the description
                                                              // from currentDescriptText.
                                                              if (!Utils.isFastClick()) {
                                                                  text = mSuggestion.getText().toString();
                                                                  ShareFragment.this.currentDescriptText.setText(text);
                                                                  String title = currentTitleText.getText().toString().trim();
                                                                  // The URL is the selected card's current QR code, so
                                                                  // a description edit keeps the QR image unchanged
                                                                  // after updateUI.
                                                                  String url = selectShopCardInfo.getQrCode();
                                                                  sendShopCardEdit(title, url, 2);
                                                              }
                                                              break;
                                                      }
                                                      // Returning false leaves the default handling of the
                                                      // editor action in place.
                                                      return false;
                                                  }
                                              }
        );
        if (popupWindowsEdit != null) {
            popupWindowsEdit.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        }
        // The keyboard is shown 300 ms after the popup, and only if the fragment is still added
        // and the field exists.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isAdded()) {
                    if (mSuggestion != null) {
                        KeyboardUtils.showSoftInput(mSuggestion);// 显示输入法
                    }
                }

            }
        }, 300);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (isAdded()) {
            if (mSuggestion != null) {
                KeyboardUtils.hideSoftInput(mSuggestion);
            }
        }
    }

    /**
     * Creates the row adapter for the activity popup. Each row shows the activity name and a
     * selected mark when the name matches the tapped page's title, ignoring case.
     */
    private CommonAdapter<ShopCardActivityInfo> createMenuAdapter() {

        return new CommonAdapter<ShopCardActivityInfo>(getActivity(), R.layout.card_dialog) {

            @Override
            protected void convert(final ViewHolder holder, final ShopCardActivityInfo activityInfo, final int position) {
                if (currentTitleText != null) {
                    String title = currentTitleText.getText().toString().trim();
                    // With an empty title the mark's visibility is left as it was.
                    if (!StringUtils.isEmpty(title)) {
                        if (title.equalsIgnoreCase(activityInfo.getName())) {
                            holder.setVisible(R.id.share_card_selected, true);
                        } else {
                            holder.setVisible(R.id.share_card_selected, false);
                        }
                    }
                }

                holder.setText(R.id.activity_name, activityInfo.getName());
                holder.setOnClickListener(R.id.item_share_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the row at once, then sends the activity with type 3. The popup
                        // closes only after the server accepts it.
                        if (!Utils.isFastClick()) {
                            holder.setVisible(R.id.share_card_selected, true);
                            sendShopCardEdit((activityInfo.getName()), (activityInfo.getQrCode()), 3);
                        }
                    }
                });
            }
        };
    }

    //修改内容
    private void sendShopCardEdit(final String Name, final String Url, final int type) {
        // Sends the title and description of the selected card to the server, signed over the same
        // sorted map. Type 1 comes from the website picker, 2 from the edit popup and 3 from
        // activity choices. On success it closes the matching popup and, except for type 1, shows
        // the new values on the tapped page.
        final TreeMap<String, Object> params = new TreeMap<>();

        //用途
        String describe = "";
        // With no page tapped yet, an empty description is sent.
        if (currentDescriptText != null) {
            describe = currentDescriptText.getText().toString().trim();
        }
        //ID
        long shopCardId = selectShopCardInfo.getId();
        Log.d("ShopCa", Name + "\n" + Url + "\n" + describe);
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("describe", describe);
        params.put("shopCardId", shopCardId);
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        // Name is sent as the title. Url is not part of the request and is only applied locally in
        // updateUI.
        params.put("title", Name);
        String sign = GT_API_Utils.getYiJIanSign(params);
        // The request is built with a retry policy of 3 from RetryWhenTransformer.
        HttpCall.getAppApiService().sendShopCardEdit(sign, params)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Only response code 0 closes popups or updates the page. Other codes are
                        // ignored here.
                        if (baseResponse.getCode() == 0) {
                            switch (type) {
                                case 2:
                                    if (popupWindowsEdit != null) {
                                        popupWindowsEdit.dismiss();
                                    }
                                    break;
                                case 3:
                                    if (popupWindows != null) {
                                        popupWindows.dismiss();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Reads the description back from the page, which for type 2 already
                            // holds the newly typed text.
                            String descript = currentDescriptText.getText().toString().trim();
                            if (type != 1) {
                                updateUI(Name, descript, Url);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int erroCode, String message) {
                        super.onFailure(erroCode, message);
                    }
                });
    }

    /**
     * Writes the accepted title and description to the tapped page and stores Url as the selected
     * card's QR code. It then redraws the QR image through intoQrImg.
     */
    private void updateUI(String Name, String Descript, String Url) {
        currentTitleText.setText(Name);
        currentDescriptText.setText(Descript);
        selectShopCardInfo.setQrCode(Url);
        intoQrImg(selectShopCardInfo, currentShareCardviewQrCode, currentQrCodeText);
    }

    /**
     * Points the current* fields at one page's views. The pickers, the edit popup and updateUI all
     * write through these fields.
     */
    private void initUI(TextView currentTitleText, TextView currentDescriptText, ShadowContainer currentShareCardviewQrCode, ImageView currentQrCodeText) {
        this.currentTitleText = currentTitleText;
        this.currentDescriptText = currentDescriptText;
        this.currentQrCodeText = currentQrCodeText;
        this.currentShareCardviewQrCode = currentShareCardviewQrCode;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Handles the bottom bar buttons: copy the link, share the current page as an image to two
     * targets, or save it as a file.
     */
    @OnClick({R.id.share_copy_url, R.id.share_wechat, R.id.share_moment, R.id.share_save_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_copy_url:
                // Copying waits until the card list has loaded. The copied text is the address
                // from getQrCodeAddress, including the shop query for non-10000 models.
                if (shopCardInfos != null) {
                    ClipboardUtils.copyText(getQrCodeAddress(selectShopCardInfo));
                }
                break;
            case R.id.share_wechat:
                H5ShareBean h5ShareBean = new H5ShareBean();
                h5ShareBean.setPlatformType(22);
                gotoShare(h5ShareBean, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_moment:
                h5ShareBean = new H5ShareBean();
                h5ShareBean.setPlatformType(23);
                gotoShare(h5ShareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_save_local:
                screenshotViewAndSave();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the pager child at selectPosition as a PNG named by the current time in milliseconds
     * under external storage. Errors while saving are only printed.
     */
    private void screenshotViewAndSave() {
            if (selectPosition <= pager.getChildCount()) {
                View childAt = pager.getChildAt(selectPosition);
                if(childAt != null){
                    try {
                        ViewUtils.saveView(getActivity(), childAt, Environment.getExternalStorageDirectory().getAbsolutePath() +"/" +System.currentTimeMillis() + ".png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * Renders the pager child at selectPosition into its drawing cache and shares that bitmap with
     * the given target through MobShareHelper. Nothing is shared when the cache comes back null.
     */
    private void gotoShare(H5ShareBean h5ShareBean, SHARE_MEDIA mediaType) {
        if (selectPosition < pager.getChildCount()) {
            pager.getChildAt(selectPosition).buildDrawingCache();
            Bitmap shareBuild = pager.getChildAt(selectPosition).getDrawingCache();
            if (shareBuild != null) {
                MobShareHelper.localMobShare(getActivity(), mediaType, h5ShareBean, shareBuild);
            }
        }
    }


    /**
     * Builds one page per card in shopCardInfos with its images, texts, shop phone and address,
     * and QR code. It also wires the page's title and description areas to the picker and edit
     * flows.
     */
    private class MyPagerAdapter extends PagerAdapter {
        ShopInfoBean shopInfoBean;


        private MyPagerAdapter(ShopInfoBean shopInfoBean) {
            this.shopInfoBean = shopInfoBean;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share_viewpager, null);
            ImageView shareImageBg =(ImageView) view.findViewById(R.id.share_image_bg);
            ImageView shareImageFront =(ImageView) view.findViewById(R.id.share_image_front);

            // The background image uses a placeholder while loading.
            Glide.with(getContext())
                    .load(shopCardInfos.get(position).getBackImg())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                    .into(shareImageBg);
            Glide.with(getContext())
                    .load(shopCardInfos.get(position).getImg())
                    .into(shareImageFront);

            final TextView shareCardNum = view.findViewById(R.id.image_num);
            final ImageView tvShareTypeNameIcon = view.findViewById(R.id.tv_share_type_name_icon);
            // Page counter, e.g. position 0 of 3 cards shows "1/3".
            shareCardNum.setText(String.format("%s/" + shopCardInfos.size(), String.valueOf(position + 1)));
            // The icon next to the type name shows only when microApp is 1, which is also the only
            // case the title tap reacts to.
            tvShareTypeNameIcon.setVisibility(shopCardInfos.get(position).getMicroApp() == 1 ? View.VISIBLE : View.GONE);

            ((TextView) view.findViewById(R.id.tv_share_type_name)).setText(shopCardInfos.get(position).getTitle() == null ? "" : shopCardInfos.get(position).getTitle());
            ((TextView) view.findViewById(R.id.tv_share_type_name_tag)).setText(shopCardInfos.get(position).getName());
            ((TextView) view.findViewById(R.id.tv_share_type_content)).setText(shopCardInfos.get(position).getErpDescribe());
            TextView shareShopNumber = view.findViewById(R.id.share_shop_number);
            // The phone text is set only when shop details exist, and is blank when the shop or
            // its phone is missing.
            if (shopInfoBean != null) {
                if (shopInfoBean.getShops() != null && shopInfoBean.getShops().getTelephone() != null) {
                    shareShopNumber.setText(shopInfoBean.getShops().getTelephone());
                } else {
                    shareShopNumber.setText("");
                }
            }

            ((TextView) view.findViewById(R.id.share_shop_address)).setText(Hawk.get("detailAddress", ""));
            SquareImageView shareImage = view.findViewById(R.id.share_image);
            Glide.with(getContext())
                    .load(shopCardInfos.get(position).getImg())
                    .into(shareImage);
            ShadowContainer shareCardviewQrCode = view.findViewById(R.id.share_cardview_qr_code);
            ImageView shareImageQrCode = view.findViewById(R.id.share_image_qr_code);
            // Draws this page's QR code right away. Picker and edit results later redraw it
            // through the current* fields.
            intoQrImg(shopCardInfos.get(position), shareCardviewQrCode, shareImageQrCode);
            LinearLayout tvShareTypeNameTitle = view.findViewById(R.id.tv_share_type_name_title);
            LinearLayout tvShareTypeContentTitle = view.findViewById(R.id.tv_share_type_content_title);
            // Records this page's views through initUI, then loads website data when the card is a
            // micro website, otherwise activity data. Both loads depend on microApp being 1 and
            // pass a fast-click check.
            tvShareTypeNameTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page's position fixed when the page was created, so the tap
                    // always refers to this page's card.
                    int erpModel = shopCardInfos.get(position).getErpModel();
                    TextView shareTypeName = view.findViewById(R.id.tv_share_type_name); //使用 findViewById 找到对应的控件
                    TextView tvShareTypeContent = view.findViewById(R.id.tv_share_type_content); //使用 findViewById 找到对应的控件
                    ImageView shareImageQrCode = view.findViewById(R.id.share_image_qr_code); //使用 findViewById 找到对应的控件
                    ShadowContainer shareCardviewQrCode = view.findViewById(R.id.share_cardview_qr_code); //使用 findViewById 找到对应的控件
                    initUI(shareTypeName, tvShareTypeContent, shareCardviewQrCode, shareImageQrCode);
                    //点击item
                    if (shopCardInfos.get(position).getMicroApp() == 1) {
                        if (shopCardInfos.get(position).isMicroWebsite()) {
                            if (!Utils.isFastClick()) {
                                getWebsiteData(erpModel);
                            }
                        } else {
                            if (!Utils.isFastClick()) {
                                getActivityData(erpModel);
                            }
                        }
                    }
                }
            });
            // Records this page's views without a shadow container and opens the description
            // editor, if the tap passes the fast-click check.
            tvShareTypeContentTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isFastClick()) {
                        TextView tvShareTypeContent = view.findViewById(R.id.tv_share_type_content); //使用 findViewById 找到对应的控件
                        TextView shareTypeName = view.findViewById(R.id.tv_share_type_name); //使用 findViewById 找到对应的控件
                        ImageView shareImageQrCode = view.findViewById(R.id.share_image_qr_code); //使用 findViewById 找到对应的控件
                        initUI(shareTypeName, tvShareTypeContent, null, shareImageQrCode);
                        initPopupEditWindow(tvShareTypeContent);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view given back from instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count follows shopCardInfos, which upData sets before the adapter is created.
            return shopCardInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    //保存至相册
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() +  File.separator + "appimages";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only the last folder and its result is not checked. A failure shows up
            // as an IOException when opening the file.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }
            //通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }

    /**
     * Network callbacks can run after the fragment is detached or its views are gone, and these
     * checks skip the error state then.
     */
    private void showErrorView() {
        Activity activity = getActivity();
        if (activity != null && loadingLayout != null) {
            loadingLayout.showError();
        }
    }
}
