/*
 * Searches the chat history with one contact or one group. The intent extras read in `init` are
 * passed to the presenter in `initData`. Typing only updates a "search: text" prompt and hides
 * earlier results. Tapping the prompt runs the search through the presenter, picking the group or
 * single-chat query by the `SEARCH_GROUP` flag. Results go to the recycler view exposed by
 * `getRv`.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.SearchChatHistoryPresenter;
import cn.quaviro.dfchatlib.ui.view.ISearchChatHistoryView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.SearchEditView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 搜索聊天记录
 */
public class SearchChatHistoryActivity extends BaseActivity<ISearchChatHistoryView, SearchChatHistoryPresenter> implements View.OnClickListener, ISearchChatHistoryView {

    public static final String ACCOUNT = "account";// 账号
    public static final String NAME = "name";// 名称
    public static final String HEAD_URL = "head_url";// 头像链接
    public static final String SEARCH_GROUP = "search_group";// 查询群聊消息

    private String account;
    private String name;
    private String headUrl;
    private boolean isSearchGroup;

    private SearchEditView searchChatHistorySv;
    private TextView searchChatHistoryTvNoData;
    private TextView searchChatHistoryTv;
    private LQRRecyclerView searchChatHistoryRv;

    /**
     * The latest text from the search box; it stays null until the first change event.
     */
    private String inputText;

    @Override
    protected SearchChatHistoryPresenter createPresenter() {
        return new SearchChatHistoryPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_chat_history;
    }

    @Override
    public void init() {
        super.init();
        account = getIntent().getStringExtra(ACCOUNT);
        name = getIntent().getStringExtra(NAME);
        headUrl = getIntent().getStringExtra(HEAD_URL);
        // When the extra is absent this defaults to false, so the single-chat search is used.
        isSearchGroup = getIntent().getBooleanExtra(SEARCH_GROUP, false);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChatHistoryActivity.this.finish();
            }
        });
        // 标题
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(getString(R.string.search));

        searchChatHistorySv = (SearchEditView) findViewById(R.id.searchChatHistorySv);
        searchChatHistoryTvNoData = (TextView) findViewById(R.id.searchChatHistoryTvNoData);
        searchChatHistoryTv = (TextView) findViewById(R.id.searchChatHistoryTv);
        searchChatHistoryRv = (LQRRecyclerView) findViewById(R.id.searchChatHistoryRv);

        // The empty-state text starts hidden and is handed to the list as its empty view.
        searchChatHistoryTvNoData.setVisibility(View.GONE);
        searchChatHistoryRv.setEmpty(searchChatHistoryTvNoData);
    }

    @Override
    public void initData() {
        super.initData();
        // The group flag is not passed here; it is applied only when the search is run in
        // `onClick`.
        mPresenter.initParameter(account, name, headUrl);
    }

    @Override
    public void initListener() {
        super.initListener();
        searchChatHistorySv.setOnTextChangedListener(new SearchEditView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.d("search = " + text);
                inputText = text;
                // Each keystroke hides the earlier results, so they never sit under a query that
                // no longer matches them.
                searchChatHistoryRv.setVisibility(View.GONE);
                // Empty text hides the prompt, so an empty query cannot be submitted through it.
                if (text.length() > 0) {
                    searchChatHistoryTv.setVisibility(View.VISIBLE);
                    // The prompt shows the search label, a colon and the typed text, for example
                    // the label, ":" and "hello".
                    searchChatHistoryTv.setText(StringUtils.getJoinString(getString(R.string.search), ":", text));
                } else {
                    searchChatHistoryTv.setVisibility(View.GONE);
                }
            }
        });
        searchChatHistoryTv.setOnClickListener(this);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchChatHistoryTv) {
            // The prompt is hidden once the search starts, until the text changes again.
            searchChatHistoryTv.setVisibility(View.GONE);
            // The flag read from the intent picks the query: group messages when it is true,
            // single-chat messages otherwise. Both receive the last typed text.
            if (isSearchGroup) {
                mPresenter.searchChatRoomMsg(inputText);
            } else {
                mPresenter.searchChatMsg(inputText);
            }
        }
    }

    @Override
    public LQRRecyclerView getRv() {
        return searchChatHistoryRv;
    }
}
