/*
 * Builds and shows a menu popup that slides in from the top for one ERP app entry, through a
 * single shared instance obtained from getInstance and its show method. show hands the entry,
 * caller-supplied menu items, an optional shop list and a click listener to an inner popup class.
 * When the popup library creates its view, onCreate fills the title, picks a subtitle, and calls
 * the outer updateMenuData to rebuild the outer listMenuItems field. That one list is shared by
 * every popup the singleton creates, is cleared and refilled each time, and is the same list the
 * grid adapter displays. Choosing a menu item dismisses the popup before forwarding the click.
 */
package com.gt.magicbox.app.webview.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.app.widget.AppMenuAdapter;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.utils.HawkUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppWebViewTopPopup {

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    private static AppWebViewTopPopup appWebViewTopPopup;

    public static AppWebViewTopPopup getInstance() {
        if (appWebViewTopPopup == null){
            synchronized (AppWebViewTopPopup.class){
                if (appWebViewTopPopup == null){
                    appWebViewTopPopup = new AppWebViewTopPopup();
                }
            }
        }
        return appWebViewTopPopup;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AppWebViewTopPopup() {}


    /**
     * Non-static inner class, so it can read the enclosing singleton's listMenuItems and call
     * updateMenuData; it holds the arguments given to show until onCreate uses them.
     */
    private class CustomPopup extends BasePopupView{
        private Context mContext;
        private AppErpListBean appErpListBean;
        private List<AppMoreMenuItemBean> customDataList;
        private List<ShopInfoBean.ShopsEntity> shopListData;
        private BaseRecyclerAdapter.OnItemClickListener listener;
        private RecyclerView buttonRecyclerView;
        private TextView title,subTitle;
        private ImageView close;

        public CustomPopup(Context context, AppErpListBean appErpListBean,List<AppMoreMenuItemBean> customDataList ,
                           List<ShopInfoBean.ShopsEntity> shopListData,BaseRecyclerAdapter.OnItemClickListener listener) {
            super(context);
            this.mContext = context;
            this.appErpListBean = appErpListBean;
            this.customDataList = customDataList;
            this.shopListData = shopListData;
            this.listener = listener;
        }

        @Override
        protected int getPopupLayoutId() {
            return R.layout.pop_window_app_h5_more;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            buttonRecyclerView = findViewById(R.id.buttonRecyclerView);
            title = findViewById(R.id.title);
            subTitle = findViewById(R.id.subTitle);
            close = findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            if (!TextUtils.isEmpty(appErpListBean.getName())){
                title.setText(appErpListBean.getName());
            }
            long currentShopId = getInnerShopId(appErpListBean);
            // The description is the fallback subtitle; it is replaced below when the current shop
            // id matches a shop with a non-empty business name.
            if (!TextUtils.isEmpty(appErpListBean.getErpDescribe())){
                subTitle.setText(appErpListBean.getErpDescribe());
            }
            // With no shop list from the caller, the list cached in Hawk under ShopListErp is
            // used; if that is also absent, the subtitle keeps the description.
            if (shopListData == null){
                shopListData = Hawk.get("ShopListErp");
            }
            if (shopListData != null) {
                // Only the first shop with a matching id counts; the loop stops there even if that
                // shop's business name is empty.
                for (ShopInfoBean.ShopsEntity shopsEntity: shopListData) {
                    if (shopsEntity.getId() == currentShopId) {
                        if (!TextUtils.isEmpty(shopsEntity.getBusinessName())){
                            subTitle.setText("当前店铺：" + shopsEntity.getBusinessName());
                        }
                        break;
                    }

                }
            }


            // Four columns, so seven menu items fill two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
            buttonRecyclerView.setLayoutManager(gridLayoutManager);
            // Must run before the adapter is built, since it refills the list object the adapter
            // receives.
            updateMenuData(appErpListBean, customDataList);

            if (listMenuItems != null){
                AppMenuAdapter appMenuAdapte = new AppMenuAdapter(mContext,listMenuItems);
                buttonRecyclerView.setAdapter(appMenuAdapte);
                appMenuAdapte.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, Object entity, int position) {
                        // Dismisses first, then forwards the same view, entity and position to the
                        // listener given to show, which may be null.
                        dismiss();
                        if (listener != null){
                            listener.onClick(view,entity,position);
                        }
                    }
                });
            }
        }

        /**
         * The baseline is 0, or -1 for erpModel 55, which lets a stored id of 0 pass the check for
         * that model. The id from PushDataHelper is used only when it exceeds the baseline;
         * otherwise the shop id saved in Hawk under shopId is returned. For example, model 55 with
         * a stored 0 gives 0, while any other model with a stored 0 falls back to the Hawk value.
         */
        private long getInnerShopId(AppErpListBean appErpListBean){
            long currentShopId = 0;
            if (appErpListBean != null && "55".equals(appErpListBean.getErpModel())){
                currentShopId = -1;
            }
            if (appErpListBean != null && PushDataHelper.getErpInnerShopIdMap(appErpListBean.getId()) > currentShopId){
                currentShopId = PushDataHelper.getErpInnerShopIdMap(appErpListBean.getId());
            }else{
                currentShopId = HawkUtils.getHawkData("shopId");
            }
            return currentShopId;
        }
    }

    /**
     * Shared by every CustomPopup the singleton creates; the adapter holds this same list object,
     * so a later popup's onCreate rewrites its contents.
     */
    private List<AppMoreMenuItemBean> listMenuItems;

    /**
     * appErpListBean must be non-null, because onCreate calls getName on it directly;
     * customDataList must be non-null, because updateMenuData calls addAll on it; shopListData may
     * be null.
     */
    public void show(Context context, final AppErpListBean appErpListBean,final List<AppMoreMenuItemBean> customDataList ,
                     List<ShopInfoBean.ShopsEntity> shopListData,final BaseRecyclerAdapter.OnItemClickListener listener) {
        new XPopup.Builder(context)
                .offsetY(0)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(new CustomPopup(context,appErpListBean,customDataList,shopListData,listener))
                .show();
    }

    private void updateMenuData(AppErpListBean appErpListBean,List<AppMoreMenuItemBean> customDataList){

        // Keeps the same list object across calls instead of replacing it, so every holder of the
        // reference sees the rebuilt contents.
        if (listMenuItems == null){
            listMenuItems = new ArrayList<>();
        }else {
            listMenuItems.clear();
        }

        // The three default items (home, switch shop, knowledge base) are added only for a
        // non-empty name outside the seven excluded names; a null entry gets none of the
        // conditional items.
        if (appErpListBean != null
                && !TextUtils.isEmpty(appErpListBean.getName())
                && !appErpListBean.getName().equals("账户资产")
                && !appErpListBean.getName().equals("套餐详情")
                && !appErpListBean.getName().equals("帮助")
                && !appErpListBean.getName().equals("页面")
                && !appErpListBean.getName().equals("客户详情")
                && !appErpListBean.getName().equals("优惠券")
                && !appErpListBean.getName().equals("详情")
        ){
            //首页
            AppMoreMenuItemBean appMoreMenuItemBean = new AppMoreMenuItemBean("res://logo?id=768",
                    "", "首页");
            listMenuItems.add(appMoreMenuItemBean);
            //切换店铺
            AppMoreMenuItemBean appMoreMenuItemBean1 = new AppMoreMenuItemBean("res://logo?id=769",
                    "", "切换店铺");
            listMenuItems.add(appMoreMenuItemBean1);

            //知识库
            AppMoreMenuItemBean appMoreMenuItemBean2 = new AppMoreMenuItemBean("res://logo?id=1041",
                    "", "知识库");
            listMenuItems.add(appMoreMenuItemBean2);
        }
        // Order is fixed: defaults, then the scanner item for model 10, then return-to-workbench
        // when the shortcut scene is set, then the caller's items; name X, model 10, shortcut set
        // and two custom items give 3+1+1+2 = 7 items.
        if (appErpListBean != null && "10".equals(appErpListBean.getErpModel())) {
            //扫码枪
            AppMoreMenuItemBean appMoreMenuItemBean1 = new AppMoreMenuItemBean("res://logo?id=788",
                    "", "扫码枪");
            listMenuItems.add(appMoreMenuItemBean1);
        }
        if (ErpShortCutHelper.getHelper().getIsSetShortCut()){  //设置为工作台场景
            //返回工作台
            AppMoreMenuItemBean appMoreMenuItemBean1 = new AppMoreMenuItemBean("res://logo?id=777",
                    "", "返回工作台");
            listMenuItems.add(appMoreMenuItemBean1);
        }

        // addAll throws NullPointerException when customDataList is null.
        listMenuItems.addAll(customDataList);
    }

}
