/*
 * Hosts the search screen for finding a user or a group by number, as the view half of a presenter
 * pair. Every text change hides the earlier no-result tip, type label and result list. Non-empty
 * text shows two rows that echo it, one for users and one for groups; empty text hides both.
 * Tapping a row calls searchUser or searchGroup on SearchUserOrRoomPresenter. The getters at the
 * end expose the search box, tip, rows, type label and list as ISearchUserOrRoomView requires.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.SearchUserOrRoomPresenter;
import cn.quaviro.dfchatlib.ui.view.ISearchUserOrRoomView;
import cn.quaviro.dfchatlib.widget.SearchEditView;

/**
 * 搜索用户或房间
 * */
public class SearchUserOrRoomActivity
        extends BaseActivity<ISearchUserOrRoomView,SearchUserOrRoomPresenter>
        implements ISearchUserOrRoomView{

    private SearchEditView searchEv;
    private LinearLayout mRlNoResultTip;

    private LinearLayout llSearchUser;
    private LinearLayout llSearchGroup;

    private TextView tvSearchUser;
    private TextView tvSearchGroup;

    private TextView tvSearchType;
    private RecyclerView recyclerViewSearch;

    @Override
    protected SearchUserOrRoomPresenter createPresenter() {
        // The activity passes itself to the presenter as its view.
        return new SearchUserOrRoomPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_search_user_or_room;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.add_friend));

        searchEv = findViewById(R.id.searchEv);
        mRlNoResultTip = findViewById(R.id.rlNoResultTip);
        llSearchUser = findViewById(R.id.llSearchUser);
        llSearchGroup = findViewById(R.id.llSearchGroup);
        tvSearchUser = findViewById(R.id.tvSearchUser);
        tvSearchGroup = findViewById(R.id.tvSearchGroup);
        // Input is restricted to numbers, so every query is entered as digits.
        searchEv.getEtSearchContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        tvSearchType = findViewById(R.id.tvSearchType);
        recyclerViewSearch = findViewById(R.id.rvSearch);

        // Vertical list for search results; no adapter is set in this class.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSearch.setLayoutManager(layoutManager);
    }

    @Override
    public void initListener() {
        super.initListener();
        searchEv.setOnTextChangedListener(new SearchEditView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Each change first hides the previous outcome, so no old result stays under new
                // text.
                mRlNoResultTip.setVisibility(View.GONE);
                tvSearchType.setVisibility(View.GONE);
                recyclerViewSearch.setVisibility(View.GONE);

                // Both rows echo the same text; typing 123 labels the user row and the group row
                // with 123.
                if (text.length() > 0) {
                    llSearchUser.setVisibility(View.VISIBLE);
                    llSearchGroup.setVisibility(View.VISIBLE);
                    tvSearchUser.setText(text);
                    tvSearchGroup.setText(text);
                } else {
                    llSearchUser.setVisibility(View.GONE);
                    llSearchGroup.setVisibility(View.GONE);
                }
            }
        });

        // Empty text hides both rows, so once the box is cleared these handlers cannot be reached
        // until text is typed again.
        llSearchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.searchUser();
            }
        });
        llSearchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.searchGroup();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Initial data loading is delegated to the presenter.
        mPresenter.initData();
    }

    @Override
    public void showLoading(String msg) {
        // The loading callbacks of the view interface map onto BaseActivity's dialog helpers.
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public SearchEditView getEtSearchContent() {
        return searchEv;
    }

    @Override
    public LinearLayout getRlNoResultTip() {
        return mRlNoResultTip;
    }

    @Override
    public LinearLayout getLlSearchUser() {
        return llSearchUser;
    }

    @Override
    public LinearLayout getLlSearchGroup() {
        return llSearchGroup;
    }

    @Override
    public TextView getTvSearchType() {
        return tvSearchType;
    }

    @Override
    public RecyclerView getRv() {
        return recyclerViewSearch;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here covers a search that is still loading when the screen closes.
        dismissLoadingDialog();
    }
}
