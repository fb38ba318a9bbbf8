package com.gt.magicbox.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a drop-down area. Each tab opens the view given for it at the same index (a
 * menu list, a filter ...); tapping the open tab again, the shaded area below, or
 * {@link #closeMenu()} closes it.
 */
public class DropDownMenu extends LinearLayout {
    /** One tab per header, in order; null until {@link #setDropDownMenu} has run. */
    public TextView[] tabList;
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setBackgroundColor(Color.WHITE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Builds one tab per text; popupViews holds the drop-down view of each tab, in the same order. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        closeMenu();
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        tabList = new TextView[tabTexts.size()];
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.DKGRAY);
            tab.setPadding(0, 24, 0, 24);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(v);
                }
            });
            tabList[i] = tab;
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the text of the tab whose menu is open. */
    public void setTabText(String text) {
        if (currentTabPosition != -1 && tabList != null) {
            tabList[currentTabPosition].setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /** Opens the menu of the given tab, or closes it when it is the one already open. */
    public void switchMenu(View target) {
        if (tabList == null) {
            return;
        }
        for (int i = 0; i < tabList.length; i++) {
            if (tabList[i] == target) {
                if (currentTabPosition == i) {
                    closeMenu();
                } else {
                    if (currentTabPosition == -1) {
                        popupMenuViews.setVisibility(VISIBLE);
                        maskView.setVisibility(VISIBLE);
                    }
                    for (int j = 0; j < popupMenuViews.getChildCount(); j++) {
                        popupMenuViews.getChildAt(j).setVisibility(j == i ? VISIBLE : GONE);
                    }
                    currentTabPosition = i;
                    tabList[i].setTextColor(Color.rgb(0xF2, 0x4B, 0x4B));
                }
            } else {
                tabList[i].setTextColor(Color.DKGRAY);
            }
        }
    }

    public void closeMenu() {
        if (currentTabPosition != -1 && tabList != null) {
            tabList[currentTabPosition].setTextColor(Color.DKGRAY);
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }
}
