/*
 * Shows a centered consent popup for the user service agreement and the privacy policy, in which
 * two ranges of the notice text are tappable links. Each link opens WebAgreementActivity with a
 * "web_title" and a "web_url" extra. onCreate builds the notice as a SpannableStringBuilder with
 * two ClickableSpans and puts it in a TextView whose movement method lets taps reach the spans.
 * The cancel and confirm buttons each dismiss the popup and then call the matching listener from
 * the constructor, if that listener is not null.
 */
package com.gt.magicbox.main.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.about.AboutConstant;
import com.gt.magicbox.app.about.WebAgreementActivity;
import com.gt.magicbox.base.BaseConstant;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 描述 主页弹框，同意服务与隐私政策
 */
public class MainStatementPopup extends CenterPopupView {
    /**
     * Either listener may be null, and the button handlers check for that before calling it.
     */
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * Used to build the link intents, read title strings and start the agreement activity.
     */
    private Context mContext;

    public MainStatementPopup(Context context, OnCancelListener onCancelListener, OnConfirmListener onConfirmListener) {
        super(context);
        this.mContext = context;
        this.onCancelListener = onCancelListener;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Looked up in the layout from getImplLayoutId. If the id is missing there, this is null
        // and setText below throws.
        TextView main_popup_statement_tv = findViewById(R.id.main_popup_statement_tv);
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The span offsets below (121 to 129 and 132 to 138, end exclusive) index characters of
        // this exact string. Any change to the wording must recompute them, or the links land on
        // other characters or go out of range.
        style.append("请你务必审慎阅读、充分理解“用户服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享、收银等服务，我们需要收集你的设备信息、操作日志等个人信息，你可以再“设置-关于”中查看、变更、删除个人信息并管理你的授权。你可阅读“《用户服务协议》“和“《隐私政策》“了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        //设置文字
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View view) {
                              // 点击的响应事件
                              Intent intent = new Intent(mContext, WebAgreementActivity.class);
                              // Only the title depends on the OEM variant. The URL always comes
                              // from AboutConstant.getAddressAgreement.
                              if (BaseConstant.isOem114()) {
                                  intent.putExtra("web_title", mContext.getString(R.string.oem114_service_agreement));
                              } else {
                                  intent.putExtra("web_title", mContext.getString(R.string.gt_service_agreement));
                              }
                              intent.putExtra("web_url", AboutConstant.getAddressAgreement());
                              mContext.startActivity(intent);
                          }

                          //重写updateDrawState方法可以设置字体的属性
                          @Override
                          public void updateDrawState(TextPaint textPaint) {
                              super.updateDrawState(textPaint);
                              // super first applies the default link color and underline, and
                              // these two lines then override both, with the color read through
                              // the popup's own resources.
                              textPaint.setColor(getResources().getColor(R.color.theme_color));
                              textPaint.setUnderlineText(false);    //去除超链接的下划线
                          }
                      }
                , 121
                , 129
                , 0
        );

        // Same pattern as the first span, but for the privacy policy: the title comes from the
        // privacy-statement strings and the URL from getAddressStatement.
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View view) {
                              // 点击的响应事件

                              Intent intent = new Intent(mContext, WebAgreementActivity.class);
                              if (BaseConstant.isOem114()) {
                                  intent.putExtra("web_title", mContext.getString(R.string.oem114_privacy_statement));
                              } else {
                                  intent.putExtra("web_title", mContext.getString(R.string.gt_privacy_statement));
                              }
                              intent.putExtra("web_url", AboutConstant.getAddressStatement());
                              mContext.startActivity(intent);

                          }

                          //重写updateDrawState方法可以设置字体的属性
                          @Override
                          public void updateDrawState(TextPaint textPaint) {
                              super.updateDrawState(textPaint);
                              textPaint.setColor(getResources().getColor(R.color.theme_color));
                              textPaint.setUnderlineText(false);    //去除超链接的下划线
                          }
                      }
                , 132
                , 138
                , 0
        );
        // Without LinkMovementMethod, taps on the text are not dispatched to
        // ClickableSpan.onClick.
        main_popup_statement_tv.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        //设置内容
        main_popup_statement_tv.setText(style);

        findViewById(R.id.main_popup_statement_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so it closes whatever the
                // callback then does.
                MainStatementPopup.this.dismiss();
                if (onCancelListener != null)
                    onCancelListener.onCancel();
            }
        });
        findViewById(R.id.main_popup_statement_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainStatementPopup.this.dismiss();
                if (onConfirmListener != null)
                    onConfirmListener.onConfirm();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Every id looked up in onCreate must exist in this layout, because onCreate searches only
        // the inflated implementation view.
        return R.layout.main_popup_statement;
    }
}
