/*
 * Shows a four-column grid of extra chat actions. Each action drives JavaScript functions in the
 * WebView of the host CustomerServiceActivity. Tapping the coupon action opens CouponListActivity
 * for a result. The string that comes back is passed to the page's sendCouponMessage function.
 * changeKeyBordData switches between a three-action set and a one-action set by replacing both the
 * adapter data and the click listener. Every JavaScript bridge method casts getActivity() to
 * CustomerServiceActivity, so any other host activity causes a ClassCastException.
 */
package com.gt.magicbox.csd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.csd.activity.CouponListActivity;
import com.gt.magicbox.csd.activity.CustomerServiceActivity;
import com.gt.magicbox.csd.adapter.EmojiKeyBordMoreAdapter;
import com.gt.magicbox.csd.adapter.impl.OnEmojiKeyBordMoreItemClickListener;
import com.gt.magicbox.csd.bean.KeyBordMore;
import com.gt.magicbox.utils.commonutil.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyBordMoreFragment extends Fragment {
    private final String TAG = "KeyBordMoreFragment";
    /**
     * Links the coupon launch in both click listeners to the matching branch in onActivityResult.
     */
    private final int REQUEST_CODE_COUPON_LIST = 101;

    @BindView(R.id.keyBord_more_recyclerView)
    RecyclerView recyclerView;

    private View viewGroup;
    private EmojiKeyBordMoreAdapter adapter;


    public EmojiKeyBordMoreFragment() {
    }

    public static EmojiKeyBordMoreFragment newInstance() {
        Bundle args = new Bundle();
        EmojiKeyBordMoreFragment fragment = new EmojiKeyBordMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewGroup = inflater.inflate(R.layout.fragment_emoji_keybord_more_layout, container, false);
        // Binding must happen before initView, because recyclerView is injected here and would
        // still be null otherwise.
        ButterKnife.bind(this, viewGroup);

        // initView must run first, since initData calls setData on the adapter that initView
        // creates.
        initView();
        initData();

        return viewGroup;
    }

    private void initView() {
        // Four spans per row, so the three default actions fill the first three cells of a single
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new EmojiKeyBordMoreAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        List<KeyBordMore> keyBordMores = new ArrayList<>();

        keyBordMores.add(new KeyBordMore(R.drawable.cs_more_transfer, getString(R.string.transfer)));
        keyBordMores.add(new KeyBordMore(R.drawable.cs_more_new_order, getString(R.string.create_work_order)));
        keyBordMores.add(new KeyBordMore(R.drawable.cs_more_coupocs, getString(R.string.send_coupon)));

        adapter.setData(keyBordMores);
        // Each case number is an index into keyBordMores above. Reordering that list means
        // reordering these cases too, or a tap will trigger the wrong action.
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                switch (pos){
                    case 0:
                        transferChat();
                        break;
                    case 1:
                        createWorkOrder();
                        break;
                    case 2:
                        startActivityForResult(new Intent(getActivity(), CouponListActivity.class), REQUEST_CODE_COUPON_LIST);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initDataGroupChat() {
        List<KeyBordMore> keyBordMores = new ArrayList<>();

        keyBordMores.add(new KeyBordMore(R.drawable.cs_more_coupocs, getString(R.string.send_coupon)));

        adapter.setData(keyBordMores);
        // This replaces the previous listener, so index 0 now opens the coupon list instead of
        // transferring the chat.
        adapter.setOnItemClickListener(new OnEmojiKeyBordMoreItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                switch (pos) {
                    case 0:  //优惠券
                        startActivityForResult(new Intent(getActivity(), CouponListActivity.class), REQUEST_CODE_COUPON_LIST);
                        break;
                }
            }
        });
    }

    /**
     * Only type 0 restores the three-action set; any other value, such as 1 or -1, selects the
     * coupon-only set. Call this only after onCreateView, because the adapter is created there.
     */
    public void changeKeyBordData(int type) {
        if (type == 0) {
            initData();
        } else {
            initDataGroupChat();
        }
    }

    /**
     * 转接客服
     */
    public void transferChat(){
        // getActivity() returns null once the fragment is detached, so the null check skips the
        // script call in that case.
        CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) getActivity();
        if (customerServiceActivity != null && customerServiceActivity.getmWebView() != null) {
            customerServiceActivity.getmWebView().loadUrl("javascript:transferChat()");
        }
    }

    /**
     * 创建工单
     */
    public void createWorkOrder(){
        CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) getActivity();
        if (customerServiceActivity != null && customerServiceActivity.getmWebView() != null) {
            customerServiceActivity.getmWebView().loadUrl("javascript:createWorkOrder()");
        }
    }

    /**
     * 发送商品
     */
    public void sendProductMessage(){
        CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) getActivity();
        if (customerServiceActivity != null && customerServiceActivity.getmWebView() != null) {
            customerServiceActivity.getmWebView().loadUrl("javascript:sendProductMessage()");
        }
    }

    /**
     * 发送优惠券
     */
    public void sendCouponMessage(String couponBean) {
        // A null or empty string returns before any script is run.
        if (couponBean == null || couponBean.isEmpty()) {
            return;
        }
        CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) getActivity();
        if (customerServiceActivity != null && customerServiceActivity.getmWebView() != null) {
            // pass the text as a properly escaped JS string literal
            customerServiceActivity.getmWebView().loadUrl("javascript:sendCouponMessage(" + JSONObject.quote(couponBean) + ")");
        }
    }

    public void sendMemberMessage() {
        CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) getActivity();
        if (customerServiceActivity != null && customerServiceActivity.getmWebView() != null) {
            customerServiceActivity.getmWebView().loadUrl("javascript:sendMemberMessage()");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked here; the resultCode value plays no part in this
        // branch.
        if (requestCode == REQUEST_CODE_COUPON_LIST) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle couponBundle = data.getExtras();
            // The value under COUPON_ITEM_BEAN must be a String, or this cast throws. If the key
            // is missing the value is null, and sendCouponMessage then does nothing.
            String couponBean = (String) couponBundle.get("COUPON_ITEM_BEAN");
            LogUtils.i("COUPON_ITEM_BEAN = " + couponBean);
            sendCouponMessage(couponBean);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
