/*
 * Drives a report statistics screen: it fills its list and opens shop and date pickers. initData
 * binds an adapter over six identical "1" entries. The two picker methods build Android-PickerView
 * pickers with the theme color on submit and black on cancel, then show them immediately.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.ChatReportStatisticsAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IChatReportStatisticsView;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatReportStatisticsPresenter extends BasePresenter<IChatReportStatisticsView> {

    private ChatReportStatisticsAdapter adapter;

    public ChatReportStatisticsPresenter(Context context) {
        super(context);
    }

    public void initData(){

        List<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("1");
        strings.add("1");
        strings.add("1");
        strings.add("1");
        strings.add("1");

        adapter = new ChatReportStatisticsAdapter(mContext, strings, R.layout.item_chat_report_statistics_layout);
        getView().getRv().setAdapter(adapter);
    }

    public void showSelectName() {
        // Shop names come from SpChat. With a null or empty list, no picker is shown.
        List<String> list = SpChat.getShopList();

        if (list == null || list.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        }).setSubmitColor(mContext.getResources().getColor(R.color.theme_color))
                .setCancelColor(Color.BLACK)
                .build();

        // A single list passed to setPicker gives a one-column picker.
        pvOptions.setPicker(list);
        pvOptions.show();

    }

    public void showSelectTime() {
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A null date is only logged.
                if (date == null) {
                    LogUtils.d("showSelectStartTime onTimeSelect data is null.");
                }
            }
        }).setSubmitColor(mContext.getResources().getColor(R.color.theme_color))
                .setCancelColor(Color.BLACK)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

}
