/*
 * Turns a list of MessageInfoBean into RecyclerView rows, each drawn with one of four card
 * layouts. For every row, getType parses the bean's message extras as JSON and uses the numeric
 * "type" as the view type. onCreateViewHolder inflates the matching layout, or a bare View for any
 * other value. onBindViewHolder then parses the "template" object with Gson into the matching
 * TemplateN bean and fills the card. Each card shows an unread badge when processState is 0, and a
 * more icon whose popup reports the toggled state to OnProcessedClickListener; notifyItem flips
 * the stored state and redraws the row. Cards with a URL open AppWebActivity, titled with the
 * industryName current at tap time.
 */
package com.gt.magicbox.app.push.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.push.bean.MessageInfoBean;
import com.gt.magicbox.app.push.pop.MainMsgProcessedPopup;
import com.gt.magicbox.app.push.pop.OnProcessedClickListener;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.bean.Template1;
import com.gt.magicbox.bean.Template2;
import com.gt.magicbox.bean.Template3;
import com.gt.magicbox.bean.Template4;
import com.gt.magicbox.order.JudgeTimeUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.RegexUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 模板消息适配器
 * 支持 1，2，3，4 四种模板类型，类型取自消息扩展 json 中的 "type"
 * 构造的时候传入数据源
 */
public class MessageInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by reference with the callers of the constructor and setData, and changed in place by
     * addAll and clear. getItemCount treats null as empty.
     */
    private List<MessageInfoBean> dataList;
    /**
     * Used to start AppWebActivity, to show the popup, to read the bottom-margin dimension and to
     * build the empty view for unknown types.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * 行业名字
     */
    private String industryName = "";

    public MessageInfoAdapter(List<MessageInfoBean> dataList, Context context,
                              OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional. While it is null, confirming the popup does nothing.
     */
    private OnProcessedClickListener onProcessedClickListener;
    public void setOnProcessedClickListener(OnProcessedClickListener onProcessedClickListener){
        this.onProcessedClickListener = onProcessedClickListener;
    }

    /**
     * 根据 viewType 创建对应模板的 ViewHolder，未知类型返回空视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which gets it from getType. A parse failure there
        // yields -1 and lands in default.
        switch (viewType) {
            case TYPE_TEMPLATE_1:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_template_1, parent, false);
                Template1Holder holder1 = new Template1Holder(view1);
                return holder1;
            case TYPE_TEMPLATE_2:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_template_2, parent, false);
                Template2Holder holder2 = new Template2Holder(view2);
                return holder2;
            case TYPE_TEMPLATE_3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_template_3, parent, false);
                Template3Holder holder3 = new Template3Holder(view3);
                return holder3;
            case TYPE_TEMPLATE_4:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_template_4, parent, false);
                Template4Holder holder4 = new Template4Holder(view4);
                return holder4;
            // Unknown or unparsable types get a plain View with no content. onBindViewHolder
            // matches none of the template branches for it and only checks the last-item margin.
            default:
                View view = new View(context);
                return new EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which template class the row's JSON is parsed into. The JSON
        // is parsed again on every bind. When getTemplate returns null, the branch is skipped and
        // a reused holder keeps whatever its views last showed.
        if (holder instanceof Template1Holder) {
            Template1Holder real = (Template1Holder) holder;
            Template1 template = (Template1) getTemplate(position,
                    Template1.class);
            if (template != null) {
               // The badge shows only when processState is exactly 0. Null, 1 and any other value
               // hide it.
               real.recycleUnreadTv.setVisibility(isMsgProcessState(position) ? View.VISIBLE : View.GONE);

                real.title.setText(template.getTitle());
                real.subtitle.setText(template.getSubtitle());

                //点评
                if (template.getCommentLevel() != null) {
                    real.ratingKey.setText(template.getCommentLevel().getTitle());
                    real.ratingBar.setRating((float)template.getCommentLevel().getIconCount());
                    real.ratingValue.setText(template.getCommentLevel().getIconCount()+"");
                }
                //留言
                if (template.getComment() != null) {
                    real.commentKey.setText(template.getComment().getTitle());
                    real.commentValue.setText(template.getComment().getValue());
                }

                // Shows the push time as a clock time for today and as a full date otherwise; see
                // setTime.
                setTime(real.timeTitle, template.getPushTime());

                //url点击
                String url = template.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // urlLevel runs only on a non-empty URL. The adjusted value stays in the local
                    // variable, and the click handler captures it through setBottomAndItemClick.
                    url = WebJsUtils.getInstance().urlLevel(context, url);
                }
                // With an empty URL the item has no click listener, and the "more" row and its
                // divider are hidden.
                setBottomAndItemClick(real.lookInfoTextView, template.getUrlTitle(), url,
                        real.itemView, real.moreLayout, real.bottomDivideLine);

                // Rebinding the more icon on every bind keeps its listener pointing at this row's
                // position.
                setOnMoreItemClick(position, real.recycleMoreIv);
            }
        }
        else if (holder instanceof Template3Holder) {
            Template3Holder real = (Template3Holder) holder;
            Template3 template = (Template3) getTemplate(position,
                    Template3.class);
            if (template != null) {
                real.recycleUnreadTv.setVisibility(isMsgProcessState(position) ? View.VISIBLE : View.GONE);

                // Template3 rows hide each optional text view whose value is null or empty, so
                // nothing blank takes up space.
                setTime(real.timeTitle, template.getPushTime());
                //标题
                real.title.setText(template.getTitle());

                // The title text set just above is replaced here, or the view is hidden when the
                // title is empty.
                if (!TextUtils.isEmpty(template.getTitle())){
                    real.title.setVisibility(View.VISIBLE);
                    real.title.setText(template.getTitle());
                }else {
                    real.title.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(template.getSubtitle())){
                    real.subtitle.setVisibility(View.VISIBLE);
                    real.subtitle.setText(template.getSubtitle());
                }else {
                    real.subtitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(template.getSubContent())){
                    real.subContent.setVisibility(View.VISIBLE);
                    real.subContent.setText(template.getSubContent());
                }else {
                    real.subContent.setVisibility(View.GONE);
                }

                String unit ;
                String num ;
                //首字符为单位，其余为数值；首字符为数字时不显示
                if(!TextUtils.isEmpty(template.getSubRemove())){
                    real.subRemove.setVisibility(View.VISIBLE);
                    // The first character becomes the unit and the rest the number. For example,
                    // "¥99" shows "¥" in subRemoveUnit and "99" in subRemove. For "99", the unit
                    // would be "9", which is numeric, so neither text is updated, yet subRemove
                    // stays visible.
                    unit = template.getSubRemove().substring(0,1);
                    num = template.getSubRemove().substring(1,template.getSubRemove().length());
                    if(!RegexUtils.isNumeric(unit)) {
                        real.subRemoveUnit.setText(unit);
                        real.subRemove.setText(num);
                    }
                }else {
                    real.subRemove.setVisibility(View.GONE);
                }

                //提示
                if(!TextUtils.isEmpty(template.getRemind())){
                    real.remind.setVisibility(View.VISIBLE);
                    real.remind.setText(template.getRemind());
                }else {
                    real.remind.setVisibility(View.GONE);
                }

                //原价，加删除线
                real.subRemove.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // A new layout manager and a new Item3KeyValueAdapter are created on every bind,
                // so the nested list always shows this template's contents.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                real.kvRecyclerView.setLayoutManager(linearLayoutManager);
                Item3KeyValueAdapter adapter = new Item3KeyValueAdapter(context, template.getContents());
                real.kvRecyclerView.setAdapter(adapter);

                String url = template.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    url = WebJsUtils.getInstance().urlLevel(context, url);
                    // The adjusted URL is written back into the template because the click
                    // listener below reads template.getUrl() at tap time. The template is a fresh
                    // Gson object for each bind, so dataList is not affected.
                    template.setUrl(url);
                }
                real.lookInfoTextView.setText(template.getUrlTitle());

                if (!TextUtils.isEmpty(template.getUrl())) {
                    real.kvRecyclerView.setEnabled(false);
                    real.bottomDivideLine.setVisibility(View.VISIBLE);
                    real.urlLayout.setVisibility(View.VISIBLE);
                    real.itemView.setEnabled(true);
                    real.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the URL is empty, the else branch leaves the old listener
                            // attached but hides urlLayout, so this check turns a tap on such a
                            // reused card into a no-op. Unlike the Template4 and Template1 paths,
                            // this intent has no FLAG_ACTIVITY_NEW_TASK, so context must be one
                            // that can start an activity without that flag.
                            if (real.urlLayout.getVisibility() == View.VISIBLE) {
                                Intent intent = new Intent(context, AppWebActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", industryName);
                                intent.putExtra("url", template.getUrl());
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    real.bottomDivideLine.setVisibility(View.GONE);
                    real.urlLayout.setVisibility(View.GONE);
                    // Only the item is disabled here; its listener is not removed, and the
                    // urlLayout check above keeps it from acting.
                    real.itemView.setEnabled(false);
                }
                setOnMoreItemClick(position, real.recycleMoreIv);
            }
        }
        else if (holder instanceof Template2Holder) {
            Template2Holder real = (Template2Holder) holder;
            Template2 template = (Template2) getTemplate(position,
                    Template2.class);
            if (template != null) {
                // Template2 cards have no item click, only the badge, the texts and the more icon.
                real.recycleUnreadTv.setVisibility(isMsgProcessState(position) ? View.VISIBLE : View.GONE);

                setTime(real.timeTitle, template.getPushTime());
                real.title.setText(template.getTitle());
                real.subtitle.setText(template.getSubtitle());
                real.content.setText(template.getContent());

                setOnMoreItemClick(position, real.recycleMoreIv);
            }
        }
        else if (holder instanceof Template4Holder) {
            Template4Holder real = (Template4Holder) holder;
            Template4 template = (Template4) getTemplate(position,
                    Template4.class);
            if (template != null) {
               real.recycleUnreadTv.setVisibility(isMsgProcessState(position) ? View.VISIBLE : View.GONE);

                setTime(real.timeTitle, template.getPushTime());

                if (!TextUtils.isEmpty(template.getTitle())){
                    real.title.setVisibility(View.VISIBLE);
                    real.title.setText(template.getTitle());
                }else {
                    real.title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(template.getSubtitle())){
                    real.subtitle.setVisibility(View.VISIBLE);
                    real.subtitle.setText(template.getSubtitle());
                }else {
                    real.subtitle.setVisibility(View.GONE);
                }

                // As in Template3, the nested list gets a fresh vertical layout manager and
                // adapter on every bind.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                real.kvRecyclerView.setLayoutManager(linearLayoutManager);
                Item4KeyValueAdapter adapter = new Item4KeyValueAdapter(context, template.getContents());
                real.kvRecyclerView.setAdapter(adapter);

                String url = template.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // This is the three-argument urlLevel overload, unlike the Template1 and
                    // Template3 paths. The result is stored back so the click listener reads it.
                    url = WebJsUtils.getInstance().urlLevel(context, url, 0);
                    template.setUrl(url);
                }
                real.lookInfoTextView.setText(template.getUrlTitle());

                if (!TextUtils.isEmpty(template.getUrl())) {
                    real.bottomDivideLine.setVisibility(View.VISIBLE);
                    real.urlLayout.setVisibility(View.VISIBLE);
                    real.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AppWebActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", industryName);
                            intent.putExtra("url", template.getUrl());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    real.bottomDivideLine.setVisibility(View.GONE);
                    real.urlLayout.setVisibility(View.GONE);
                    // Clearing the listener stops a reused holder from opening the previous row's
                    // URL.
                    real.itemView.setOnClickListener(null);
                }

                setOnMoreItemClick(position, real.recycleMoreIv);
            }
        }
        //最后一项加底部间距
        if (dataList.size() > 0) {
            if (position == dataList.size() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
                holder.itemView.setLayoutParams(layoutParams);
            }
        }


    }

    /**
     * Shows urlTitle. When intentUrl is non-empty, the whole item opens it in AppWebActivity, with
     * the industryName current at tap time as title, and moreLayout and bottomLine show. An empty
     * URL clears the item's listener and hides moreLayout and bottomLine instead.
     */
    private void setBottomAndItemClick(TextView lookInfoTextView, String urlTitle,
                                       String intentUrl, View itemView,
                                       RelativeLayout moreLayout, View bottomLine) {
        // Shared by the Template1 path. The listener captures intentUrl but reads industryName at
        // tap time, so a later setIndustryName changes the title of the opened page without a
        // rebind.
        lookInfoTextView.setText(urlTitle);
        if (!TextUtils.isEmpty(intentUrl)) {
            bottomLine.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AppWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", industryName);
                    intent.putExtra("url", intentUrl);
                    context.startActivity(intent);
                }
            });
        } else {
            bottomLine.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            // Removing the listener keeps a reused item from keeping a click target from an
            // earlier row.
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Uses "HH:mm" when JudgeTimeUtils says the timestamp falls on the same date as now, so a
     * message from earlier today at 9:05 shows "09:05". Other dates show year, month, day and
     * time. If anything throws, the error is logged and the raw millisecond value is shown as
     * text.
     */
    private void setTime(TextView textView, long timeStamp) {
        try {
            boolean isSameDate = JudgeTimeUtils.isSameDate(System.currentTimeMillis(), timeStamp);
            if (isSameDate) {
                //今天
                textView.setText(TimeUtils.millis2String(timeStamp, new SimpleDateFormat("HH:mm", Locale.getDefault())));
            } else { //其他
                textView.setText(TimeUtils.millis2String(timeStamp, new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())));
            }
        } catch (Exception e) {
            LogUtils.e(e);
            textView.setText(String.valueOf(timeStamp));
        }
    }

    /**
     * 更多信息
     * @param position 列表位置
     * @param iv  更多图标
     */
    private void setOnMoreItemClick(final int position, ImageView iv) {
        // With no context, no listener is set, so the icon keeps whatever listener it had before.
        if (context == null) {
            return;
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, and the list is read only when the icon is
                // tapped.
                if (dataList != null && !dataList.isEmpty()) {
                    if (null != dataList.get(position)) {
                        // The state is read when the icon is tapped and passed to the popup. The
                        // confirm callback reuses this captured value.
                        final Integer processState = dataList.get(position).getProcessState();

                        MainMsgProcessedPopup.getInstance().initPop(context,iv, processState, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if(onProcessedClickListener == null){
                                    return;
                                }

                                //切换处理状态
                                int processState1 = processState == null || processState == 1 ? 0 : 1;

                                // The callback receives the row's id, the new state and the
                                // position. dataList itself is not changed here; notifyItem does
                                // that.
                                onProcessedClickListener.onClick(dataList.get(position).getId(), processState1, position);
                            }
                        });
                    }
                }

            }
        });


    }

    /**
     * 是否未处理状态
     *
     * @return true：未处理 false：处理过了
     */
    private boolean isMsgProcessState(int position) {
        // True only for a non-null row whose processState is 0. An empty list, an out-of-range
        // position or a null row all give false.
        boolean b = false;
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }

        if (dataList.size() <= position) {
            return false;
        }

        if (dataList.get(position) != null) {
            if (null != dataList.get(position).getProcessState() && dataList.get(position).getProcessState() == 0) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the number parsed from the row's JSON "type", so TYPE_TEMPLATE_1 to
        // TYPE_TEMPLATE_4 must equal those values.
        return getType(position);
    }

    /**
     * 从消息扩展 json 的 "template" 字段解析出模板实体，失败返回 null
     */
    private Object getTemplate(int position, Class clazz) {
        // Any failure yields null: null extras, invalid JSON, a missing "template" key (getString
        // throws before has is reached) or a Gson mismatch. Every exception is swallowed without
        // logging.
        Object template = null;
        try {
            JSONObject jsonObject = new JSONObject(dataList.get(position).getMessageExtras().toString()
            );
            String json = jsonObject.getString("template");
            if (jsonObject.has("template")) {
                //转为实体类
                template = new Gson().fromJson(json, clazz);
            }
        } catch (Exception e) {
        }
        return template;
    }

    /**
     * A null list gives type 1. Otherwise the string under "type" is parsed as an int, so "3"
     * gives 3. A missing key, invalid JSON or a non-numeric value such as "x" gives -1, which
     * becomes an empty row.
     */
    private int getType(int position) {
        if (dataList != null) {
            try {
                JSONObject jsonObject = new JSONObject(dataList.get(position).getMessageExtras().toString());
                String templateIdString = jsonObject.getString("type");
                System.out.println("----type: " + templateIdString);
                return Integer.parseInt(templateIdString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
        return 1;
    }


    /**
     * Replaces the shared list reference and redraws everything. The list must be non-null,
     * because its size is logged before the refresh.
     */
    public void setData(List<MessageInfoBean> dataList) {
        this.dataList = dataList;
        LogUtils.d("dataList=" + this.dataList.size());
        this.notifyDataSetChanged();
    }


    /**
     * Appends into the current list, which changes the caller's list too. Both lists must be
     * non-null. An empty list gets a full refresh; otherwise the new rows are signalled as inserted
     * from the old size.
     */
    public void addAll(List<MessageInfoBean> datas) {
        // datas.toString() runs before the list is touched, so a null argument throws here.
        LogUtils.d("addAll= datas=" + datas.toString());
        if (dataList.isEmpty()) {
            dataList.addAll(datas);
            this.notifyDataSetChanged();
        } else {
            int dataCount = dataList.size();
            dataList.addAll(datas);
            this.notifyItemRangeInserted(dataCount, datas.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Flips the stored state the same way the popup's confirm computes it: 1 and null become 0,
     * while 0 and any other value become 1. It then redraws the row, which shows or hides its
     * unread badge. Invalid positions and empty lists are ignored.
     */
    public void notifyItem(int position) {
        if (dataList == null || dataList.isEmpty() || position >= dataList.size()) {
            return;
        }
        Integer processState = dataList.get(position).getProcessState();
        if (null != processState && processState != 1) {
            dataList.get(position).setProcessState(1);
        } else {
            dataList.get(position).setProcessState(0);
        }
        notifyItemChanged(position);
    }

    /**
     * The list is emptied in place, so the caller's list is cleared too.
     */
    public void clear(){
        if(dataList != null){
            dataList.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MessageInfoAdapter$Template1Holder_ViewBinding. Every id listed must exist in
     * item_template_1.
     */
    class Template1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTitle)
        TextView timeTitle;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.ratingKey)
        TextView ratingKey;
        @BindView(R.id.commentKey)
        TextView commentKey;
        @BindView(R.id.commentValue)
        TextView commentValue;
        @BindView(R.id.bottomDivideLine)
        View bottomDivideLine;
        @BindView(R.id.lookInfoTextView)
        TextView lookInfoTextView;
        @BindView(R.id.moreLayout)
        RelativeLayout moreLayout;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;
        @BindView(R.id.ratingValue)
        TextView ratingValue;
        @BindView(R.id.main_msg_recycle_unread_tv)
        TextView  recycleUnreadTv;
        @BindView(R.id.main_msg_recycle_more_iv)
        ImageView recycleMoreIv;

        public Template1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound against item_template_2; its fields must match
     * MessageInfoAdapter$Template2Holder_ViewBinding.
     */
    class Template2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTitle)
        TextView timeTitle;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.main_msg_recycle_unread_tv)
        TextView recycleUnreadTv;
        @BindView(R.id.main_msg_recycle_more_iv)
        ImageView recycleMoreIv;

        public Template2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound against item_template_3; its fields must match
     * MessageInfoAdapter$Template3Holder_ViewBinding.
     */
    class Template3Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeTitle)
        TextView timeTitle;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.subContent)
        TextView subContent;
        @BindView(R.id.subRemove)
        TextView subRemove;
        @BindView(R.id.subContentLayout)
        RelativeLayout subContentLayout;
        @BindView(R.id.kvRecyclerView)
        RecyclerView kvRecyclerView;
        @BindView(R.id.bottomDivideLine)
        View bottomDivideLine;
        @BindView(R.id.lookInfoTextView)
        TextView lookInfoTextView;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.subRemoveUnit)
        TextView subRemoveUnit;
        @BindView(R.id.urlLayout)
        RelativeLayout urlLayout;
        @BindView(R.id.remind)
        TextView remind;
        @BindView(R.id.main_msg_recycle_unread_tv)
        TextView recycleUnreadTv;
        @BindView(R.id.main_msg_recycle_more_iv)
        ImageView recycleMoreIv;

        public Template3Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound against item_template_4; its fields must match
     * MessageInfoAdapter$Template4Holder_ViewBinding.
     */
    class Template4Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeTitle)
        TextView timeTitle;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.kvRecyclerView)
        RecyclerView kvRecyclerView;
        @BindView(R.id.bottomDivideLine)
        View bottomDivideLine;
        @BindView(R.id.lookInfoTextView)
        TextView lookInfoTextView;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.urlLayout)
        RelativeLayout urlLayout;
        @BindView(R.id.main_msg_recycle_unread_tv)
        TextView recycleUnreadTv;
        @BindView(R.id.main_msg_recycle_more_iv)
        ImageView recycleMoreIv;

        public Template4Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the blank view created for any viewType outside 1 to 4. It binds no fields.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * These values must equal the numeric "type" strings in the message JSON, because getType
     * returns the parsed number unchanged.
     */
    public final static int TYPE_TEMPLATE_1 = 1; //RatingBar
    public final static int TYPE_TEMPLATE_2 = 2; //content
    public final static int TYPE_TEMPLATE_3 = 3; //k-v
    public final static int TYPE_TEMPLATE_4 = 4; //k-v

    /**
     * 设置行业名字
     *
     * @param industryName 当前行业名字
     */
    public void setIndustryName(String industryName) {
        // No refresh is needed, because the click handlers read this field when the card is
        // tapped.
        this.industryName = industryName;
    }

}
