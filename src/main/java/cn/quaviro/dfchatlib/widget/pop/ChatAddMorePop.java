/*
 * Shows the attached plus menu as one shared instance. initPop builds a new CustomPopup, stores it
 * in pop and shows it anchored to the given view; isMoment picks which of two item groups is
 * visible. Chat items start activities directly, while work-order and moment items go to
 * WorkOrderItemClick and MomentItemClick listeners set on the shared instance, so those setters
 * must run before a tap for it to reach anyone. Each handler closes the current pop through
 * doOnDismiss before acting.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AddFriendActivity;
import cn.quaviro.dfchatlib.ui.activity.MyApplicationActivity;
import cn.quaviro.dfchatlib.ui.activity.chatstatistics.ChatReportMonitorActivity;
import cn.quaviro.dfchatlib.ui.activity.chatstatistics.ChatReportStatisticsActivity;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class ChatAddMorePop {
    /**
     * Lazily created by getInstance and then reused, along with every field below.
     */
    private static ChatAddMorePop chatAddMorePop;
    /**
     * Latest popup made by initPop; each call replaces it, and doOnDismiss closes whichever popup
     * it holds at that time.
     */
    private CustomPopup pop;

    /**
     * Row views are looked up again in each onCreate and written onto the shared instance, so they
     * point at the most recently created popup.
     */
    private LinearLayout moreBill;
    private LinearLayout moreMyNews;
    private LinearLayout moreMessageList;
    private LinearLayout morePostNews;
    private LinearLayout morePostArticle;
    private LinearLayout morePostBulletin;

    /**
     * Listeners are kept across shows; nothing here clears them, so one set for an earlier popup
     * still fires for later ones until replaced.
     */
    private WorkOrderItemClick workOrderItemClick;
    private MomentItemClick momentItemClick;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, the inner
     * one stops two threads that both saw null from creating two instances.
     */
    public static ChatAddMorePop getInstance() {
        if (chatAddMorePop == null) {
            synchronized (ChatAddMorePop.class) {
                if (chatAddMorePop == null) {
                    chatAddMorePop = new ChatAddMorePop();
                }
            }
        }
        return chatAddMorePop;
    }

    /**
     * isMoment true shows the moment group, false the chat-apps group; each call makes and shows a
     * new popup and overwrites pop.
     */
    public void initPop(Context context, View view, boolean isMoment) {
        pop = new CustomPopup(context, isMoment);
        new XPopup.Builder(context, "#4D000000")
                .atView(view)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .asCustom(pop)
                .show();
    }

    public void setMomentItemClick(MomentItemClick momentItemClick) {
        this.momentItemClick = momentItemClick;
    }

    public void setWorkOrderItemClick(WorkOrderItemClick workOrderItemClick) {
        this.workOrderItemClick = workOrderItemClick;
    }

    /**
     * Closes pop, the popup most recently made by initPop; that is the tapped one as long as
     * initPop has not run again since.
     */
    private void doOnDismiss() {
        if (null != pop) {
            pop.dismiss();
        }
    }

    private class CustomPopup extends AttachPopupView {
        private Context mContext;
        private boolean isMoment; // true:朋友圈发布，false:df_chat其他应用添加

        public CustomPopup(Context context, boolean isMoment) {
            super(context);
            this.mContext = context;
            this.isMoment = isMoment;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_chat_add_more;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // Exactly one of the two groups is visible: the moment layout for isMoment true, the
            // chat-apps layout for false.
            if (isMoment) {
                findViewById(R.id.moreLayoutDfChat).setVisibility(View.GONE);
                findViewById(R.id.moreLayoutMoment).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.moreLayoutDfChat).setVisibility(View.VISIBLE);
                findViewById(R.id.moreLayoutMoment).setVisibility(View.GONE);
            }

            ((TextView) findViewById(R.id.moreBillUnDealWith)).setVisibility(View.GONE);

            // Work-order entry closes, then calls workOrderItemClick when set; its visibility is
            // decided at the end of onCreate by the work-order permission.
            moreBill = findViewById(R.id.moreBill);
            moreBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    if (null != workOrderItemClick) {
                        workOrderItemClick.onClick();
                    }
                }
            });


            findViewById(R.id.moreAddGroupChat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    // Only the group-chat entry is guarded by MoreFastEvent.isDoubleClick(1000);
                    // when it returns true the popup still closes but CreateGroupActivity is not
                    // started.
                    if (!MoreFastEvent.isDoubleClick(1000)) {
                        mContext.startActivity(new Intent(mContext, CreateGroupActivity.class));
                    }
                }
            });

            findViewById(R.id.moreAddFriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    mContext.startActivity(new Intent(mContext, AddFriendActivity.class));
                }
            });

            //应用
            findViewById(R.id.moreApplication).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    mContext.startActivity(new Intent(mContext, MyApplicationActivity.class));
                }
            });

            //聊天报表统计
            findViewById(R.id.moreChatReportStatistics).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    mContext.startActivity(new Intent(mContext, ChatReportStatisticsActivity.class));
                }
            });

            //聊天监控
            findViewById(R.id.moreChatReportMonitor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOnDismiss();
                    mContext.startActivity(new Intent(mContext, ChatReportMonitorActivity.class));
                }
            });


            //朋友圈应用
            morePostNews = findViewById(R.id.morePostNews);
            moreMyNews = findViewById(R.id.moreMyNews);
            moreMessageList = findViewById(R.id.moreMessageList);
            morePostArticle = findViewById(R.id.morePostArticle);
            morePostBulletin = findViewById(R.id.morePostBulletin);

            // Moment items pass fixed ids 0 to 4 plus a URL built from the stored token; this row
            // sends 0 with the post-news URL.
            morePostNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnDismiss();
                    if (null != momentItemClick) {
                        momentItemClick.itemClick(0, ChatWebUrl.postNewsUrl(mContext, SpChat.getToken()));
                    }
                }
            });

            morePostArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnDismiss();
                    if (null != momentItemClick) {
                        // Id 1 carries the post-article URL; its row shows only with the
                        // knowledge-base permission.
                        momentItemClick.itemClick(1, ChatWebUrl.postArticle(mContext, SpChat.getToken()));
                    }
                }
            });

            morePostBulletin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnDismiss();
                    if (null != momentItemClick) {
                        // Id 2 carries the post-bulletin URL; its row depends on the notice
                        // permission.
                        momentItemClick.itemClick(2, ChatWebUrl.postBulletin(mContext, SpChat.getToken()));
                    }
                }
            });

            moreMyNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnDismiss();
                    if (null != momentItemClick) {
                        // Id 3 is the only item whose URL also takes the IM app account besides
                        // the token.
                        momentItemClick.itemClick(3, ChatWebUrl.myNews(mContext, SpChat.getImAppAccount(), SpChat.getToken()));
                    }
                }
            });

            moreMessageList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnDismiss();
                    if (null != momentItemClick) {
                        momentItemClick.itemClick(4, ChatWebUrl.messageList(mContext, SpChat.getToken()));
                    }
                }
            });

            // Permissions are read from SpChat each time a popup is created, so a change takes
            // effect on the next initPop, not on a popup already showing.
            morePostBulletin.setVisibility(SpChat.getPermissionNotice() ? View.VISIBLE : View.GONE);
            morePostArticle.setVisibility(SpChat.getPermissionKnowledgeBase() ? View.VISIBLE : View.GONE);
            moreBill.setVisibility(SpChat.getPermissionWorkOrder() ? View.VISIBLE : View.GONE);
        }
    }

    public interface WorkOrderItemClick {
        void onClick();
    }

    /**
     * itemId is one of 0 to 4 as set by the moment rows; url is already built with the current
     * token.
     */
    public interface MomentItemClick {
        void itemClick(int itemId, String url);
    }
}
