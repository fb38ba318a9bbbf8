/*
 * Bottom-tab view that inflates a layout holding an icon, a label and two badges, and adds it as a
 * child of this frame. The three-argument constructor takes the tab's name and its normal and
 * selected icon ids from a TabItemBean, along with the starting selected state. initView reads
 * these, then applies selected() or unSelected(). Callers switch the state afterwards by calling
 * those two methods, and drive the badges through showMsg, which shows at most one of the number
 * badge and the dot.
 */
package com.gt.magicbox.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.TabItemBean;

public class LottieTabView extends FrameLayout {

    private ImageView mLottieView;
    private TextView mTabNameView;
    private TextView mMsgView;
    private TextView mMsgSmallView;
    private String mTabName;
    private int mIconNormal;
    private int mIconSelect;

    private boolean isSelected;

    private TabItemBean tab;

    /**
     * Both fields must be set before initView, which reads tab and isSelected to fill the label
     * and icons and to pick the starting state.
     */
    public LottieTabView(Context context, TabItemBean tab, boolean isSelected) {
        super(context);
        this.isSelected = isSelected;
        this.tab = tab;

        initView(context);
    }

    /**
     * Here tab stays null and isSelected false, so the label keeps the layout's own text, both
     * icon ids stay 0, and initView takes the unselected branch.
     */
    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LottieTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied;
        // addView below then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.main_view_lottie_tab_view, null, false);
        mLottieView = view.findViewById(R.id.main_bottom_animation_view);
        mTabNameView = view.findViewById(R.id.main_bottom_text);
        mMsgView = view.findViewById(R.id.main_bottom_badge);
        mMsgSmallView = view.findViewById(R.id.main_bottom_badge_small);
        if (tab != null) {
            mTabName = tab.getTabName();
            mIconNormal = tab.getIconNormal();
            mIconSelect = tab.getIconSelect();
        }
        if (mTabName != null) {
            mTabNameView.setText(mTabName);
        }
        addView(view);

        if (isSelected) {
            selected();
        } else {
            unSelected();
        }
    }

    public void selected() {
        mTabNameView.setTextColor(getResources().getColor(R.color.app_theme_color));
        // Needs mIconSelect to be a valid drawable resource id, which only the TabItemBean
        // constructor supplies.
        mLottieView.setImageDrawable(getResources().getDrawable(mIconSelect));
    }

    public void unSelected() {
        mTabNameView.setTextColor(getResources().getColor(R.color.color_ccc6c6));
        mLottieView.setImageResource(mIconNormal);
    }

    /**
     * newMsgNum takes priority: any positive count shows the number badge and hides the dot, and
     * msgPointNum is consulted only when the count is 0 or negative.
     */
    public void showMsg(int newMsgNum, int msgPointNum) {
        if (newMsgNum > 0) {
            mMsgView.setVisibility(VISIBLE);
            mMsgSmallView.setVisibility(GONE);

            // Counts above 99 collapse to "99+", and the text shrinks as it gets longer: 150 gives
            // size 8, 42 gives 10, and 10 still gives 12 because the middle test is strictly
            // greater than 10.
            mMsgView.setText(newMsgNum > 99 ? "99+" : String.valueOf(newMsgNum));
            if (newMsgNum > 99) {
                mMsgView.setTextSize(8);
            } else if (newMsgNum > 10) {
                mMsgView.setTextSize(10);
            } else {
                mMsgView.setTextSize(12);
            }
        } else {
            if (msgPointNum > 0) {
                mMsgSmallView.setVisibility(VISIBLE);
            } else {
                mMsgSmallView.setVisibility(GONE);
            }
            mMsgView.setVisibility(GONE);
        }
    }

    /**
     * Exposes the number badge itself, so callers can change it outside showMsg's rules.
     */
    public TextView getMsgView() {
        return mMsgView;
    }
}
