/*
 * A modal dialog that pages through notices one per page, with the current notice's title above
 * and dots below. The constructor runs init, which sets the layout and binds views before building
 * the pager, the dots and the first page's title and button text. The binding class routes button
 * taps to onViewClicked. On the final page that method records every notice as read in Hawk under
 * READ_NOTICE, dismisses, and posts a GoneNoticeLayoutBean on RxBus. On other pages it moves
 * forward one page, and the page listener then updates the title, dots, button text and
 * isLastPage.
 */
package com.gt.magicbox.app.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.HawkConstants;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.gt.magicbox.bean.GoneNoticeLayoutBean;
import com.gt.magicbox.bean.UpdateInfoBean;
import com.gt.magicbox.update.ui.MyViewPagerAdapter;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动公告弹出框
 */

public class AppNoticeDialog extends Dialog {
    /**
     * Package-private so the binding class can assign these; they are null before binding and
     * after unbind.
     */
    TextView updateTitle;
    ViewPager pager;
    LinearLayout dotLayout;
    Button installNow;
    private Context context;
    private List<UpdateInfoBean> data;
    private View.OnClickListener clickListener;
    private ImageView[] dotImageView;
    /**
     * Chooses what the button does: finish and record when true, advance when false.
     */
    private boolean isLastPage = false;

    AppUpdateBeanNew updateBeanNew;

    public Button getInstallNow() {
        return installNow;
    }

    public AppNoticeDialog(Context context, List<UpdateInfoBean> data, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.data = data;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_notice);
        // Must come after setContentView, because the binding finds views in the window's decor
        // view.
        ButterKnife.bind(this, this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Dims the screen behind the dialog to half strength.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);

        // Needs the pager that binding has just filled in.
        initPager();

        if (data != null) {
            if (data.size() > 0) {

                updateTitle.setText(data.get(0).getTitle() + "");
            }
            // A single notice is already the last page, so the button finishes at once; with two
            // or more it starts as "next".
            if (data.size() == 1) {
                isLastPage = true;
                installNow.setText("我知道了");
            } else {
                installNow.setText("下一条");
            }
        }
        initDotLayout();
        // The page listener does not fire for the initial page, so the first dot is selected here.
        setDotSelect(0);
        // Back and outside taps cannot close the dialog; only the final-page button path dismisses
        // it.
        setCancelable(false);
    }

    /**
     * 更新内容
     *
     * @param remarks 内容
     * @return list
     */
    private List<String> handlerUpdateData(String remarks) {
        // Splits text on '#', e.g. "a#b" gives [a, b]; null or empty text gives an empty list.
        List<String> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(remarks)) {
                String[] words = remarks.split("#");
                list = new ArrayList<>(Arrays.asList(words));
            }
        } catch (Exception e) {

        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    private void initPager() {
        List<View> viewList = new ArrayList<View>();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Each notice gets its own inflated page holding its content.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.notice_content, null);
                TextView textView = layout.findViewById(R.id.contentTextView);
                textView.setText(data.get(i).getContent());
                // Lets long content scroll inside its TextView.
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                viewList.add(layout);
            }
            pager.setAdapter(new MyViewPagerAdapter(viewList));
            // Runs for swipes and for programmatic page changes alike, so title, dots and button
            // always follow the visible page.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    updateTitle.setText(data.get(i).getTitle());
                    setDotSelect(i);
                    // With three notices, selecting index 2 is the last page and the button shows
                    // "我知道了"; going back to index 1 restores "下一条".
                    if (i == data.size() - 1) {
                        isLastPage = true;
                        installNow.setText("我知道了");
                    } else {
                        isLastPage = false;
                        installNow.setText("下一条");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }


    public void onViewClicked() {
        if (isLastPage) {
            // Loads the notices recorded as read earlier, or starts an empty list when nothing is
            // stored yet.
            List<UpdateInfoBean> updateInfoBeanList = Hawk.get(HawkConstants.READ_NOTICE);
            if (updateInfoBeanList == null) {
                updateInfoBeanList = new ArrayList<>();
            }
            for (int i=0; i<data.size(); i++){
                // Stores each notice's title followed by its content in the combined field before
                // saving.
                data.get(i).setTitleAndContent(data.get(i).getTitle() + data.get(i).getContent());
            }
            // Appends without checking for entries already stored, so showing the same notices
            // again adds them again.
            updateInfoBeanList.addAll(data);
            Hawk.put(HawkConstants.READ_NOTICE, updateInfoBeanList);
            dismiss();
            // Posted after dismiss so listeners learn the notices were read.
            RxBus.get().post(new GoneNoticeLayoutBean(true));
        } else if (pager.getCurrentItem() < data.size() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    private void initDotLayout() {
        // Dots are built only for two or more notices; otherwise dotImageView stays null and
        // setDotSelect does nothing.
        if (data.size() > 1) {
            dotImageView = new ImageView[data.size()];
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                dotImageView[i] = imageView;
                // Added before its layout params are read, because the parent LinearLayout
                // supplies them on addView and they are null until then.
                dotLayout.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The dimension resources are pixel floats, and the cast truncates them to whole
                // pixels.
                params.leftMargin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                params.rightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                params.width = (int) getContext().getResources().getDimension(R.dimen.dp_6);
                params.height = (int) getContext().getResources().getDimension(R.dimen.dp_6);
                dotImageView[i].setLayoutParams(params);
            }
        }
    }

    /**
     * Marks the dot at the given index as selected and all others unselected; an index out of
     * range leaves every dot unselected.
     */
    private void setDotSelect(int current) {
        if (dotImageView != null && dotImageView.length > 0) {
            for (int i = 0; i < dotImageView.length; i++) {
                if (current == i) {
                    dotImageView[i].setImageResource(R.drawable.dot_select);
                } else {
                    dotImageView[i].setImageResource(R.drawable.dot_unselect);
                }
            }
        }
    }
}
