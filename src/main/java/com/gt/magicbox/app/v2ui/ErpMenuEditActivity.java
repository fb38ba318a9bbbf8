/*
 * Builds the screen where the user picks which quick functions appear for one industry, identified
 * by the erpId intent extra. onCreate requests the added and unadded menu lists, and initMenuList
 * turns them into MenuEntity objects held in addList and unAddList. addList is shown in a
 * draggable grid and unAddList in a four-column RecyclerView. A tap on an item flies a copy of its
 * icon across an AbsoluteLayout overlay; after 200 ms the item moves between the two lists. The 完成
 * button sends the added ids, joined by commas, back to the server. Both grids share one debounce
 * timestamp and one pending-timer disposable.
 */
package com.gt.magicbox.app.v2ui;

import android.content.Context;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.v2ui.widget.UnAddMenuListAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.ErpSetListBean;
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
import com.gt.magicbox.utils.commonutil.ToastUtil;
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
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class ErpMenuEditActivity extends BaseActivity {
 private DragForScrollView sv_index;
    private static ArrayList<MenuEntity> menuList;
    private static List<MenuEntity> indexSelect;
    /**
     * dragGridView, adapterSelect and appContext are static, so every instance of this activity
     * shares them and sees the values last assigned in onCreate or initMenuList.
     */
    private static DragGridView dragGridView;
    private static MyAdapter adapterSelect;
    private static Context appContext;
    /**
     * -1 means no erpId arrived in the intent; getErpCommonSetList then shows a toast and sends no
     * request.
     */
    private int erpId = -1;
    DragForScrollView svIndex;
    DragGridView gridview;
    LinearLayout parentLinearLayout;
    TextView moreFunctionTextView;
    RecyclerView unAddRecyclerView;
    AbsoluteLayout absoluteLayout;
    TextView tvItemCateName;
    private TextView tv_set, unAddTextView;
    /**
     * 加入集合的菜单
     */
    List<MenuEntity> addList = new ArrayList<>();
    /**
     * 未加入集合的菜单
     */
    List<MenuEntity> unAddList = new ArrayList<>();
    private UnAddMenuListAdapter unAddMenuListAdapter;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Target used for the flying icon when the unadded list is empty; getUnAddViewEmptyFirst fills
     * it in after layout.
     */
    private CoordinateBean unAddViewEmptyFirstCoordinateBean;
    /**
     * Uptime of the last accepted tap, shared by both grids, so a tap in either grid blocks taps
     * in the other for 500 ms.
     */
    private long clickTime = 0L;

    static {
        menuList = new ArrayList<>();
        indexSelect = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage);
        ButterKnife.bind(ErpMenuEditActivity.this);

        // The application context, not the activity, is what both adapters receive in
        // initMenuList.
        appContext = getApplicationContext();

        dragGridView = findViewById(R.id.gridview);
        sv_index = findViewById(R.id.sv_index);

        // Must be read before getErpCommonSetList, which sends erpId as erpModel and stops if it
        // is still -1.
        erpId = getIntent().getIntExtra("erpId", -1);

        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the grids are filled only after the toolbar setup below has already run.
        getErpCommonSetList();

        setToolBarTitle("添加快捷功能");
        // print, inherited from BaseActivity, becomes the 完成 button; tapping it saves the current
        // added list through setErpCommonSetList.
        print.setVisibility(View.VISIBLE);
        print.setText("完成");
        print.setTextColor(0xfff04a4a);
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setErpCommonSetList();
            }
        });
    }

    /**
     * Loads the menus for this shop and industry. It builds a sorted parameter map, signs it, and
     * sends it with the stored token. On a non-null result it hands the data to initMenuList.
     */
    private void getErpCommonSetList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        // Products 0 and 3 send oem 0 and products 4 and 5 send oem 1. Any other product sends no
        // oem key at all.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0]) ||
                Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            treeMap.put("oem", 0);
        } else if (Constant.product.equals(BaseConstant.PRODUCTS[4]) || Constant.product.equals(BaseConstant.PRODUCTS[5])) {
            treeMap.put("oem", 1);
        }
        // The check comes after busId, shopId and oem are put in the map, but it still returns
        // before the signature or the request are made.
        if (erpId == -1) {
            ToastUtil.getInstance().showNewShort("行业ID初始化异常请重试");
            return;
        }
        treeMap.put("erpModel", erpId);
        // The signature is computed over the TreeMap, whose keys stay sorted, so every parameter
        // must be in the map before this line.
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        HttpCall.getApiService().getErpCommonSetList(sign, Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ErpSetListBean>() {
                    @Override
                    public void onSuccess(ErpSetListBean data) {
                        if (data != null) {
                            // Without the grid there is nothing to fill, so the response is
                            // dropped.
                            if (dragGridView == null) {
                                return;
                            }
                            initMenuList(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        super.onFailure(errorCode, error);
                    }
                });
    }

    /**
     * 初始化菜单列表
     */
    private void initMenuList(ErpSetListBean data) {
        List<ErpSetListBean.AddListBean> addListBeans = data.getAddList();
        List<ErpSetListBean.UnAddListBean> unAddListBeans = data.getUnAddList();

        if (addListBeans != null && addListBeans.size() > 0) {
            for (int i = 0; i < addListBeans.size(); i++) {
                ErpSetListBean.AddListBean addListBean = addListBeans.get(i);
                if (addListBean != null) {
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.setTitle(addListBean.getMenuName());
                    menuEntity.setIco(addListBean.getIconUrl());
                    // The numeric menu id is stored as a string; getAddListApiArg later joins
                    // these strings for the save request.
                    menuEntity.setId(addListBean.getMenuId()+"");
                    addList.add(menuEntity);
                }
            }
        }


        if (unAddListBeans != null && unAddListBeans.size() > 0) {
            for (int i = 0; i < unAddListBeans.size(); i++) {
                ErpSetListBean.UnAddListBean unAddListBean = unAddListBeans.get(i);
                if (unAddListBean != null) {
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.setTitle(unAddListBean.getMenuName());
                    menuEntity.setIco(unAddListBean.getIconUrl());
                    menuEntity.setId(unAddListBean.getMenuId()+"");
                    unAddList.add(menuEntity);
                }
            }
        }


        //初始化已选择菜单的GridView
        if (addList != null) {
            // The adapter gets the same addList instance that the tap handlers change. Each move
            // calls setDatas and notifyDataSetChanged so the grid redraws.
            adapterSelect = new MyAdapter(appContext, addList);
            dragGridView.setAdapter(adapterSelect);

            // Measured whenever the added grid is set up, even when the added list is empty.
            getUnAddViewEmptyFirst();

            //设置拖动监听 实现拖动时 scrollview随拖动自动滑动上下
            dragGridView.setDragCallback(new DragCallback() {
                @Override
                public void startDrag(int position) {
                    Log.i("start drag at ", "" + position);
                    sv_index.startDrag(position);
                }

                @Override
                public void endDrag(int position) {
                    Log.i("end drag at ", "" + position);
                    sv_index.endDrag(position);
                }
            });

            //设置已选区菜单的点击与长按监听
            adapterSelect.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, MyAdapter.Holder holder, MenuEntity menu, int position) {

                    //时间间隔小于500毫秒，不执行操作
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (uptimeMillis - clickTime < 500) {
                        return;
                    }
                    clickTime = SystemClock.uptimeMillis();

                    // Only a 首页 item at position 0 is locked. A 首页 at any other position can still
                    // be moved.
                    if ("首页".equals(menu.getTitle()) && position == 0) {
                        BaseToast.getInstance().showToast("首页不支持编辑位置");
                    } else {

                        //获取点击的菜单View，从已选区map里面取
                        CoordinateBean fromCoordinateBean = adapterSelect.getCoordinateBeanMap().get(position);

                        //从未选区的map取最后一位，确定如果从已选区移除了个菜单，应该移动到的位置
                        CoordinateBean nextCoordinateBean;
                        //如果未选区有数据，那就获取未选区最后一位的位置，用来当做下一个应该到达的位置
                        nextCoordinateBean = getNextCoordinate(unAddMenuListAdapter.getItemCount(),
                                unAddMenuListAdapter.getCoordinateBeanMap().get(0),
                                unAddMenuListAdapter.getCoordinateBeanMap().get(unAddMenuListAdapter.getItemCount() - 1),
                                holder.container.getWidth(), holder.container.getHeight());
                        absoluteLayout.setVisibility(View.VISIBLE);

                        LogUtils.d("holder.container.getWidth()=" + holder.container.getWidth() + " " +
                                "holder.container.getHeight() " + holder.container.getHeight());
                        //为找见位置 则添加到默认的位置上 一旦找到一个位置 nextCoordinateBean就不会为空
                        if (nextCoordinateBean == null && unAddList.size() == 0) {
                            nextCoordinateBean = unAddViewEmptyFirstCoordinateBean;
                        }

                        // With no target the tap ends here and neither list changes.
                        if (nextCoordinateBean == null){
                            return;
                        }
                        LogUtils.d("nextBean=" + nextCoordinateBean.getX() + "  " + nextCoordinateBean.getY());
                        LogUtils.d("fromBean=" + fromCoordinateBean.getX() + "  " + fromCoordinateBean.getY());

                        // If the status bar height is reported as zero or less, 50 is used
                        // instead.
                        int statusHeight = ScreenUtils.getStatusHeight();
                        statusHeight = statusHeight > 0 ? statusHeight : 50;
                        ImageView tagView = new ImageView(ErpMenuEditActivity.this);
                        int height = (int) getResources().getDimension(R.dimen.dp_43);
                        // The overlay icon matches the tapped icon's size. Its top is the recorded
                        // y minus the dp_43 dimension and the status bar height.
                        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                                holder.iconImg.getWidth(), holder.iconImg.getHeight(),
                                fromCoordinateBean.getX(), fromCoordinateBean.getY() - height - statusHeight);

                        // Only bitmap icons are copied; for any other drawable the overlay
                        // ImageView shows no image while it moves.
                        if (holder.iconImg.getDrawable() instanceof BitmapDrawable) {
                            tagView.setImageBitmap(((BitmapDrawable) holder.iconImg.getDrawable()).getBitmap());
                        }
                        absoluteLayout.addView(tagView);
                        // A 1400 px minimum height gives the overlay room for targets below the
                        // visible lists.
                        absoluteLayout.setMinimumHeight(1400);
                        tagView.setLayoutParams(params);

                        // The animation starts offset by half the icon's own width and height. It
                        // ends at the absolute difference between the target and start
                        // coordinates, over 200 ms with deceleration.
                        TranslateAnimation translateAnimation = new
                                TranslateAnimation(
                                        TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.ABSOLUTE, nextCoordinateBean.getX() - fromCoordinateBean.getX(),
                                        TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.ABSOLUTE, nextCoordinateBean.getY() - fromCoordinateBean.getY());
                        translateAnimation.setDuration(200);
                        DecelerateInterpolator interpolator = new DecelerateInterpolator();
                        translateAnimation.setInterpolator(interpolator);
                        tagView.startAnimation(translateAnimation);

                        // The timer matches the 200 ms animation, so the data moves only once the
                        // icon has landed. A later tap replaces this disposable, and the timer
                        // body checks that the stored disposable is not disposed.
                        disposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long o) throws Exception {
                                        if (disposable != null
                                                && !disposable.isDisposed()) {
                                            //判断未选区是否有相同的元素
                                            boolean hasSameItem = judgeSameNameItem(menu.getTitle(), unAddList);
                                            if (!hasSameItem) {
                                                unAddList.add(menu);
                                                //未选区添加数据
                                                unAddMenuListAdapter.setBeans(unAddList);
                                                //已选区移除数据
                                                addList.remove(menu);
                                                // Both adapters are refreshed after each move. The
                                                // added adapter also needs notifyDataSetChanged
                                                // because the grid does not redraw from setDatas
                                                // alone.
                                                adapterSelect.setDatas(addList);
                                                adapterSelect.notifyDataSetChanged();
                                                absoluteLayout.removeAllViews();
                                            } else {
                                                absoluteLayout.removeAllViews();
                                                return;
                                            }
                                            // Shows or hides the 更多功能 label to match the new
                                            // unadded count.
                                            checkUnAddList();
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void OnItemAddClick(View view, MyAdapter.Holder holder, MenuEntity menu, int position) {

                }

                @Override
                public void OnLongItemClick(View view, MyAdapter.Holder holder, MenuEntity menu, int position) {
                    // setEdit switches the added grid into edit mode before the drag starts at the
                    // pressed position.
                    adapterSelect.setEdit();
                    dragGridView.startDrag(position);
                }
            });
        }

        //初始化未选择菜单部分
        if (unAddList != null) {
            // Four columns, matching the count % 4 row rule in getNextCoordinate.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            unAddRecyclerView.setLayoutManager(layoutManager);
            unAddMenuListAdapter = new UnAddMenuListAdapter(appContext, unAddList);
            unAddRecyclerView.setAdapter(unAddMenuListAdapter);
            // Gives the unadded grid a 1400 px minimum height so the area stays tall even with few
            // items.
            unAddRecyclerView.setMinimumHeight(1400);

            unAddMenuListAdapter.setOnItemClickListener(new UnAddMenuListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, UnAddMenuListAdapter.StateHolder holder,
                                        MenuEntity menu, int position) {

                    LogUtils.d("menuEntity=" + menu.getTitle());
                    //时间间隔小于500毫秒，不执行操作
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (uptimeMillis - clickTime < 500) {
                        return;
                    }
                    clickTime = SystemClock.uptimeMillis();

                    // Until the added grid's adapter exists, taps in the unadded grid do nothing.
                    if (adapterSelect == null) {
                        return;
                    }
                    //获取点击的菜单View，从未选区map里面取
                    CoordinateBean fromCoordinateBean = unAddMenuListAdapter.getCoordinateBeanMap().get(position);

                    //从已选区的map取最后一位，确定如果从未选区移除了个菜单，应该移动到的位置
                    CoordinateBean nextCoordinateBean = getNextCoordinate(adapterSelect.getCount(),
                            adapterSelect.getCoordinateBeanMap().get(0),
                            adapterSelect.getCoordinateBeanMap().get(adapterSelect.getCount() - 1),
                            holder.itemView.getWidth(), holder.itemView.getHeight());
                    absoluteLayout.setVisibility(View.VISIBLE);

                    //为找见位置 则添加到默认的位置上 一旦找到一个位置 nextCoordinateBean就不会为空
                    if (nextCoordinateBean == null && addList.size() == 0) {
                        nextCoordinateBean = new CoordinateBean(60, 300);
                    }

                    LogUtils.d("nextBean=" + nextCoordinateBean.getX() + "  " + nextCoordinateBean.getY());

                    int statusHeight = ScreenUtils.getStatusHeight();
                    statusHeight = statusHeight > 0 ? statusHeight : 50;
                    ImageView tagView = new ImageView(ErpMenuEditActivity.this);
                    int height = (int) getResources().getDimension(R.dimen.dp_43);

                    AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(
                            holder.iconImg.getWidth(), holder.iconImg.getHeight(),
                            fromCoordinateBean.getX(), fromCoordinateBean.getY() - height - statusHeight);

                    if (holder.iconImg.getDrawable() instanceof BitmapDrawable) {
                        tagView.setImageBitmap(((BitmapDrawable) holder.iconImg.getDrawable()).getBitmap());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (holder.iconImg.getDrawable() instanceof AdaptiveIconDrawable) {
                        }
                    }
                    // Here the layout params are given to addView directly, instead of being set
                    // after adding as in the other handler.
                    absoluteLayout.addView(tagView, param);

                    TranslateAnimation translateAnimation = new
                            TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.ABSOLUTE, nextCoordinateBean.getX() - fromCoordinateBean.getX(),
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.ABSOLUTE, nextCoordinateBean.getY() - fromCoordinateBean.getY());
                    translateAnimation.setDuration(200);
                    DecelerateInterpolator interpolator = new DecelerateInterpolator();
                    translateAnimation.setInterpolator(interpolator);
                    tagView.startAnimation(translateAnimation);

                    // After 200 ms the menu is appended to addList, so it becomes the last cell of
                    // the added grid, and is then removed from unAddList.
                    disposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long o) throws Exception {
                                    if (disposable != null
                                            && !disposable.isDisposed()) {
                                        //判断已选区是否有相同的元素
                                        boolean hasSameItem = judgeSameNameItem(menu.getTitle(), addList);
                                        if (!hasSameItem) {
                                            addList.add(menu);
                                            adapterSelect.setDatas(addList);
                                            adapterSelect.notifyDataSetChanged();
                                            unAddList.remove(menu);
                                            unAddMenuListAdapter.setBeans(unAddList);
                                            absoluteLayout.removeAllViews();
                                        } else {
                                            absoluteLayout.removeAllViews();
                                            return;
                                        }
                                        checkUnAddList();
                                    }
                                }
                            });
                }

                @Override
                public void OnItemAddClick(View view, UnAddMenuListAdapter.StateHolder holder, MenuEntity menu, int position) {

                }
            });
        }
        // Sets the 更多功能 label's first visibility from the freshly loaded unadded list.
        checkUnAddList();
    }

    /**
     * 判断列表中有无同名的元素
     */
    private boolean judgeSameNameItem(String menu, List<MenuEntity> list) {
        if (list != null) {
            for (MenuEntity menuEntity : list) {
                if (menu.equals(menuEntity.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取下个要到达的坐标
     */
    private CoordinateBean getNextCoordinate(int count, CoordinateBean firstCoordinateBean,
                                             CoordinateBean lastCoordinateBean, int w, int h) {
        if (firstCoordinateBean == null || lastCoordinateBean == null) {
            return null;
        }
        LogUtils.d("firstCoordinateBean=" + firstCoordinateBean.getX() + "  " + firstCoordinateBean.getY());
        LogUtils.d("lastCoordinateBean=" + lastCoordinateBean.getX() + "  " + lastCoordinateBean.getY());
        LogUtils.d("getNextCoordinate count=" + count + "  ");
        // Counts 0 to 3 always stay on the first row. Multiples of 4 start a new row, and every
        // other count above 4 moves one cell to the right.
        if (count <= 3) {
            lastCoordinateBean.setX(lastCoordinateBean.getX() + w);
        } else if (count % 4 == 0) {
            lastCoordinateBean.setX(firstCoordinateBean.getX());
            lastCoordinateBean.setY(lastCoordinateBean.getY() + h);
        } else if (count > 4) {
            lastCoordinateBean.setX(lastCoordinateBean.getX() + w);
        }
        return lastCoordinateBean;
    }

    /**
     * api批量设置行业常用功能
     */
    private void setErpCommonSetList() {
        loadingProgressDialog = new LoadingProgressDialog(this, "正在保存...");
        loadingProgressDialog.show();

        TreeMap<String, Object> treeMap = new TreeMap<>();
        // addList is built from the adapter's current data, so the order after dragging is the
        // order that gets saved.
        treeMap.put("addList", getAddListApiArg());
        treeMap.put("erpModel", erpId);
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        // The user id sent here is the same stored childBusId that the load request sends as
        // busId.
        treeMap.put("userId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        HttpCall.getApiService().setErpCommonSetList(sign, Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // After a successful save, AppManager's finishActivity is called, and then
                        // an UpdateErpListBean is posted on RxBus for any listeners.
                        AppManager.getInstance().finishActivity();
                        RxBus.get().post(new UpdateErpListBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is closed before the base observer handles the
                        // throwable.
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onFailure(errorCode, error);
                    }
                });
    }

    /**
     * Joins the ids of the added adapter's items in display order. For example, ids 3, 7 and 12
     * give "3,7,12". With no adapter or no data the result is an empty string.
     */
    private String getAddListApiArg() {
        if (adapterSelect != null) {
            List<MenuEntity> menuEntities = adapterSelect.getDatas();
            if (menuEntities != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < menuEntities.size(); i++) {
                    stringBuffer.append(menuEntities.get(i).getId() + ",");
                }
                // Each id is followed by a comma, so the last one is cut off; for an empty list
                // there is no comma and the empty string is returned.
                if (stringBuffer.toString().endsWith(",")) {
                    return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                }
                return stringBuffer.toString();
            }
        }
        return "";
    }

    /**
     * 获取未选区布局中第一个元素的位置
     */
    private void getUnAddViewEmptyFirst() {
        final int[] decorViewLocationInScreen = new int[2];
        unAddViewEmptyFirstCoordinateBean = new CoordinateBean(0, 0);
        // post delays the reading until after layout, so the location is real. Until then the bean
        // stays at (0, 0).
        moreFunctionTextView.post(new Runnable() {
            @Override
            public void run() {
                moreFunctionTextView.getLocationOnScreen(decorViewLocationInScreen);
                // Example: a label at screen position (100, 800) gives a target of (20, 830).
                unAddViewEmptyFirstCoordinateBean.setX(decorViewLocationInScreen[0] / 5);
                unAddViewEmptyFirstCoordinateBean.setY(decorViewLocationInScreen[1] + 30);
            }
        });
    }

    /**
     * 检查未选区是否有数据，有数据则显示“更多功能”文字
     */
    private void checkUnAddList() {
        if (unAddList != null && unAddList.size() > 0) {
            moreFunctionTextView.setVisibility(View.VISIBLE);
        } else {
            moreFunctionTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Holds only the most recent move timer; each tap in either grid replaces it.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a timer that is still pending from changing the lists after the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
