/*
 * Drop-down filter panel for main-page messages with three choice lists (time range, message
 * template, processing state) and reset and confirm buttons. onCreate binds the views and wires
 * the buttons. It then builds the time list, requests the template list over HTTP, and builds the
 * state list. The template list fills in only when the response or an error arrives. Item clicks
 * only update the fields startTime, endTime, templateId and processState; nothing reaches
 * OnFitterSelectListener until confirm. The custom time option chains a start-time picker into an
 * end-time picker.
 */
package com.gt.magicbox.app.push.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gt.magicbox.R;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 主页消息 筛选框
 */

public class MainMessageFitterPopup extends PartShadowPopupView {
    /**
     * These are raw picker dates used to check the end against the start. startDate is always set
     * before the end picker opens, because that picker only opens after a start date is accepted.
     */
    private Date startDate, endDate;
    private MainMessageFitterPopupAdapter fitterPopupAdapter;
    /**
     * The context is held weakly, and each builder returns early once it has been cleared, leaving
     * its list without an adapter.
     */
    private WeakReference<Context> weakReference;
    private LQRRecyclerView timeRv, typeRv, stateRv;
    private MainMessageFitterPopupAdapter fitterStatePopupAdapter;
    private MainMessageFitterTypePopupAdapter fitterTypePopupAdapter;
    private TextView timeTvStart, timeTvEnd;
    /**
     * This is the template request's subscription. onDismiss disposes it so a late response is not
     * delivered after the panel closes.
     */
    private Disposable disposable;
    private OnFitterSelectListener onFitterSelectListener;// 表单筛选结果返回
    /**
     * All four filter values start as null. Confirming without touching anything therefore passes
     * nulls, while reset passes empty strings and a null state.
     */
    private String startTime, endTime;
    private String templateId;
    /**
     * Null means any state, 1 means processed and 0 means pending, the same codes as
     * MessageInfoBean.processState.
     */
    private Integer processState;//处理状态
    /**
     * Sent as the projectTag parameter of the template query.
     */
    private int projectTag;//应用标识

    public MainMessageFitterPopup(Context context, int projectTag, OnFitterSelectListener onFitterSelectListener) {
        super(context);
        weakReference = new WeakReference<>(context);
        this.projectTag = projectTag;
        this.onFitterSelectListener = onFitterSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        timeRv = findViewById(R.id.main_message_fitter_time_rv);
        typeRv = findViewById(R.id.main_message_fitter_type_rv);
        stateRv = findViewById(R.id.main_message_fitter_state_rv);
        timeTvStart = findViewById(R.id.main_message_fitter_time_start_tv);
        timeTvEnd = findViewById(R.id.main_message_fitter_time_end_tv);
        // Reset moves every list back to position 0 and clears the values. The listener hears
        // nothing until confirm.
        findViewById(R.id.main_message_fitter_reset_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fitterPopupAdapter != null) {
                    fitterPopupAdapter.setCurrentSelect(0);
                }
                if (fitterTypePopupAdapter != null) {
                    fitterTypePopupAdapter.setCurrentSelect(0);
                }
                if (fitterStatePopupAdapter != null) {
                    fitterStatePopupAdapter.setCurrentSelect(0);
                }
                startTime = "";
                endTime = "";
                templateId = "";
                processState = null;
                timeTvStart.setText(startTime);
                timeTvEnd.setText(endTime);
            }
        });
        // Confirm reports the current values even when nothing changed, then dismisses.
        findViewById(R.id.main_message_fitter_confirm_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFitterSelectListener != null) {
                    onFitterSelectListener.select(startTime, endTime, templateId, processState);
                }
                dismiss();
            }
        });
        // The time and state lists are built synchronously. The template list depends on the
        // network, so it can appear after the panel is already showing.
        setTimeData();
        getPushTemplateList();
        setStateData();
    }

    // 设置时间筛选器数据
    private void setTimeData() {
        if (weakReference == null || weakReference.get() == null)
            return;
        List<String> timeMessageList = new ArrayList<>();
        timeMessageList.add("全部时间");
        timeMessageList.add("今天");
        timeMessageList.add("昨天");
        timeMessageList.add("近7天");
        timeMessageList.add("近30天");
        timeMessageList.add("自定义");
        // Click handling switches on list position, so reordering these labels means updating the
        // branches below.
        fitterPopupAdapter = new MainMessageFitterPopupAdapter(weakReference.get(), timeMessageList);
        timeRv.setAdapter(fitterPopupAdapter);
        fitterPopupAdapter.setCurrentSelect(0);
        fitterPopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                fitterPopupAdapter.setCurrentSelect(position);
                if (position == 0) {// 全部时间
                    startTime = "";
                    endTime = "";
                } else if (position == 1) {// 当天
                    startTime = TimeUtils.getDayStartTime();
                    endTime = TimeUtils.getDayEndTime();
                } else if (position == 2) {// 昨天
                    startTime = TimeUtils.getYesterdayStartTime();
                    endTime = TimeUtils.getYesterdayEndTime();
                } else if (position == 3) {// 近7天
                    // For example, choosing "近7天" sets startTime from getWeekFromStartTime and
                    // endTime from the end of today.
                    startTime = TimeUtils.getWeekFromStartTime();
                    endTime = TimeUtils.getDayEndTime();
                } else if (position == 4) {// 近30天
                    startTime = TimeUtils.get30FromStartTime();
                    endTime = TimeUtils.getDayEndTime();
                } else if (position == 5) {// 自定义
                    showSelectTime(0);
                }
            }
        });
    }

    // 设置主题筛选器数据
    private void setTypeData(List<MessageTemplateBean> messageTypeList) {
        // A "全部" entry with an empty templateId is put at position 0, so that choice means no
        // template filter. A null or empty result yields a list holding only that entry. For
        // example, three templates from the server give four rows, and position 2 maps to the
        // server's second template.
        if (messageTypeList != null && !messageTypeList.isEmpty()) {
            // This inserts into the list received from the server itself rather than into a copy.
            messageTypeList.add(0, new MessageTemplateBean("全部", ""));
        } else {
            messageTypeList = new ArrayList<>();
            messageTypeList.add(new MessageTemplateBean("全部", ""));
        }
        fitterTypePopupAdapter = new MainMessageFitterTypePopupAdapter(weakReference.get(), messageTypeList);
        typeRv.setAdapter(fitterTypePopupAdapter);
        fitterTypePopupAdapter.setCurrentSelect(0);
        // An effectively final alias, so the anonymous listener can capture the list.
        List<MessageTemplateBean> finalList = messageTypeList;
        fitterTypePopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                fitterTypePopupAdapter.setCurrentSelect(position);
                // The position indexes finalList directly because the adapter was built from that
                // same list in the same order.
                templateId = finalList.get(position).getTemplateId();
            }
        });
    }

    // 设置状态筛选器数据
    private void setStateData() {
        if (weakReference == null || weakReference.get() == null)
            return;
        List<String> stateMessageList = new ArrayList<>();
        stateMessageList.add("全部");
        stateMessageList.add("已处理");
        stateMessageList.add("待处理");
        fitterStatePopupAdapter = new MainMessageFitterPopupAdapter(weakReference.get(), stateMessageList);
        stateRv.setAdapter(fitterStatePopupAdapter);
        fitterStatePopupAdapter.setCurrentSelect(0);
        fitterStatePopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                fitterStatePopupAdapter.setCurrentSelect(position);
                // Position 0 clears the state filter, 1 selects processed and 2 selects pending.
                if (position == 0) {//全部状态
                    processState = null;
                } else if (position == 1) {//已处理
                    processState = 1;
                } else if (position == 2) {//待处理
                    processState = 0;
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.main_message_fitter_popup;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing stops the template request from calling setTypeData after the panel is gone.
        if (disposable != null)
            disposable.dispose();
    }

    // 选择时间段
    private void showSelectTime(final int type) {
        if (weakReference == null || weakReference.get() == null)
            return;
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(weakReference.get(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    LogUtils.d("showSelectStartTime onTimeSelect data is null.");
                    return;
                }
                LogUtils.w(DateTimeUtils.dataToSimple(date));
                if (type == 0) {// 选择开始时间
                    startDate = date;
                    // A start at or after the current moment is rejected with a toast. startDate
                    // still records it, but startTime is unchanged and no end picker follows.
                    if (date.getTime() >= System.currentTimeMillis()) {
                        ToastUtil.getInstance().showNewShort(weakReference.get().getString(R.string.start_time_can_not_before_current_time));
                    } else {
                        startTime = DateTimeUtils.dataToSimple(date);
                        timeTvStart.setText(startTime + " 至 ");
                        // An accepted start immediately opens the end picker, so a custom range is
                        // always chosen as a start-then-end pair.
                        showSelectTime(1);
                    }
                } else {// 选择结束时间
                    endDate = date;
                    // An end earlier than the start shows a toast and reopens the end picker. An
                    // end equal to the start is accepted.
                    if (endDate.getTime() < startDate.getTime()) {
                        ToastUtil.getInstance().showNewShort(weakReference.get().getString(R.string.end_time_can_not_behind_start_time));// 结束时间不得早于开始时间
                        showSelectTime(1);
                    } else {
                        endTime = DateTimeUtils.dataToSimple(date);
                        timeTvEnd.setText(endTime);
                    }
                }

            }
        }).setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .setTitleText(type == 0 ? "请选择开始时间" : "请结束开始时间")
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .addOnCancelClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTime = "";
                        endTime = "";
                        timeTvStart.setText(startTime);
                        timeTvEnd.setText(endTime);
                        if (fitterPopupAdapter != null) {
                            fitterPopupAdapter.setCurrentSelect(0);
                        }
                    }
                })
                .build();
        // Each picker opens at the current time, not at the previous choice.
        pvTime.setDate(Calendar.getInstance());// 弹出时重新设置为当前时间
        pvTime.show();
    }

    /**
     * 查询消息模板接口
     */
    private void getPushTemplateList() {
        // The same sorted map is passed both to the sign helper and to the request.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("projectTag", projectTag);
        String sign = GT_API_Utils.getYiJIanSign(params);
        // The token comes from Hawk and defaults to an empty string when none is stored.
        HttpCall.getApiService().getPushTemplateList(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<MessageTemplateBean>>() {
                    @Override
                    public void onSuccess(List<MessageTemplateBean> list) {
                        // The result is ignored if the context is gone or the panel is already
                        // dismissed.
                        if (weakReference == null || weakReference.get() == null || isDismiss())
                            return;
                        setTypeData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the type list is still built, holding only the "全部" entry, so
                        // that filter keeps working as "any template".
                        setTypeData(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }
                });
    }
}
