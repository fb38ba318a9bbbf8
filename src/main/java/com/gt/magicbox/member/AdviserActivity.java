/*
 * Shows a searchable list of the advisers in the CardTypeInfoBean passed through the intent, and
 * reports the chosen one back over RxBus before finishing. onCreate reads the bean, builds the
 * RecyclerView adapter from its staff list, and watches the search box. Each edit either filters
 * the list through findResultOnList or, when the box is empty, restores the full list. Tapping an
 * item posts that StaffListBean, while onViewClicked posts an empty StaffListBean as the default
 * choice.
 */
package com.gt.magicbox.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CardTypeInfoBean;
import com.gt.magicbox.member.widget.AdviserAdapter;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.InputMethodUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.RegexUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdviserActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; the fields are null before that call.
     */
    ImageView searchIcon;
    EditText searchEditText;
    RelativeLayout searchLayout;
    ImageView inputClear;
    RelativeLayout clearClickLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initReasonRecyclerView only when the intent carried a CardTypeInfoBean; both
     * search paths check cardTypeInfoBean before they touch it.
     */
    private AdviserAdapter shopSelectAdapter;
    private int lastPosition;
    private CardTypeInfoBean.StaffListBean staffListBean;
    private CardTypeInfoBean cardTypeInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adviser_select);
        // Binding must come before recyclerView and searchEditText are used below, or those fields
        // would still be null.
        ButterKnife.bind(this);
        setToolBarTitle("选择会员顾问");
        // The extra is read under the key "CardTypeInfoBean"; if it is absent, no adapter is set
        // and the list stays empty.
        cardTypeInfoBean = (CardTypeInfoBean) getIntent().getSerializableExtra("CardTypeInfoBean");
        if (cardTypeInfoBean != null){
            initReasonRecyclerView(recyclerView, cardTypeInfoBean.getStaffList());
        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchItemName = searchEditText.getEditableText().toString();
                //查询
                if (!TextUtils.isEmpty(searchItemName)) {
                    findResultOnList(searchItemName);
                } else if (cardTypeInfoBean != null && cardTypeInfoBean.getStaffList() != null) {
                    shopSelectAdapter.setData(cardTypeInfoBean.getStaffList());
                }
            }
        });
    }

    private void initReasonRecyclerView(RecyclerView recyclerView, List<CardTypeInfoBean.StaffListBean> datas) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        shopSelectAdapter = new AdviserAdapter(this, datas);
        shopSelectAdapter.setOnItemClickListener(new AdviserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, AdviserAdapter.StateHolder holder, int position, CardTypeInfoBean.StaffListBean bean) {
                LogUtils.d("staffListBean=" + bean.getRealName());
                // The result goes out as a bus event rather than an activity result, so the caller
                // must be subscribed for StaffListBean posts before this screen finishes.
                RxBus.get().post(bean);
                finish();
            }


        });
        recyclerView.setAdapter(shopSelectAdapter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard on every pause, including the one that follows finish().
        InputMethodUtils.hideInputMethod(this);
    }

    /**
     * Invoked by the binding when noChoseAdviser is tapped; the freshly constructed bean with its
     * default fields stands for choosing no adviser.
     */
    public void onViewClicked() {
        //传递默认数据
        RxBus.get().post(new CardTypeInfoBean.StaffListBean());
        finish();
    }

    /**
     * 从所有数据中查找搜索结果
     */
    private void findResultOnList(String searchString) {
        // The first character picks the field to match, which is safe because the caller passes
        // only non-empty text. A digit searches phone numbers, so "138" keeps staff whose phone
        // contains 138. Anything else searches real names.
        boolean isPhoneNumber = RegexUtils.isNumeric(searchString.substring(0, 1));
        LogUtils.d("isPhoneNumber=" + isPhoneNumber);
        if (cardTypeInfoBean != null && cardTypeInfoBean.getStaffList() != null && cardTypeInfoBean.getStaffList().size() > 0) {
            // Pattern.quote makes characters such as "." or "+" match literally, and
            // CASE_INSENSITIVE lets "li" match "Li".
            Pattern pattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE);
            List<CardTypeInfoBean.StaffListBean> datas = new ArrayList<>();
            for (int i = 0; i < cardTypeInfoBean.getStaffList().size(); i++) {
                Matcher matcher;
                if (isPhoneNumber){
                    matcher = pattern.matcher(cardTypeInfoBean.getStaffList().get(i).getPhone());
                }else{
                    matcher = pattern.matcher(cardTypeInfoBean.getStaffList().get(i).getRealName());
                }
                // find() succeeds on a match anywhere in the string, so this is a case-insensitive
                // substring test.
                if (matcher.find()) {
                    LogUtils.d("cardTypeInfoBean.getStaffList().get(i)=" + cardTypeInfoBean.getStaffList().get(i).getRealName());
                    datas.add(cardTypeInfoBean.getStaffList().get(i));
                }
            }
            // When nothing matches, the adapter keeps the list it already shows instead of being
            // emptied.
            if (datas.size() > 0) {
                shopSelectAdapter.setData(datas);
            }

        }

    }
}
