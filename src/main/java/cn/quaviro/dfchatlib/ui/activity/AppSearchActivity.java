/*
 * Searches as the user types and shows the results in a list filled by AppSearchPresenter. Two
 * modes come from the launching intent. In choose-member mode the presenter runs
 * searchFriendNotRoom with the given category; otherwise it runs searchLocalData. Clearing the box
 * empties the results. The presenter is given the activity in initView and reaches the list
 * through getRv.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.AppSearchPresenter;
import cn.quaviro.dfchatlib.ui.view.IAppSearchView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.widget.SearchEditView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public class AppSearchActivity extends BaseActivity<IAppSearchView, AppSearchPresenter>
        implements View.OnClickListener, IAppSearchView {

    /**
     * Latest text reported by the search box; null until the first change.
     */
    private String inputText;
    private SearchEditView appSearchSv;
    private LQRRecyclerView appSearchRv;
    private boolean isChooseMember;
    private int category;


    @Override
    protected AppSearchPresenter createPresenter() {
        return new AppSearchPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_app_search;
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.hideKeyboard(v);
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.search));

        //初始化搜索框
        appSearchSv = findViewById(R.id.appSearchSv);
        //搜索结果列表
        appSearchRv = findViewById(R.id.appSearchRv);
        // Registered as the list's empty view, then hidden so the screen opens without it.
        RelativeLayout emptyNotDataView = findViewById(R.id.emptyNotDataView);
        appSearchRv.setEmpty(emptyNotDataView);
        emptyNotDataView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // The defaults keep the screen in normal mode: choose_member is false and category is
            // -1 when the extras are absent.
            isChooseMember = getIntent().getBooleanExtra("choose_member", false);
            category = getIntent().getIntExtra("add_member_category", -1);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.appSearchTv).setOnClickListener(this);

        appSearchSv.setOnTextChangedListener(new SearchEditView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                inputText = text;
                LogUtils.d("search = " + inputText);
                // Every change triggers a search, so typing "ab" runs one search for "a" and
                // another for "ab". Deleting back to empty calls cleanAdapter instead.
                if (inputText.length() > 0) {
                    if (isChooseMember) {//选择成员
                        mPresenter.searchFriendNotRoom(inputText, category);
                    } else {
                        mPresenter.searchLocalData(inputText);
                    }
                } else {
                    mPresenter.cleanAdapter();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search button repeats the search for the current text, choosing the mode the same
        // way as the text listener.
        if (v.getId() == R.id.appSearchTv) {
            if (isChooseMember) {//选择成员
                mPresenter.searchFriendNotRoom(inputText, category);
            } else {
                mPresenter.searchLocalData(inputText);
            }
        }
    }

    @Override
    public LQRRecyclerView getRv() {
        return appSearchRv;
    }


    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog left open by the presenter when the screen goes away.
        dismissLoadingDialog();
    }
}
