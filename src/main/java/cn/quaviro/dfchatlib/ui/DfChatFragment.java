/*
 * Hosts the chat home screen. It shows a three-page tab pager for conversations, contacts and
 * moments, under a header whose action button, search bar and customer-service work-order strip
 * change with the selected page. The presenter's callbacks (loginState, setChatPermission,
 * onReceptionData) feed the login flag, the isKeFu flag and three service counters. Events from
 * RxBusChat arrive on the main thread and update the same counters, the online state, the tab dots
 * and the pager position. Subscriptions are made in initListener and disposed in onDestroyView,
 * and a network reconnect either finishes the loading header or retries the delayed login.
 */
package cn.quaviro.dfchatlib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatConversationCached;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.notice.MainTabChatItemClick;
import cn.quaviro.dfchatlib.push.NotificationHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AddFriendActivity;
import cn.quaviro.dfchatlib.ui.activity.AppSearchActivity;
import cn.quaviro.dfchatlib.ui.adapter.FragmentAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.fragment.ContactsFragment;
import cn.quaviro.dfchatlib.ui.fragment.ConversationListFragment;
import cn.quaviro.dfchatlib.ui.fragment.MomentFragment;
import cn.quaviro.dfchatlib.ui.presenter.DfChatPresenter;
import cn.quaviro.dfchatlib.ui.view.IDfChatView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.net.NetStateChangeObserver;
import cn.quaviro.dfchatlib.util.net.NetStateChangeReceiver;
import cn.quaviro.dfchatlib.util.net.NetworkType;
import com.gt.magicbox.app.widget.CustomScrollViewPager;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.WorkOrderView;
import cn.quaviro.dfchatlib.widget.pop.ChatAddMorePop;
import cn.quaviro.dfchatlib.widget.pop.ChatOnlinePop;
import cn.quaviro.dfchatlib.widget.pop.KeFuCustomerBottomPopup;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;

import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's IDfChatView and handles clicks on the header views itself. It is a
 * network-state observer only between onResume and onPause.
 */
public class DfChatFragment extends BaseFragment<IDfChatView, DfChatPresenter> implements IDfChatView, View.OnClickListener,
        NetStateChangeObserver {

    /**
     * Holds the last result passed to loginState. When true, onResume calls messageForwardingSave.
     * On reconnect, true finishes the loading header and false reruns the delayed login.
     */
    private boolean isLoginState;

    private LinearLayout chatMainLl;
    private LinearLayout chatMainPermissionErrorLl;
    private SlidingTabLayout dfChatTabLayout;
    private CustomScrollViewPager dfChatViewPager;
    private ImageView createGroupBtn;
    private LinearLayout chatReceptionStatusLayout;
    private TextView chatReceptionStatusTv;
    private ImageView chatReceptionStatusIv;
    private LoadingHeadView chatLoadView;
    private WorkOrderView workOrderView;
    private LinearLayout headSearchView;
    private LinearLayout searchTitle;

    /**
     * titles and tabFragments are parallel lists in the order 0 conversations, 1 contacts, 2
     * moments. changeTitleImage, onClick and the tab-dot indexes all depend on these positions.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private FragmentAdapter adapter;

    private ConversationListFragment conversationListFragment;
    private MomentFragment momentFragment;

    /**
     * Set to false by the first onVisible, so the extra one-second dfLogin is scheduled only once
     * per fragment instance.
     */
    private boolean isFirstVisible = true;
    /**
     * Tracks the pager page and is changed only in onPageSelected. It starts at 0, matching the
     * pager's initial page, so page-0 behaviour applies before any swipe.
     */
    private int viewPagerSelectPage = 0;

    /**
     * Written only by setChatPermission, which also chooses whether the main layout or the error
     * layout is shown.
     */
    private boolean isHasChatPermission;// 是否有聊天权限功能

    /**
     * Written by setKeFu. It is read when page 0 is selected and when reception data arrives, to
     * decide whether the work-order strip shows the service layout.
     */
    private boolean isKeFu;// 用户是否有客服功能

    /**
     * Attaches an empty arguments bundle, so the fragment reads no creation parameters.
     */
    public static DfChatFragment newInstance() {
        Bundle args = new Bundle();
        DfChatFragment fragment = new DfChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DfChatPresenter createPresenter() {
        return new DfChatPresenter(getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_app_dfchat;
    }

    /**
     * Binds the views on each view creation, while the tab fragments are built only when
     * tabFragments is empty. Keeping the same instances means conversationListFragment and
     * momentFragment still point at the fragments in the pager after the view is recreated.
     */
    @Override
    public void initView(View containerView) {
        super.initView(containerView);
        chatMainLl = containerView.findViewById(R.id.chat_main_ll);
        chatMainPermissionErrorLl = containerView.findViewById(R.id.chat_main_permission_error_ll);
        searchTitle = containerView.findViewById(R.id.search_title);
        dfChatTabLayout = containerView.findViewById(R.id.df_chat_tab_layout);
        dfChatViewPager = containerView.findViewById(R.id.df_chat_view_pager);
        createGroupBtn = containerView.findViewById(R.id.create_group_btn);
        containerView.findViewById(R.id.create_group_btn_layout).setOnClickListener(this);
        chatReceptionStatusLayout = containerView.findViewById(R.id.chatReceptionStatusLayout);
        chatReceptionStatusTv = containerView.findViewById(R.id.chatReceptionStatusTv);
        chatReceptionStatusIv = containerView.findViewById(R.id.chatReceptionStatusIv);
        chatLoadView = containerView.findViewById(R.id.chat_load_view);
        headSearchView = containerView.findViewById(R.id.headSearchView);
        workOrderView = containerView.findViewById(R.id.workOrderView);

        if (tabFragments.isEmpty()) {
            titles.clear();
            titles.add(getStringNotError(R.string.conversation));
            titles.add(getStringNotError(R.string.contact));
            titles.add(getStringNotError(R.string.moment));

            conversationListFragment = ConversationListFragment.newInstance();
            momentFragment = MomentFragment.newInstance();

            tabFragments.add(conversationListFragment);
            tabFragments.add(ContactsFragment.newInstance());
            tabFragments.add(momentFragment);
        }

        // Builds a fresh adapter on the child fragment manager for each new view. An offscreen
        // limit of 3 covers all three pages, so none of the tab fragments is torn down when its
        // page is off screen.
        adapter = new FragmentAdapter(getChildFragmentManager(), tabFragments, titles);
        dfChatViewPager.setOffscreenPageLimit(3);
        dfChatViewPager.setAdapter(adapter);
        // Binds the tab strip to the pager so tab taps and swipes stay in sync.
        dfChatTabLayout.setViewPager(dfChatViewPager);
    }

    @Override
    public void initListener() {
        super.initListener();
        chatReceptionStatusTv.setOnClickListener(this);
        headSearchView.setOnClickListener(this);

        // The popup receives the counters as they stand at click time. Later changes reach it only
        // through the setTabText calls in the event handlers.
        workOrderView.setOnKeFuLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    KeFuCustomerBottomPopup.getInstance().show(getContext(), getActivity().getSupportFragmentManager(), lineUpNum, passOnNum, receptionNum);
                }
            }
        });

        // Only onPageSelected is used: it records the page and reapplies the header for that page.
        dfChatViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPagerSelectPage = position;
                changeTitleImage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Subscribes only when there is no live subscription, so a repeated initListener does not
        // add a second handler. Once onDestroyView disposes it, the next view subscribes again.
        if (receptionObservable == null || receptionObservable.isDisposed()) {
            receptionObservable = RxBusChat.get().toObservable(KFReceptionBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<KFReceptionBean>() {
                @Override
                public void accept(KFReceptionBean kfReceptionBean) {
                    if (isUiNotNull()) {
                        doOnKFReceptionEvent(kfReceptionBean);
                    }
                }
            });
        }

        if (dfChatEventObservable == null || dfChatEventObservable.isDisposed()) {
            dfChatEventObservable = RxBusChat.get().toObservable(DfChatEventBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DfChatEventBean>() {
                @Override
                public void accept(DfChatEventBean dfChatEventBean) {
                    if (isUiNotNull()) {
                        doOnChatEvent(dfChatEventBean);
                    }
                }
            });
        }

        // Event 0 returns the pager to the conversations page. Any other value asks the
        // conversation list to move to its first unread item.
        chatItemClickObservable = RxBusChat.get().toObservable(MainTabChatItemClick.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MainTabChatItemClick>() {
                    @Override
                    public void accept(MainTabChatItemClick mainTabChatItemClick) {
                        if (isUiNotNull()) {
                            if (mainTabChatItemClick.getEvent() == 0) {
                                if (dfChatViewPager != null) {
                                    dfChatViewPager.setCurrentItem(0);
                                }
                            } else {
                                //会话列表第一项的未读标记
                                if (conversationListFragment != null) {
                                    conversationListFragment.moveToFirstUnread();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Routes a reception event by its action. Line-up, pass-on and reception counts each overwrite
     * one counter, then refresh the strip and the matching popup tab. LESS and OVER_TIME both
     * decrement the reception count, and line-up/pass-on info parses a message that carries all
     * three counts. Other actions set the service flag or the reception state, and unknown actions
     * are ignored.
     */
    private void doOnKFReceptionEvent(KFReceptionBean receptionBean) {
        if (receptionBean == null) {
            return;
        }
        if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_LESS) {
            doOnKFFansOverTime();
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_LINE_UP) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    lineUpNum = receptionBean.getNum();
                    setKeFuCounts();
                    KeFuCustomerBottomPopup.getInstance().setTabTextLineUp(getContext(), lineUpNum);
                }
            });
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_PASS_ON) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    passOnNum = receptionBean.getNum();
                    setKeFuCounts();
                    KeFuCustomerBottomPopup.getInstance().setTabTextPassOn(getContext(), passOnNum);
                }
            });
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_LINE_UP_PASS_ON_INFO) {//排队转交
            doOnReceptionKFLineUpPassOn(receptionBean.getMessage());
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_OVER_TIME) {
            doOnKFFansOverTime();
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_KE_FU_CHANGE) {//设置用户是否有客服功能
            runUi(new Runnable() {
                @Override
                public void run() {
                    setKeFu(receptionBean.getKeFu());
                }
            });

        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_CHANGE) {//服务状态
            runUi(new Runnable() {
                @Override
                public void run() {
                    setReceptionState(receptionBean.getReceptionState());
                }
            });
        } else if (receptionBean.getReceptionAction() == KFReceptionBean.RECEPTION_MINE_EVENT) {//正在接待数量
            runUi(new Runnable() {
                @Override
                public void run() {
                    receptionNum = receptionBean.getNum();
                    setKeFuCounts();
                    KeFuCustomerBottomPopup.getInstance().setTabTextReception(getContext(), receptionNum);
                }
            });
        }
    }

    /**
     * Dispatches on the event number: 1 handles online state, 2 refreshes the moment dot and the
     * conversation unread count, and 4 puts a dot on the contacts tab. Any other number does
     * nothing.
     */
    private void doOnChatEvent(DfChatEventBean dfChatEventBean) {
        if (dfChatEventBean == null) {
            return;
        }
        int event = dfChatEventBean.getEvent();

        if (event == 1) {
            setOnlineState(dfChatEventBean.isOnlineStatus());
        } else if (event == 2) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    //set the unread message
                    if (SpChat.getMomentUnreadCount() > 0) {
                        dfChatTabLayout.showDot(2);
                    } else {
                        dfChatTabLayout.hideMsg(2);
                    }
                    if (conversationListFragment != null) {
                        //the im message unread number
                        conversationListFragment.notifyUnreadCount();
                    }
                }
            });
        } else if (event == 4) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    // The contacts dot stays until the user opens page 1, where changeTitleImage
                    // calls hideMsg(1).
                    dfChatTabLayout.showDot(1);
                }
            });
        }
    }

    /**
     * Only the online case acts. False leaves both the loading header and the conversation list
     * unchanged.
     */
    private void setOnlineState(final boolean isOnline) {
        runUi(new Runnable() {
            @Override
            public void run() {
                if (isOnline) {
                    if (conversationListFragment != null) {
                        conversationListFragment.mimcOnLineState();
                    }
                    chatLoadView.loadingSuccess();
                }
            }
        });
    }


    /**
     * Adapts the header to the current page. Page 2 shows the moment icon, hides search and the
     * strip, and refreshes unread counts. Page 1 clears the contacts dot and shows the add-friend
     * icon. Page 0 shows the add-more icon and, for service users only, the service layout with
     * the current counters.
     */
    private void changeTitleImage() {
        if (viewPagerSelectPage == 2) {
            createGroupBtn.setBackgroundResource(R.mipmap.df_title_moment);
            searchTitle.setVisibility(View.GONE);
            workOrderView.showWorkOrderView(false);
            if (conversationListFragment != null) {
                conversationListFragment.notifyUnreadCount();
            }
        } else if (viewPagerSelectPage == 1) {
            dfChatTabLayout.hideMsg(1);
            createGroupBtn.setBackgroundResource(R.mipmap.df_title_add_friend);
            searchTitle.setVisibility(View.VISIBLE);
            workOrderView.showWorkOrderView(false);
        } else {
            createGroupBtn.setBackgroundResource(R.mipmap.df_title_add_more);
            searchTitle.setVisibility(View.VISIBLE);
            if (isKeFu) {
                workOrderView.showKeFuLayout(true);
                setKeFuCounts();
            } else {
                workOrderView.showWorkOrderView(false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        doOnInitChatData();
    }

    /**
     * After 1500 ms, requests industry data and then logs in, in that order. Nothing is scheduled
     * if handler is null. It is called from initData and again on reconnect while not logged in.
     */
    private void doOnInitChatData() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.initIndustryData();
                    mPresenter.dfLogin();
                }
            }, 1500);
        }
    }

    /**
     * Runs on every show: it marks the conversation cache visible, reloads the unread list and
     * rechecks menu permissions. Only the first show also schedules a dfLogin after 1000 ms.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.i("DfChatFragment onVisible " + isFirstVisible);
        ChatConversationCached.getInstance().setVisible(true);
        if (conversationListFragment != null) {
            conversationListFragment.getAllUnreadList();
        }
        if (isFirstVisible) {
            isFirstVisible = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.dfLogin();
                }
            }, 1000);
        }

        mPresenter.getBusMenusPermission();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Clears the visible flag set in onVisible, so the cache's visibility follows this
        // fragment.
        ChatConversationCached.getInstance().setVisible(false);
    }

    /**
     * Clears all notifications each time the screen resumes and registers for network changes.
     * Message forwarding is saved only after a successful login.
     */
    @Override
    public void onResume() {
        super.onResume();
        NotificationHelper.cancelAll();
        NetStateChangeReceiver.addObserver(this);
        if (mPresenter != null && isLoginState) {
            mPresenter.messageForwardingSave();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addObserver in onResume, so network callbacks stop while the fragment is
        // paused.
        NetStateChangeReceiver.removeObserver(this);
    }

    @Override
    public void setChatPermission(boolean isHasChatPermission) {
        this.isHasChatPermission = isHasChatPermission;
        if (isHasChatPermission) {
            chatMainLl.setVisibility(View.VISIBLE);
            chatMainPermissionErrorLl.setVisibility(View.GONE);
        } else {
            chatMainLl.setVisibility(View.GONE);
            chatMainPermissionErrorLl.setVisibility(View.VISIBLE);
        }
    }

    public boolean isHasChatPermission() {
        return isHasChatPermission;
    }

    @Override
    public LoadingHeadView getLoadView() {
        return chatLoadView;
    }

    /**
     * is login state
     */
    @Override
    public void loginState(boolean isLogin, boolean isKeFu) {
        this.isLoginState = isLogin;
        dismissLoadingDialog();
        if (conversationListFragment == null) {
            LogUtils.e("error conversationListFragment = null");
            return;
        }
        if (isLogin) {
            conversationListFragment.loginInterfaceSuccess(isKeFu);
            if (momentFragment != null) {
                momentFragment.loginInterfaceSuccess();
            }
        } else {
            conversationListFragment.loginInterfaceFail();
        }
        setReceptionState(isLogin);
        setKeFu(isKeFu);

        // Only ever shows the moment dot here; a zero count leaves an existing dot untouched.
        if (SpChat.getMomentUnreadCount() > 0) {
            dfChatTabLayout.showDot(2);
        }

    }

    /**
     * These counters are shared by the work-order strip and the bottom popup. They are written by
     * onReceptionData, by bus events and by the parsed line-up/pass-on message, and read by
     * setKeFuCounts and the popup click.
     */
    private int receptionNum;
    private int lineUpNum;
    private int passOnNum;

    @Override
    public void onReceptionData(ReceptionObtain receptionObtain) {
        if (receptionObtain == null) {
            workOrderView.showKeFuLayout(false);
            return;
        }
        receptionNum = receptionObtain.getReceptionNum();
        lineUpNum = receptionObtain.getLineUpNum();
        passOnNum = receptionObtain.getPassOnNum();
        if (viewPagerSelectPage == 0) {
            workOrderView.showKeFuLayout(isKeFu);
        }
        if (isKeFu) {
            setKeFuCounts();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_group_btn_layout) {
            if (viewPagerSelectPage == 1) {
                startActivity(new Intent(getContext(), AddFriendActivity.class));
            } else if (viewPagerSelectPage == 2) {
                ChatAddMorePop.getInstance().initPop(getActivity(), createGroupBtn, true);
                setMomentItemClick();
            } else {
                ChatAddMorePop.getInstance().initPop(getActivity(), createGroupBtn, false);
                ChatAddMorePop.getInstance().setWorkOrderItemClick(new ChatAddMorePop.WorkOrderItemClick() {
                    @Override
                    public void onClick() {
                        long accountIndustryId = SpChat.getAccountIndustryId();
                        JumpHelper.toDfChatMoment(getActivity(), ChatWebUrl.getBill(SpChat.getH5WordUrl(""),
                                SpChat.getToken(), SpChat.getShopId(), String.valueOf(accountIndustryId)));
                    }
                });
            }
        } else if (v.getId() == R.id.chatReceptionStatusTv) {
            // Opens the online-status popup anchored on the status icon. The chosen position is
            // passed unchanged to presenter.receptionStatus.
            ChatOnlinePop.getInstance().initPop(getActivity(), chatReceptionStatusIv);
            ChatOnlinePop.getInstance().setCheckBoxListener(new ChatOnlinePop.OnCheckBoxItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mPresenter.receptionStatus(position);
                }
            });
        } else if (v.getId() == R.id.headSearchView) {
            startActivity(new Intent(getContext(), AppSearchActivity.class));
        }
    }

    /**
     * 客服状态
     */
    @Override
    public void setReceptionState(boolean isOnline) {
        if (isOnline) {
            chatReceptionStatusTv.setText(getStringNotError(R.string.reception_ing));
            chatReceptionStatusIv.setBackgroundResource(R.mipmap.online_state);
        } else {
            chatReceptionStatusTv.setText(getStringNotError(R.string.reception_not));
            chatReceptionStatusIv.setBackgroundResource(R.mipmap.reception_pause);
        }
    }

    /**
     * 设置用户是否有客服功能
     */
    private void setKeFu(boolean isKeFu) {
        this.isKeFu = isKeFu;
        if (chatReceptionStatusLayout == null || workOrderView == null) {
            return;
        }
        if (viewPagerSelectPage == 0) {
            workOrderView.showKeFuLayout(isKeFu);
        }
        if (isKeFu) {
            chatReceptionStatusLayout.setVisibility(View.VISIBLE);
            setKeFuCounts();
        } else {
            chatReceptionStatusLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-registers the moment item handler each time the popup opens. The URL chosen in the popup
     * is passed straight to JumpHelper.
     */
    private void setMomentItemClick() {
        ChatAddMorePop.getInstance().setMomentItemClick(new ChatAddMorePop.MomentItemClick() {
            @Override
            public void itemClick(int position, String url) {
                JumpHelper.toDfChatMoment(getContext(), url);
            }
        });
    }

    /**
     * Handles for the three bus subscriptions made in initListener and disposed in onDestroyView.
     */
    private Disposable chatItemClickObservable;
    private Disposable receptionObservable;
    private Disposable dfChatEventObservable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        if (receptionObservable != null) {
            receptionObservable.dispose();
        }
        if (dfChatEventObservable != null) {
            dfChatEventObservable.dispose();
        }
        if (chatItemClickObservable != null) {
            chatItemClickObservable.dispose();
        }
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * KeFuMsgHelper.reception parses the message, and a null result means the event is ignored. A
     * parsed result replaces all three counters, updates each popup tab and then refreshes the
     * strip.
     */
    private void doOnReceptionKFLineUpPassOn(String kfMessage) {
        LogUtils.i("客服转交事件有变动");
        ReceptionObtain receptionObtain = KeFuMsgHelper.reception(kfMessage);
        if (receptionObtain != null) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    receptionNum = receptionObtain.getReceptionNum();
                    lineUpNum = receptionObtain.getLineUpNum();
                    passOnNum = receptionObtain.getPassOnNum();
                    KeFuCustomerBottomPopup.getInstance().setTabTextReception(getContext(), receptionNum);
                    KeFuCustomerBottomPopup.getInstance().setTabTextLineUp(getContext(), lineUpNum);
                    KeFuCustomerBottomPopup.getInstance().setTabTextPassOn(getContext(), passOnNum);
                    setKeFuCounts();
                }
            });
        }
    }

    /**
     * Decrements the reception count and clamps it at zero. For example, 1 becomes 0, and 0
     * becomes -1 and is then reset to 0.
     */
    private void doOnKFFansOverTime() {
        runUi(new Runnable() {
            @Override
            public void run() {
                receptionNum--;
                if (receptionNum <= 0) {
                    receptionNum = 0;
                }
                setKeFuCounts();
                KeFuCustomerBottomPopup.getInstance().setTabTextReception(getContext(), receptionNum);
            }
        });
    }

    /**
     * Does nothing while the strip is not bound. The counts are passed in the order line-up,
     * pass-on, reception.
     */
    private void setKeFuCounts() {
        if (workOrderView == null) {
            return;
        }
        workOrderView.setKeFuCount(lineUpNum, passOnNum, receptionNum);
    }

    @Override
    public void onNetDisconnected() {
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()
                && chatLoadView != null) {
            if (isLoginState) {
                chatLoadView.loadingSuccess();
            } else {
                doOnInitChatData();
            }
        }
    }
}
