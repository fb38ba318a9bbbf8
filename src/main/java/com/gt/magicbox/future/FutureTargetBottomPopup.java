/*
 * Shows a FutureTarget in a bottom popup built with XPopup. The popup lays out a day countdown,
 * the live, work and description texts, and a vertical list of photo URLs. show builds the popup,
 * and onCreate fills its views from the layout named by getImplLayoutId. The close and confirm
 * buttons both just dismiss it.
 */
package com.gt.magicbox.future;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.baselib.bean.FutureTarget;
import com.gt.magicbox.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class FutureTargetBottomPopup {

    public void show(Context context, FutureTarget futureTarget){
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.asCustom(new CustomPopup(context, futureTarget)).show();
    }

    /**
     * Returns whole days until endDate in milliseconds, truncated toward zero. For example, 36
     * hours ahead is 129600 s, which gives "1". Twelve hours in the past is -43200 s, which gives
     * "0". A date two days past gives "-2".
     */
    public static String countdownDay(long endDate){
         long time = (endDate - System.currentTimeMillis()) / 1000;
         long day = time / (24 * 60 * 60);
         return day+"";
    }

    //自定义弹窗
    private static class CustomPopup extends BottomPopupView {

        /**
         * Used for string resources, the layout manager and the adapter.
         */
        private Context mContext;
        private FutureTarget futureTarget;
        public CustomPopup(Context context, FutureTarget futureTarget) {
            super(context);
            this.mContext = context;
            this.futureTarget = futureTarget;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // These ids must exist in app_future_target_pop, or findViewById returns null and
            // setText fails.
            TextView countdown = findViewById(R.id.app_pop_future_target_countdown);
            TextView live = findViewById(R.id.app_pop_future_target_live);
            TextView work = findViewById(R.id.app_pop_future_target_work);
            TextView description = findViewById(R.id.app_pop_future_target_description);

            // The day count fills the placeholder of the future_target_countdown format string.
            countdown.setText(mContext.getString(R.string.future_target_countdown, FutureTargetBottomPopup.countdownDay(futureTarget.getEndDate())));
            // Null texts leave the layout's default text in place.
            if(futureTarget.getLiveFutureTarget() != null){
                live.setText(futureTarget.getLiveFutureTarget());
            }
            if(futureTarget.getWorkFutureTarget() != null){
                work.setText(futureTarget.getWorkFutureTarget());
            }
            if(futureTarget.getDescription() != null){
                description.setText(futureTarget.getDescription());
            }

            findViewById( R.id.app_pop_future_target_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Confirm has no action of its own and behaves like close.
            findViewById( R.id.app_pop_future_target_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            RecyclerView recyclerView = findViewById(R.id.app_pop_future_target_photo_list);
            // A LinearLayoutManager with just a context lists the photos vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            FutureTargetPhotoAdapter adapter = new FutureTargetPhotoAdapter(mContext, futureTarget.getPhotoList());
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected int getMaxHeight() {
            // The popup is capped at 85% of the window height; for a 2000 px window that is 1700
            // px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) *.85f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.app_future_target_pop;
        }
    }

}
