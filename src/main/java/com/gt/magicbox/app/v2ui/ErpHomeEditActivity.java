/*
 * Lets the user choose and order which functions appear on the workbench. onCreate asks the server
 * for the shown and hidden function lists. initMenuList turns them into MenuEntity lists, puts the
 * shown ones in a drag-sortable grid and the hidden ones in a four-column RecyclerView. A tap in
 * either list flies a copy of the icon across absoluteLayout toward the next free slot of the
 * other list, then a timer moves the entity between addList and unAddList and refreshes both
 * adapters. The 完成 button sends both lists back to the server as model id and type pairs, and on
 * success closes the screen and posts an update event.
 */
package com.gt.magicbox.app.v2ui;

import android.content.Context;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.MapUtils;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.v2ui.widget.UnAddMenuListAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.EditHomeItemBean;
import com.gt.magicbox.bean.ErpHomeEditBean;
import com.gt.magicbox.bean.SetErpViewBean;
import com.gt.magicbox.bean.UpdateErpListBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.dordaren.demo.adapter.MyAdapter;
import com.dordaren.demo.drag.DragCallback;
import com.dordaren.demo.drag.DragForScrollView;
import com.dordaren.demo.drag.DragGridView;
import com.dordaren.demo.entity.CoordinateBean;
import com.dordaren.demo.entity.MenuEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页编辑界面
 */

public class ErpHomeEditActivity extends BaseActivity{
    /**
     * Drag-sortable grid holding the items currently shown on the workbench; its data, adapter and
     * drag callback are set in initMenuList once the server list arrives.
     */
    private DragGridView dragGridView;
    private MyAdapter adapterSelect;
    /**
     * Holds only the most recent timer subscription; each tap replaces it, and the delayed move
     * callbacks check its isDisposed state before touching the lists.
     */
    private Disposable disposable;
    /**
     * Items that will be saved as shown; fed to both adapterSelect and dragGridView, and sorted
     * with SortUiLocation when the screen is set up and again during each move.
     */
    List<MenuEntity> addList=new ArrayList<>();
    /**
     * Items that will be saved as not shown; backs unAddMenuListAdapter and decides whether
     * moreFunctionTextView is visible.
     */
    List<MenuEntity> unAddList=new ArrayList<>();
    /**
     * The application context, not the activity, is handed to both adapters; the field is static
     * and is reassigned on each onCreate.
     */
    private static Context appContext;
    DragForScrollView svIndex;
    TextView tvItemCateName;
    TextView moreFunctionTextView;
    LinearLayout parentLinearLayout;
    AbsoluteLayout absoluteLayout;
    DragGridView gridview;
    /**
     * Time of the last accepted tap in either list, taken from SystemClock.uptimeMillis; a tap
     * less than 1000 ms after it is ignored.
     */
    private long clickTime=0;
    /**
     * Passed to dragGridView as its maximum size; moving an item up is refused only when addList
     * already holds more than this many items.
     */
    private static final int MAX_SIZE = 1000;
    private DragForScrollView sv_index;
    RecyclerView unAddRecyclerView;
    private LoadingProgressDialog loadingProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage);
        // bind runs after setContentView, so the layout's views exist when it looks them up.
        ButterKnife.bind(this);
        appContext=getApplicationContext();
        dragGridView = (DragGridView) findViewById(R.id.gridview);
        sv_index= (DragForScrollView) findViewById(R.id.sv_index);
        // The request is asynchronous; both lists stay empty until initMenuList runs on the main
        // thread with the response.
        getErpViewSetList();
        setToolBarTitle("添加快捷功能");
        print.setVisibility(View.VISIBLE);
        print.setText("完成");
        print.setTextColor(0xFFF04A4A);
        // Tapping 完成 submits both lists; the screen closes only after a successful save.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setErpViewSetList();
            }
        });
        tvItemCateName.setText("以下选中的功能将显示在工作台");
        moreFunctionTextView.setText("可添加到工作台的功能");
    }

    /**
     * Builds a query of business id, shop id and, depending on Constant.product, an oem flag,
     * signs it, and fetches the shown and hidden items; a non-null result goes to initMenuList,
     * while errors and failures are left to BaseObserver's handling.
     */
    private void getErpViewSetList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        // oem is 0 for PRODUCTS[0] and PRODUCTS[3], 1 for PRODUCTS[4] and PRODUCTS[5], and left
        // out of the request for any other product.
        if (!Constant.product.equals(BaseConstant.PRODUCTS[0]) && !Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            if (Constant.product.equals(BaseConstant.PRODUCTS[4]) || Constant.product.equals(BaseConstant.PRODUCTS[5])) {
                treeMap.put("oem", 1);
            }
        }else {
            treeMap.put("oem", 0);
        }
        // The sign is computed over the same map that is sent as parameters; TreeMap keeps those
        // parameters ordered by key.
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        HttpCall.getApiService()
                .getErpViewSetList(sign, Hawk.get("token", ""),treeMap)
                .compose(ResultTransformer.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ErpHomeEditBean>() {
                    @Override
                    public void onSuccess(ErpHomeEditBean erpHomeEditBean) {
                        if (erpHomeEditBean!=null){
                            initMenuList(erpHomeEditBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                    }
                });
    }

    /**
     * Converts both server lists to MenuEntity, sets up the drag grid for shown items and the
     * four-column list for hidden ones, and wires the tap handlers that move one item between
     * them. It appends to addList and unAddList rather than clearing them, so each call adds to
     * what is already there.
     */
    private void initMenuList(ErpHomeEditBean erpHomeEditBean) {
        List<ErpHomeEditBean.ShowListBean> showList = erpHomeEditBean.getShowList();
        List<ErpHomeEditBean.ShowListBean> noShowList = erpHomeEditBean.getNoShowList();
        if (showList!=null&&showList.size()>0){
            for (int i = 0; i <showList.size() ; i++) {
                ErpHomeEditBean.ShowListBean showListBean = showList.get(i);
                if(showListBean!=null){
                    // Items with erp model 94000, and those titled 应用推荐 or 行业推荐, are dropped here,
                    // so they never reach the adapters or the saved request.
                    if (showListBean.getErpModel()==94000){
                        continue;//过滤掉该模块
                    }
                    if(showListBean.getItemName()!=null&&(showListBean.getItemName().equals("应用推荐")||showListBean.getItemName().equals("行业推荐"))){//屏蔽掉
                        continue;
                    }
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.setTitle(showListBean.getItemName());
                    menuEntity.setIco(showListBean.getIconUrl());
                    // The server sort value is stored as the entity id in string form; grid order
                    // comes from SortUiLocation on type, not from this id.
                    menuEntity.setId(showListBean.getSort()+"");
                    menuEntity.setModelId(showListBean.getModelId());
                    menuEntity.setType(showListBean.getType());
                    addList.add(menuEntity);
                }
            }
        }
        // Hidden items pass the same filters and the same field mapping as shown ones.
        if (noShowList!=null&&noShowList.size()>0){
            for (int i = 0; i <noShowList.size() ; i++) {
                ErpHomeEditBean.ShowListBean showListBean = noShowList.get(i);
                if(showListBean!=null){
                    if (showListBean.getErpModel()==94000){
                        continue;//过滤掉该模块
                    }
                    if(showListBean.getItemName()!=null&&(showListBean.getItemName().equals("应用推荐")||showListBean.getItemName().equals("行业推荐"))){//屏蔽掉
                        continue;
                    }
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.setTitle(showListBean.getItemName());
                    menuEntity.setIco(showListBean.getIconUrl());
                    menuEntity.setId(showListBean.getSort()+"");
                    menuEntity.setModelId(showListBean.getModelId());
                    menuEntity.setType(showListBean.getType());
                    unAddList.add(menuEntity);
                }
            }
        }
        // Sorting before the adapter is built gives the first grid the same order that later moves
        // produce.
        Collections.sort(addList, new SortUiLocation());
        adapterSelect=new MyAdapter(appContext,addList);
        dragGridView.setDatas(addList);
        dragGridView.setMaxSize(MAX_SIZE);
        dragGridView.setAdapter(adapterSelect);
        // Must run before any tap, because it prepares the fallback target used when the hidden
        // list is empty.
        getUnAddViewEmptyFirst();
        // Drag start and end positions are forwarded to sv_index, so the scroll container follows
        // the same drag as the grid.
        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                Log.i("start drag at ", position + "");
                sv_index.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                Log.i("end drag at ", position + "");
                sv_index.endDrag(position);
            }
        });
        adapterSelect.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, MyAdapter.Holder holder, final MenuEntity menuEntity, int position) {
                // Debounce example: with clickTime 5000, a tap at 5600 gives 600 < 1000 and is
                // dropped; a tap at 6100 is accepted and becomes the new clickTime.
                if (SystemClock.uptimeMillis() - clickTime < 1000){
                    return;
                }
                clickTime = SystemClock.uptimeMillis();
                //屏蔽首页的隐藏显示
                if ("首页".equals(menuEntity.getTitle())){
                    // 首页 can never be moved to the hidden list.
                    BaseToast.getInstance().showToast("不支持隐藏该位置");
                    return;
                }
                // fromBean is where the tapped icon sits; the target is the slot after the last
                // hidden item, computed from the hidden adapter's first and last stored
                // coordinates.
                CoordinateBean fromBean = adapterSelect.getCoordinateBeanMap().get(position);
                final CoordinateBean nextBean = getNextCoordinate(unAddMenuListAdapter.getItemCount(), unAddMenuListAdapter.getCoordinateBeanMap().get(0), unAddMenuListAdapter.getCoordinateBeanMap().get(unAddMenuListAdapter.getItemCount() - 1), holder.container.getWidth(), holder.container.getHeight());
                absoluteLayout.setVisibility(View.VISIBLE);
                LogUtils.d("holder.container.getWidth()="+holder.container.getWidth()+" holder.container.getHeight() "+holder.container.getHeight());
                CoordinateBean coordinateBean=nextBean;
                // With no hidden items there are no stored coordinates, so the point under
                // moreFunctionTextView is used instead; if hidden items exist but a coordinate is
                // still missing, the tap stops here after the overlay has already been made
                // visible.
                if (nextBean==null){
                    if (unAddList.size()==0) {
                        coordinateBean = unAddViewEmptyFirstCoordinateBean;
                    }
                }
                if (coordinateBean==null)return;
                LogUtils.d("nextBean="+coordinateBean.getX()+"  "+coordinateBean.getY());
                LogUtils.d("fromBean="+fromBean.getX()+"  "+fromBean.getY());
                // A status bar height of zero or less falls back to 50 px.
                int statusHeight = ScreenUtils.getStatusHeight();
                if (statusHeight <= 0){
                    statusHeight = 50;
                }
                final ImageView icon = new ImageView(ErpHomeEditActivity.this);
                float dimension = getResources().getDimension(R.dimen.dp_43);
                // The copy takes the tapped icon's size and x, with y moved up by the dp_43
                // dimension plus the status bar height; for example y 700, dimension 129 and
                // status bar 50 give 521.
                AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(holder.iconImg.getWidth(),holder.iconImg.getHeight(),fromBean.getX(),fromBean.getY()-(int)dimension-statusHeight);
                // Only bitmap drawables are copied; any other drawable leaves the flying icon
                // blank.
                if (holder.iconImg.getDrawable() instanceof BitmapDrawable) {
                    icon.setImageBitmap(((BitmapDrawable) holder.iconImg.getDrawable()).getBitmap());
                }
                absoluteLayout.addView(icon);
                absoluteLayout.setMinimumHeight(1400);
                icon.setLayoutParams(layoutParams);
                // Starts offset by half the icon's own size and travels the absolute gap between
                // target and source; for example going from x 100 to x 400 moves it 300 px to the
                // right.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.ABSOLUTE,coordinateBean.getX()-fromBean.getX(), Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.ABSOLUTE,coordinateBean.getY()-fromBean.getY());
                translateAnimation.setDuration(200);
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                icon.startAnimation(translateAnimation);
                // The 200 ms timer matches the animation length, so the lists change only after
                // the icon lands.
                disposable = Observable.timer(200,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The guard reads whatever disposable is stored when the timer fires,
                        // which a later tap may have replaced.
                        if (disposable!=null&&!disposable.isDisposed()){
                            //判断添加至下方列表中是否重名
                            if (judgeSameNameItem(menuEntity.getTitle(),unAddList)) return;
                            Collections.sort(addList, new SortUiLocation());
                            // The entity is appended to the end of unAddList and pushed to both
                            // adapters; then the overlay icon is cleared and the header visibility
                            // is refreshed.
                            unAddList.add(menuEntity);
                            unAddMenuListAdapter.setBeans(unAddList);
                            addList.remove(menuEntity);
                            adapterSelect.setDatas(addList);
                            adapterSelect.notifyDataSetChanged();
                            absoluteLayout.removeAllViews();
                            checkUnAddList();
                        }
                    }
                });
            }

            @Override
            public void OnLongItemClick(View view, final MyAdapter.Holder holder, MenuEntity menuEntity, int position) {
                // A long press puts the adapter into edit mode and hands the position to the grid
                // to begin dragging; sv_index hears about it through the drag callback.
                adapterSelect.setEdit();
                dragGridView.startDrag(position);
            }

            @Override
            public void OnItemAddClick(View view, MyAdapter.Holder holder, MenuEntity menuEntity, int position) {

            }
        });
        // unAddList is set when the field is declared and never set to null in this class, so this
        // branch always runs.
        if (unAddList!=null){
            // Four columns per row, matching getNextCoordinate, which wraps to a new row when the
            // count is 4.
            GridLayoutManager layoutManager = new GridLayoutManager(this,4);
            unAddRecyclerView.setLayoutManager(layoutManager);
            unAddMenuListAdapter=new UnAddMenuListAdapter(appContext,unAddList);
            unAddRecyclerView.setAdapter(unAddMenuListAdapter);
            unAddRecyclerView.setMinimumHeight(1400);
            unAddMenuListAdapter.setOnItemClickListener(new UnAddMenuListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, UnAddMenuListAdapter.StateHolder holder, final MenuEntity menuEntity, int position) {
                    LogUtils.d("menuEntity="+menuEntity.getTitle());
                    if (SystemClock.uptimeMillis() - clickTime < 1000){
                        return;
                    }
                    clickTime = SystemClock.uptimeMillis();
                    // The move is refused only when addList already holds more than MAX_SIZE
                    // items.
                    if (addList==null)return;
                    if (addList.size()>MAX_SIZE)return;
                    CoordinateBean fromBean = unAddMenuListAdapter.getCoordinateBeanMap().get(position);
                    // Target is the slot after the last shown item; when the shown grid has no
                    // stored coordinates, the fixed point (60,300) is used.
                    CoordinateBean nextBean = getNextCoordinate(adapterSelect.getCount(), adapterSelect.getCoordinateBeanMap().get(0), adapterSelect.getCoordinateBeanMap().get(adapterSelect.getCount() - 1),holder.itemView.getWidth(),holder.itemView.getHeight());
                    absoluteLayout.setVisibility(View.VISIBLE);
                    if (nextBean==null){
                        nextBean = new CoordinateBean(60,300);
                    }
                    LogUtils.d("nextBean="+nextBean.getX()+"  "+nextBean.getY());
                    int statusHeight = ScreenUtils.getStatusHeight();
                    if (statusHeight <= 0){
                        statusHeight = 50;
                    }
                    final ImageView icon = new ImageView(ErpHomeEditActivity.this);
                    float dimension = getResources().getDimension(R.dimen.dp_43);
                    AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(holder.iconImg.getWidth(),holder.iconImg.getHeight(),fromBean.getX(),fromBean.getY()-(int)dimension-statusHeight);
                    // Non-bitmap drawables, including adaptive icons on API 26 and above, leave
                    // the copy without an image.
                    if (holder.iconImg.getDrawable() instanceof BitmapDrawable) {
                        icon.setImageBitmap(((BitmapDrawable) holder.iconImg.getDrawable()).getBitmap());
                    }else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (holder.iconImg.getDrawable() instanceof AdaptiveIconDrawable) {
                            }
                        }
                    }
                    absoluteLayout.addView(icon,layoutParams);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.ABSOLUTE,nextBean.getX()-fromBean.getX(), Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.ABSOLUTE,nextBean.getY()-fromBean.getY());
                    translateAnimation.setDuration(200);
                    translateAnimation.setInterpolator(new DecelerateInterpolator());
                    icon.startAnimation(translateAnimation);
                    // After 100 ms, half the animation time, the entity is added to addList unless
                    // a shown item already has its title; the list is then re-sorted and pushed to
                    // the adapter, and the entity is removed from unAddList.
                    disposable = Observable.timer(100,TimeUnit.MILLISECONDS).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (disposable!=null&&!disposable.isDisposed()){
                                //判断添加至上方列表中是否重名
                                if (judgeSameNameItem(menuEntity.getTitle(),addList)) return;
                                addList.add(menuEntity);
                                Collections.sort(addList, new SortUiLocation());
                                adapterSelect.setDatas(addList);
                                adapterSelect.notifyDataSetChanged();
                                unAddList.remove(menuEntity);
                                unAddMenuListAdapter.setBeans(unAddList);
                                absoluteLayout.removeAllViews();
                                checkUnAddList();
                            }
                        }
                    });
                    // Replaces disposable with a 600 ms timer, so the 100 ms callback's guard now
                    // checks this subscription. It re-sends addList to the adapter only when no
                    // shown item carries this title.
                    disposable=Observable.timer(600,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (judgeSameNameItem(menuEntity.getTitle(),addList)) return;
                            adapterSelect.setDatas(addList);
                            adapterSelect.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void OnItemAddClick(View view, UnAddMenuListAdapter.StateHolder holder, MenuEntity menuEntity, int position) {
                }
            });
        }
        // Sets the header visibility for the freshly loaded hidden list.
        checkUnAddList();
    }
    /**
     * Returns true as soon as an entity with exactly this title is found; a null list, or a null
     * or empty title, gives false. The move callbacks use it so that a list never receives a
     * second item with the same title.
     */
    private boolean judgeSameNameItem(String title, List<MenuEntity> menuEntityList){
        boolean isSameName = false;
        if (menuEntityList!=null&&!TextUtils.isEmpty(title)){
            for (MenuEntity menuEntity : menuEntityList){
                if (title.equals(menuEntity.getTitle())){
                    return isSameName = true;
                }
            }
        }
        return isSameName;
    }
    /**
     * 返回下一个坐标点
     * @param lastIndex 当前分类中Item的数量
     * @param firstCoordinateBean 当前分类的第一个Item的坐标
     * @param lastCoordinateBean 当前分类的最后一个Item的坐标
     * @param width Item的宽度
     * @param height Item的高度
     * @return 下一个坐标点，任一坐标为空时返回null
     */
    private CoordinateBean getNextCoordinate(int lastIndex, CoordinateBean firstCoordinateBean, CoordinateBean lastCoordinateBean, int width, int height) {
        if (firstCoordinateBean == null || lastCoordinateBean == null) {
            return null;
        }
        LogUtils.d("firstCoordinateBean="+firstCoordinateBean.getX()+"  "+firstCoordinateBean.getY());
        LogUtils.d("lastCoordinateBean="+lastCoordinateBean.getX()+"  "+lastCoordinateBean.getY());
        LogUtils.d("getNextCoordinate count="+lastIndex+"  ");
        // Four items per row. For counts up to 3 the next slot is one width to the right of the
        // last. At exactly 4 it wraps to the first item's x, one height lower: first (40,500) with
        // height 180 gives (40,680). Above 4 it moves right again by one width.
        if (lastIndex <= 3) {
            lastCoordinateBean.setX(lastCoordinateBean.getX() + width);
        } else if(lastIndex == 4) {
            lastCoordinateBean.setX(firstCoordinateBean.getX());
            lastCoordinateBean.setY(firstCoordinateBean.getY()+ height);
        } else if(lastIndex > 4) {
            lastCoordinateBean.setX(lastCoordinateBean.getX() + width);
        }
        // The passed last-coordinate object is changed in place and returned; no new
        // CoordinateBean is made.
        return lastCoordinateBean;
    }
    /**
     * 提交（保存）
     */
    private void setErpViewSetList() {
        // The dialog made here is dismissed on success, error and failure alike.
        loadingProgressDialog = new LoadingProgressDialog(ErpHomeEditActivity.this, "正在保存...");
        SetErpViewBean setErpViewBean = new SetErpViewBean();
        setErpViewBean.setShopId(HawkUtils.getHawkData("shopId"));
        setErpViewBean.setBusId(HawkUtils.getHawkData("childBusId"));
        // Both lists are read from the adapters' current data; an empty list is sent as null, not
        // as an empty array.
        setErpViewBean.setNoShowList(getUnAddListApiArg());
        setErpViewBean.setShowList(getAddListApiArg());
        // Same oem rule as the load request, this time set on the bean.
        if (!Constant.product.equals(BaseConstant.PRODUCTS[0])&&!Constant.product.equals(BaseConstant.PRODUCTS[3])){
            if (Constant.product.equals(BaseConstant.PRODUCTS[4])||Constant.product.equals(BaseConstant.PRODUCTS[5])){//oem版标识
                setErpViewBean.setOem(1);
            }
        }else {
            setErpViewBean.setOem(0);
        }
        // The sign is computed over the bean converted to a map, while the body is that same bean
        // serialized to JSON.
        String sign = GT_API_Utils.getYiJIanSign(MapUtils.transBean2Map2(setErpViewBean));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(setErpViewBean));
        HttpCall.getApiService()
                .setErpViewSetList(sign, Hawk.get("token", ""),body)
                .compose(ResultTransformer.transformerNoData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (loadingProgressDialog!=null)
                            loadingProgressDialog.dismiss();
                        // On success the activity is finished and UpdateErpListBean is posted for
                        // RxBus subscribers.
                        AppManager.getInstance().finishActivity();
                        RxBus.get().post(new UpdateErpListBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingProgressDialog!=null)
                            loadingProgressDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (loadingProgressDialog!=null)
                            loadingProgressDialog.dismiss();
                        super.onFailure(code, message);
                    }
                });
    }

    /**
     * Maps each shown entity to its model id and type, in the adapter's order; returns null when
     * the adapter is missing or has no data.
     */
    private List<EditHomeItemBean> getAddListApiArg() {
        if (adapterSelect!=null){
            List<MenuEntity> menuEntityList = adapterSelect.getDatas();
            if(menuEntityList!=null&&menuEntityList.size()>0){
                List<EditHomeItemBean> list = new ArrayList<>();
                for (int i = 0; i <menuEntityList.size() ; i++) {
                    list.add(new EditHomeItemBean(menuEntityList.get(i).getModelId(),menuEntityList.get(i).getType()));
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Same mapping for the hidden list, read from unAddMenuListAdapter's beans; null when the
     * adapter is missing or empty.
     */
    private List<EditHomeItemBean> getUnAddListApiArg() {
        if (unAddMenuListAdapter!=null){
            List<MenuEntity> menuEntityList = unAddMenuListAdapter.getBeans();
            if(menuEntityList!=null&&menuEntityList.size()>0){
                List<EditHomeItemBean> list = new ArrayList<>();
                for (int i = 0; i <menuEntityList.size() ; i++) {
                    list.add(new EditHomeItemBean(menuEntityList.get(i).getModelId(),menuEntityList.get(i).getType()));
                }
                return list;
            }
        }
        return null;
    }

    /**
     * 下方列表为空时对应的坐标点
     */
    private CoordinateBean unAddViewEmptyFirstCoordinateBean;
    /**
     * The point stays (0,0) until the posted runnable runs after layout. It then takes the
     * header's screen position with x divided by 5 and y plus 30; for example (100,900) becomes
     * (20,930).
     */
    private void getUnAddViewEmptyFirst(){
        final int[] decorViewLocationInScreen = new int[2];
        unAddViewEmptyFirstCoordinateBean= new CoordinateBean(0,0);
        /**
         * 界面布局完成后获取位置
         */
        moreFunctionTextView.post(new Runnable() {
            @Override
            public void run() {
                moreFunctionTextView.getLocationOnScreen(decorViewLocationInScreen);
                unAddViewEmptyFirstCoordinateBean.setX(decorViewLocationInScreen[0]/5);
                unAddViewEmptyFirstCoordinateBean.setY(decorViewLocationInScreen[1]+30);
            }
        });
    }
    /**
     * Hides the hidden-items header when nothing is left to add; called after setup and after each
     * move.
     */
    private void checkUnAddList() {
        if (unAddList != null && unAddList.size() > 0) {
            moreFunctionTextView.setVisibility(View.VISIBLE);
        } else {
            moreFunctionTextView.setVisibility(View.GONE);
        }
    }
    private UnAddMenuListAdapter unAddMenuListAdapter;
    /**
     * With non-negative types, type 0 sorts first and the other types sort in descending order:
     * comparing 0 with 2 gives -2 (0 first), and 1 with 2 gives 1 (2 first).
     */
    class SortUiLocation implements Comparator<MenuEntity> {

        public int compare(MenuEntity stu1, MenuEntity stu2) {
            if(stu1.getType()==0||stu2.getType()==0){
                return stu1.getType() - stu2.getType();
            }
            return stu2.getType() - stu1.getType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the last stored timer subscription.
        if (disposable!=null) {
            disposable.dispose();
        }
    }
}
