/*
 * Shows the push messages of one project tag as a paged list, with pull-to-refresh, load-more, a
 * filter popup and a per-item action that marks a message as processed. onCreate resolves
 * messageBean from the intent, builds the views, and fires the first page request and the project
 * tag lookup. getPushMessage is the single loader: it reads the shared filter fields and the
 * messageId cursor, and rewrites that cursor from each successful page. Refresh, filter selection
 * and matching RxBus events all reload the first page, while load-more appends. Without a
 * messageBean, no message request is ever sent.
 */
package com.gt.magicbox.app.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.bean.MessageInfoBean;
import com.gt.magicbox.app.push.bean.PushProjectTagBean;
import com.gt.magicbox.app.push.pop.MainMessageFitterPopup;
import com.gt.magicbox.app.push.pop.OnFitterSelectListener;
import com.gt.magicbox.app.push.pop.OnProcessedClickListener;
import com.gt.magicbox.app.push.widget.MessageInfoAdapter;
import com.gt.magicbox.app.settings.MessageVoiceSettingActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.widget.LoadingLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MessageInfoActivity extends BaseActivity {

  /**
   * Intent extra keys used when the caller passes the tag, id and title separately instead of a
   * serialized ParentPushMessageBean.
   */
  public static final String MSG_PROJECT_TAG = "msg_project_tag";
  public static final String MSG_MESSAGE_ID = "msg_message_id";
  public static final String MSG_TITLE = "msg_title";
  /**
   * Paging cursor: set to the id of the last item of each successful page, and sent as "id" only
   * on load-more requests.
   */
  private long messageId = 0;
  private ParentPushMessageBean messageBean; //消息中心单条推送

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.loadingLayout)
  LoadingLayout loadingLayout;

  private Disposable parentPushMessageBeanObservable;
  private MessageInfoAdapter adapter;
  /**
   * Filter values chosen in the popup; empty or null values are left out of the request, so unset
   * values mean no filter.
   */
  private String endTime, startTime, templateId;
  private Integer processState;
  private BasePopupView messageFitterPopup;
  private MainMessageFitterPopup mainMessageFitterPopup;
  /**
   * Project name taken from messageBean; it is assigned before initView so the adapter receives it
   * as the industry name.
   */
  private String title="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_info_list);
    ButterKnife.bind(this);

    // These locals are used only when no serialized bean was passed, and a title extra is required
    // to build one from them; with neither a bean nor a title, messageBean stays null.
    long messageId = this.getIntent().getLongExtra(MSG_MESSAGE_ID, 0);
    int projectTag = this.getIntent().getIntExtra(MSG_PROJECT_TAG, 0);
    String title = this.getIntent().getStringExtra(MSG_TITLE);
    messageBean = (ParentPushMessageBean) this.getIntent().getSerializableExtra("ParentPushMessageBean");
    if (messageBean == null && title != null) {
      messageBean = new ParentPushMessageBean(title, projectTag, messageId);  ///首页直接传入了 id projectTag
    }

    // The title bar is hidden only when this flag is set and a bean was resolved.
    boolean SetVisibilityTitleBar = this.getIntent().getBooleanExtra("SetVisibilityTitleBar", false);
    if (messageBean != null) {
      this.messageId = messageBean.getMessageId();
      this.title=messageBean.getProjectName();
      setToolBarTitle(this.title);
      if (SetVisibilityTitleBar) {
        goneToolBar();
      }
    }
    initView();
    getPushMessage(false);
    getProjectTagList();

    // Listens for ParentPushMessageBean events for as long as the activity lives; the subscription
    // is disposed in onDestroy.
    parentPushMessageBeanObservable = RxBus.get().toObservable(ParentPushMessageBean.class).subscribe(new Consumer<ParentPushMessageBean>() {
      @Override
      public void accept(ParentPushMessageBean bean) throws Exception {
        // Reloads only when three conditions hold: the stored current activity name mentions this
        // screen, the event has the same project tag, and the event's message id differs from the
        // current cursor. The cursor is then reset from this page's own bean before the first page
        // is fetched again.
        String currentActivityName = Hawk.get("currentActivityName", "");
        if (currentActivityName.contains("MessageInfoActivity") && messageBean != null && bean != null) {
          if (messageBean.getProjectTag() == bean.getProjectTag() && MessageInfoActivity.this.messageId != bean.getMessageId()) {
            MessageInfoActivity.this.messageId = messageBean.getMessageId();
            getPushMessage(false);
          }
        }
      }
    });
  }


  private void initView() {
    initSmartRefreshLayout();

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);

    // Item clicks do nothing; only the processed button below triggers work.
    adapter = new MessageInfoAdapter(new ArrayList<>(), this, new MessageInfoAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
      }
    });
    adapter.setOnProcessedClickListener(new OnProcessedClickListener() {
      @Override
      public void onClick(long id, Integer state, int pos) {
        // A single id is wrapped in a list because messageHandle sends ids as a list and can mark
        // several at once.
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        messageHandle(ids, state, pos);  ///这个接口是 标记已处理的
      }
    });

    adapter.setIndustryName(title);
    recyclerView.setAdapter(adapter);

    getNoticeVoiceLayout().setVisibility(View.VISIBLE);
    getNoticeVoiceLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent1 = new Intent(MessageInfoActivity.this, MessageVoiceSettingActivity.class);
        if (messageBean != null) {
          intent1.putExtra("projectTag", messageBean.getProjectTag());
        }
        startActivity(intent1);
      }
    });
    getMsgFitterLayout().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMessageFitterPopup();
      }
    });
  }

  private void showMessageFitterPopup() {
    // Prevents a second popup from opening while one is already showing.
    if (messageFitterPopup != null && messageFitterPopup.isShow()) {
      return;
    }
    int projectTag = 0;
    if (messageBean != null) {
      projectTag = messageBean.getProjectTag();
    }
    // The filter popup is built once and reused, so it keeps the project tag current at the first
    // open; tag 0 is used when no bean exists.
    if (mainMessageFitterPopup == null) {
      mainMessageFitterPopup = new MainMessageFitterPopup(MessageInfoActivity.this, projectTag, new OnFitterSelectListener() {
        @Override
        public void select(String startTime, String endTime, String templateId, Integer processState) {
          MessageInfoActivity.this.startTime = startTime;
          MessageInfoActivity.this.endTime = endTime;
          MessageInfoActivity.this.templateId = templateId;
          // Setting the cursor to -1 does not affect this reload, because a non-load-more request
          // never sends the id; the next successful page overwrites it.
          MessageInfoActivity.this.messageId = -1;
          MessageInfoActivity.this.processState = processState;
          getPushMessage(false);
        }
      });
    }
    messageFitterPopup = new XPopup.Builder(this)
      .atView(getMsgFitterLayout())
      .asCustom(mainMessageFitterPopup)
      .show();
  }

  private void initSmartRefreshLayout() {
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadMore(true);
    // Ends any running refresh or load-more animation before the listeners are attached.
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restores the cursor from the bean; the first-page request does not send it, and
        // the new page overwrites it on success.
        if (messageBean != null) {
          messageId = messageBean.getMessageId();
        }
        getPushMessage(false);
      }
    });
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getPushMessage(true);
      }
    });
  }

  private void getPushMessage(boolean isLoadMoreAction) {
    // The params are kept in a TreeMap, so they iterate in key order, and the same map is signed
    // and then sent.
    TreeMap<String, Object> params = new TreeMap<String, Object>();
    if (messageBean == null) {
      return;
    }
    if (isLoadMoreAction) {
      // Load-more passes the last loaded id as the paging cursor. For example, if the previous
      // page ended with message 41, the request carries id=41 and size=10.
      params.put("id", messageId);
    }
    params.put("projectTag", messageBean.getProjectTag());   ///只拉取一个tag，按标签拉
    // Page size is 10 on every request, scoped to the child business id read from Hawk.
    params.put("size", 10);
    params.put("busId", HawkUtils.getHawkData("childBusId"));
    if (!TextUtils.isEmpty(startTime)) {
      params.put("startTime", startTime);
    }
    if (!TextUtils.isEmpty(endTime)) {
      params.put("endTime", endTime);
    }
    if (!TextUtils.isEmpty(templateId)) {
      params.put("templateId", templateId);
    }
    if (processState != null) {
      params.put("processState", processState);
    }
    String sign = GT_API_Utils.getYiJIanSign(params);
    HttpCall.getApiService().getPushMessage(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<List<MessageInfoBean>>() {
      @Override
      public void onSuccess(List<MessageInfoBean> messageBeans) {
        // Callbacks that arrive after the screen has closed are dropped, so no view is touched.
        if (isDestroyed() || isFinishing()) {
          return;
        }
        if (smartRefreshLayout != null) {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        }
        // A null list shows the empty view but leaves any existing rows in the adapter.
        if (messageBeans == null) {
          if (loadingLayout != null) {
            loadingLayout.showEmpty();
          }
          return;
        }
        if (isLoadMoreAction) { //加载更多
          // An empty load-more page changes nothing, so the list and the cursor stay as they were.
          if (!messageBeans.isEmpty()) {
            adapter.addAll(messageBeans);
            loadingLayout.showContent();
            messageId = messageBeans.get(messageBeans.size() - 1).getId();
          }
        } else {
          if (adapter != null) {
            // A first-page load replaces the current rows, even when the new page is empty.
            adapter.clear();
          }
          if (messageBeans.isEmpty()) {
            if (loadingLayout != null) {
              loadingLayout.showEmpty();
            }
            return;
          }
          if (adapter != null) {
            adapter.addAll(messageBeans);
            if (loadingLayout != null) {
              loadingLayout.showContent();
            }
          }
          // The cursor moves to the last item of the new first page, ready for the next load-more.
          messageId = messageBeans.get(messageBeans.size() - 1).getId();
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (isDestroyed() || isFinishing()) {
          return;
        }
        // On failure, the error view is shown and the refresh indicators stop, while the cursor
        // and rows stay unchanged.
        if (loadingLayout != null) {
          loadingLayout.showError();
        }
        if (smartRefreshLayout != null) {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        }
      }
    });
  }

  private void messageHandle(List<Long> ids, Integer processState, int pos) {
    // The progress dialog is dismissed in both callbacks, and also in onDestroy for the case where
    // a callback is dropped after the screen closes.
    showLoadingProgressDialog("同步中...");
    TreeMap<String, Object> params = new TreeMap<String, Object>();
    params.put("ids", ids);
    // A null state is sent as 1.
    params.put("processState", processState == null ? 1 : processState);
    String sign = GT_API_Utils.getYiJIanSign(params);
    HttpCall.getApiService().messageHandle(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse baseResponse) {
        if (isDestroyed() || isFinishing()) {
          return;
        }
        dismissLoadingProgressDialog();
        // Only the row at pos is updated locally, so pos must still point at the same message when
        // the reply arrives.
        adapter.notifyItem(pos);
      }

      @Override
      public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (isDestroyed() || isFinishing()) {
          return;
        }
        dismissLoadingProgressDialog();
      }
    });
  }

  private void getProjectTagList() {
    HttpCall.getApiService().getProjectTagList(Hawk.get("token", ""))
      .compose(ResultTransformer.transformer())
      .subscribe(new BaseObserver<List<PushProjectTagBean>>() {
        @Override
        protected void onSuccess(List<PushProjectTagBean> data) {
          if (isDestroyed() || isFinishing()) {
            return;
          }
          // With no tags, the filter entry is hidden. Otherwise it is made visible only when this
          // page's tag is in the list, and left as it was when it is not.
          if (data == null || data.isEmpty()) {
            getMsgFitterLayout().setVisibility(View.GONE);
            return;
          }
          if (messageBean != null) {
            for (PushProjectTagBean projectTagBean : data) {
              if (messageBean.getProjectTag() == projectTagBean.getProjectTag()) {
                getMsgFitterLayout().setVisibility(View.VISIBLE);
                break;
              }
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing the RxBus subscription stops events from reloading a destroyed screen.
    if (parentPushMessageBeanObservable != null) {
      parentPushMessageBeanObservable.dispose();
    }
    if (messageFitterPopup != null) {
      messageFitterPopup.dismiss();
    }

    dismissLoadingProgressDialog();
  }
}
