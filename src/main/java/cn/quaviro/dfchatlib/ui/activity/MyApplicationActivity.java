/*
 * Lists two fixed entries, my files and my collection, in a recycler view and opens the matching
 * screen on tap. The file entry first checks read-storage permission and shows a toast if it is
 * denied. Item order is tied to the click handler, which chooses the target by position.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.MyApplicationItemBean;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.baselib.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的应用
 */
public class MyApplicationActivity extends BaseActivity {

    private LQRRecyclerView myApplicationRv;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, and none of its code calls one.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_application;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationActivity.this.finish();
            }
        });
        // 标题
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(getString(R.string.application));

        myApplicationRv = (LQRRecyclerView) findViewById(R.id.myApplicationRv);
    }

    @Override
    public void initData() {
        super.initData();
        // The order here drives the click handler: index 0 opens the file screen and every other
        // index opens the collection screen.
        List<MyApplicationItemBean> list = new ArrayList<>();
        list.add(new MyApplicationItemBean(R.mipmap.my_file_icon, getString(R.string.my_file)));
        list.add(new MyApplicationItemBean(R.mipmap.my_collection_icon, getString(R.string.my_collection)));

        LQRAdapterForRecyclerView<MyApplicationItemBean> adapterForRecyclerView =
                new LQRAdapterForRecyclerView<MyApplicationItemBean>(this, list, R.layout.item_my_application) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, MyApplicationItemBean item, int position) {
                        helper.setText(R.id.myAppTv, item.getName());
                        // The icon is set as the view's background, not as its image source.
                        helper.setBackgrounResource(R.id.myAppImg, item.getResId());
                    }
                };
        myApplicationRv.setAdapter(adapterForRecyclerView);

        adapterForRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder vh, ViewGroup group, View view, final int position) {
                // Only position 0 is the file entry. Any other position, including entries added
                // later, opens the collection screen.
                if (position == 0) {// 我的文件
                    // Permission is checked with the application context. The file screen opens
                    // only from `onGrantDo`, so on denial the user stays here and sees a toast.
                    PermissionHelper.checkPermissionAndInit(MyApplicationActivity.this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
                            new PermissionHelper.OnPermissionGrantedListener() {
                                @Override
                                public void onGrantDo() {
                                    startActivity(new Intent(getApplicationContext(), MyFileActivity.class));
                                }

                                @Override
                                public void onDenied() {
                                    MToast.getInstance().showToast("未获取到存储权限");
                                }
                            });
                } else {// 我的收藏
                    // The collection screen needs no permission check and opens directly.
                    startActivity(new Intent(getApplicationContext(), MyCollectionActivity.class));
                }
            }
        });
    }
}
