package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gt.magicbox.R;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.csd.bean.ConfigAvatar;
import com.gt.magicbox.utils.GradientDrawableUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;

/**
 * Only the two-argument constructor inflates the layout. The one-argument constructor leaves every
 * view field null, which is why most setters check for null first.
 */
public class AppH5ToolBar extends LinearLayout {
	private ImageView consumeToolbarBack;
	private GradientDrawable gradientDrawable;
	private RelativeLayout refreshButtonLayout,messageButtonLayout;
	private ImageView refreshImageView;
	private View toolbarDivideLine;
	private ImageView homeImageView;
	private ImageView messageImageView;
	private RelativeLayout besideStatusBarLayout;
	private RelativeLayout toolbarParent, homeButtonLayout;
	private TextView tvCentent,webBadge, tvLeft, tvRight;
	private LinearLayout toolbarButtonLayout;
	private ImageView moreImageView;// 更多
	private Toolbar statusBar;
    private boolean isShowMoreTwoButton = true;

    public boolean isShowMoreTwoButton() {
        return isShowMoreTwoButton;
    }

    /**
     * 是否显示更多中除首页按钮外的两个按钮
     * @param showMoreTwoButton
     */
    public void setShowMoreTwoButton(boolean showMoreTwoButton) {
        // Only acts when a shortcut is set and the flag is false. Setting it back to true does not
        // make the button layout visible again.
        isShowMoreTwoButton = showMoreTwoButton;
        if (ErpShortCutHelper.getHelper().getIsSetShortCut()){
            if(!isShowMoreTwoButton){
                if(toolbarButtonLayout!=null){
                    toolbarButtonLayout.setVisibility(View.GONE);
                    moreImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public AppH5ToolBar(Context context) {
        super(context);
    }

    public AppH5ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_h5_toolbar,this,true);

        statusBar = (Toolbar) findViewById(R.id.statusBar);
        consumeToolbarBack = (ImageView) findViewById(R.id.consume_toolbar_back);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvCentent = (TextView) findViewById(R.id.tv_centent);
        tvRight = (TextView) findViewById(R.id.tv_right);
        refreshImageView = (ImageView) findViewById(R.id.refreshImageView);
        toolbarDivideLine = findViewById(R.id.toolbarDivideLine);
        refreshButtonLayout = (RelativeLayout)findViewById(R.id.refreshButtonLayout);
        homeImageView = (ImageView) findViewById(R.id.homeImageView);
        homeButtonLayout = (RelativeLayout)findViewById(R.id.homeButtonLayout);
        toolbarButtonLayout = (LinearLayout)findViewById(R.id.toolbarButtonLayout);
        moreImageView = (ImageView) findViewById(R.id.moreImageView);
        messageImageView = (ImageView) findViewById(R.id.messageImageView);
        messageButtonLayout = (RelativeLayout)findViewById(R.id.messageButtonLayout);
        webBadge = (TextView) findViewById(R.id.webBadge);
        besideStatusBarLayout = (RelativeLayout)findViewById(R.id.besideStatusBarLayout);
        toolbarParent = (RelativeLayout)findViewById(R.id.toolbarParent);

        if (ErpShortCutHelper.getHelper().getIsSetShortCut()){
            if(!isShowMoreTwoButton){
                toolbarButtonLayout.setVisibility(View.GONE);
                moreImageView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 设置更多显示隐藏
     * @param visibility
     */
    public void setAppWebViewTopRightMoreView(int visibility){
        if(toolbarButtonLayout == null){
            return;
        }

        if(visibility == View.VISIBLE) {
            toolbarButtonLayout.setVisibility(View.VISIBLE);
        }else {
            toolbarButtonLayout.setVisibility(View.GONE);
        }
        // When a shortcut is set and the two extra buttons are off, this overrides the requested
        // visibility: the button layout stays hidden and only the more icon shows.
        if (ErpShortCutHelper.getHelper().getIsSetShortCut()){
            if(!isShowMoreTwoButton){
                toolbarButtonLayout.setVisibility(View.GONE);
                moreImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置appwebtoolbar数据
     * @param appBean
     */
    public void setData(AppErpListBean appBean){
        if (appBean!=null){
            //标题
            if (!TextUtils.isEmpty(appBean.getName())){
                tvCentent.setText(appBean.getName());
            }
            if (!TextUtils.isEmpty(appBean.getThemeColor())){
                // The theme color must be a string Color.parseColor accepts, such as "#1A2B3C".
                // Otherwise this call throws.
                toolbarParent.setBackgroundColor(Color.parseColor(appBean.getThemeColor()));
                // judgeWhite matches only "#FFFFFF" or "#ffffff". Light themes get black text and
                // a black back arrow.
                if (judgeWhite(appBean.getThemeColor())){
                    tvCentent.setTextColor(Color.BLACK);
                    consumeToolbarBack.setImageResource(R.drawable.h5_black_arrow);
                }else{
                    tvCentent.setTextColor(Color.WHITE);
                    consumeToolbarBack.setImageResource(R.drawable.h5_white_arrow);
                }
                if(!TextUtils.isEmpty(appBean.getThemeColor())){
                    toolbarParent.setBackgroundColor(Color.parseColor(appBean.getThemeColor()));
                    setHomeButton(toolbarButtonLayout,refreshImageView,homeImageView,appBean.getThemeColor(),
                            toolbarDivideLine,messageButtonLayout,messageImageView,webBadge,moreImageView);
                }
            } else {
                // With no theme color, the buttons are styled as if the theme were white.
                setHomeButton(toolbarButtonLayout,refreshImageView,homeImageView,
                        "#FFFFFF",toolbarDivideLine,
                        messageButtonLayout,messageImageView,webBadge,moreImageView);
            }
            if(!TextUtils.isEmpty(appBean.getThemeColor())){
                // With no gradient color, both ends use the theme color, giving a solid
                // background.
                if (TextUtils.isEmpty(appBean.getThemeGradient())){
                    try{
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                , new int[] {Color.parseColor(appBean.getThemeColor()),  Color.parseColor(appBean.getThemeColor())});
                    }catch (Exception e){
                        // If a color fails to parse here, the gradient falls back to plain white.
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                , new int[] {Color.WHITE,  Color.WHITE});
                    }

                }else{
                    try{
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                , new int[] {Color.parseColor(appBean.getThemeColor()),  Color.parseColor(appBean.getThemeGradient())});
                    }catch (Exception e){
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                , new int[] {Color.WHITE,  Color.WHITE});
                    }

                }
            }
            // This replaces the solid color set above. With an empty theme color, gradientDrawable
            // keeps the one built by an earlier call, or null on the first call.
            toolbarParent.setBackground(gradientDrawable);
        }
    }

    /**
     * 设置状态栏高度
     */
    public void setStatusBar(){
        if(statusBar == null){
            return;
        }

        int statusHeight = ScreenUtils.getStatusHeight();
        // Assumes statusBar sits inside a RelativeLayout. A different parent makes this cast
        // throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = statusHeight;
        statusBar.setLayoutParams(layoutParams);
    }

    /**
     * 设置返回按钮监听事件
     * @param listener
     */
    public void setBackIconListener(OnClickListener listener){
        if(consumeToolbarBack != null)
            consumeToolbarBack.setOnClickListener(listener);
    }

    /**
     * 设置返回按钮显示隐藏
     * @param visible
     */
    public void setBackIconVisibility(boolean visible){
        if(consumeToolbarBack == null){
            return;
        }

        LogUtils.d("setBackIconVisibility = " + visible);
        if(visible)
            consumeToolbarBack.setVisibility(View.VISIBLE);
        else
            consumeToolbarBack.setVisibility(View.GONE);
    }

    /**
     * 设置中间文字左边距
     * @param isLeftMargin
     */
    public void setCententMarginLeft(boolean isLeftMargin){
        if(tvCentent == null){
            return;
        }

        // Assumes tvCentent's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvCentent.getLayoutParams();
        if(isLeftMargin)
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_17);
        else
            layoutParams.leftMargin = 0;

        tvCentent.setLayoutParams(layoutParams);
    }

    /**
     * 设置中间文字显示隐藏
     * @param visible
     */
    public void setCententVisibility(boolean visible){
        if(tvCentent == null){
            return;
        }

        if(visible)
            tvCentent.setVisibility(View.VISIBLE);
        else
            tvCentent.setVisibility(View.GONE);
    }

    /**
     * 设置中间文字的值
     * @param val
     */
    public void setCententText(String val){
        if(tvCentent != null){
            tvCentent.setText(val);
        }

    }

    /**
     * 清除中间文字drawable
     */
    public void setCententDrawables(){
        if(tvCentent != null){
            tvCentent.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置中间文字并清除drawable
     */
    public void setCententTextDrawables(String text){
        if(tvCentent != null){
            LogUtils.d("H5JsBridge tvCenter != null="+text);
            tvCentent.setText(text);
            tvCentent.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置中间文字及其右侧的箭头
     * @param iconColor
     */
    public void setConsumeToolbarBackText(String iconColor,String title){
        Drawable drawable;
        // On a white theme the dark arrow is used, and on other themes the white one.
        if(judgeWhite(iconColor)){
            drawable=getResources().getDrawable(R.drawable.alliance_icon_down);
        }else{
            drawable=getResources().getDrawable(R.drawable.h5_menu_down_arrow_white);
        }
        // setCompoundDrawables draws using the drawable's own bounds. Without setBounds the arrow
        // has zero size and does not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvCentent.setCompoundDrawables(null,null,drawable,null);
        tvCentent.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.dp_4));
        tvCentent.setText(title);
    }


    /**
     * 设置消息数量显示
     * @param count
     */
    public void setMessageUnreadCount(int count){
        if(webBadge != null){
            // Counts of 0 or less hide the badge. 1 to 9 keep the layout's text size, 10 to 99 use
            // 10sp, and above 99 show "99+" at 7sp.
            if(count > 0){
                webBadge.setVisibility(View.VISIBLE);
                String normalCount = ""+count;
                webBadge.setText(normalCount);
                if(count >99){
                    webBadge.setText("99+");
                    webBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP,7);
                }else if(count > 9){
                    webBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }
            }
            else{
                webBadge.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置消息点击事件
     * @param onClickListener
     */
    public void setMessageButtonLayoutClick(OnClickListener onClickListener){
        if(messageButtonLayout != null)
            messageButtonLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置刷新点击事件
     * @param onClickListener
     */
    public void setRefreshButtonLayoutClick(OnClickListener onClickListener){
        if(refreshButtonLayout != null)
            refreshButtonLayout.setOnClickListener(onClickListener);

        // The more icon shares the refresh button's listener.
        if(moreImageView != null)
            moreImageView.setOnClickListener(onClickListener);
    }

    /** Customer service: the left text shows the agent's online state; a click there changes it. */
    public void setRlToolbarLeftListener(OnClickListener onClickListener){
        if(tvLeft != null)
            tvLeft.setOnClickListener(onClickListener);
    }

    /** 2 online, 1 busy, 0 leave (as AppWebOnlinePopWindow). */
    public void setOnlineState(int state){
        if(tvLeft != null)
            tvLeft.setText(state == 0 ? "离开" : state == 1 ? "忙碌" : "在线");
    }

    public void setCustomerServiceIcon(ConfigAvatar configAvatar){
        if(configAvatar != null)
            setOnlineState(configAvatar.getStatus());
    }

    /**
     * 设置首页点击事件
     * @param onClickListener
     */
    public void setHomeButtonLayoutClick(OnClickListener onClickListener){
        if(homeButtonLayout != null)
            homeButtonLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置按钮
     */
    private void setHomeButton(View view,ImageView imageView,ImageView imageView2,String color,View view2,View view3,ImageView imageView3,TextView textView,ImageView imageView4){

        // A white theme gets dark icons on a light grey (0xffededed) background. Other themes get
        // white icons with a black overlay at alpha 0x19 (about 10%).
        if(judgeWhite(color)){
            imageView.setImageResource(R.drawable.app_more_black);
            imageView4.setImageResource(R.drawable.app_more_black);
            imageView2.setImageResource(R.drawable.h5_close_black);
            if (imageView3!=null){
                imageView3.setImageResource(R.drawable.app_erp_message_black);
            }

            view.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1,R.dimen.dp_20,0xffededed,0xffededed));

            if (view3!=null){
                view3.setBackground(GradientDrawableUtils.createGradientDrawable(0,R.dimen.dp_20,0xffededed,0xffededed));
            }

            // A grey divider on a white theme. On other themes it is white at alpha 0x32 (about
            // 20%).
            view2.setBackgroundColor(0xffc1c1c1);
            if (textView!=null){
                textView.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1,R.dimen.dp_20,0xffededed,0xff000000));
                // The badge text takes the theme color, so color must be parseable in both
                // branches.
                textView.setTextColor(Color.parseColor(color));
            }
        }else {
            imageView.setImageResource(R.drawable.app_more_white);
            imageView4.setImageResource(R.drawable.app_more_white);
            imageView2.setImageResource(R.drawable.h5_close_white);
            if (imageView3!=null){
                imageView3.setImageResource(R.drawable.app_erp_message_white);
            }

            view.setBackground(GradientDrawableUtils.createGradientDrawable(0,R.dimen.dp_20,Color.parseColor(color),0x19000000));

            if (view3!=null){
                view3.setBackground(GradientDrawableUtils.createGradientDrawable(0,R.dimen.dp_20,Color.parseColor(color),0x19000000));
            }


            view2.setBackgroundColor(0x32ffffff);
            if (textView!=null){
                textView.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1,R.dimen.dp_20,0xffededed,Color.WHITE));
                textView.setTextColor(Color.parseColor(color));
            }
        }


    }

    public boolean judgeWhite(String color){
        if(!TextUtils.isEmpty(color)){
            if(color.equals("#FFFFFF") || color.equals("#ffffff")){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
}
