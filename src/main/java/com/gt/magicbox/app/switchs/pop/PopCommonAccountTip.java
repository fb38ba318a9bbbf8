package com.gt.magicbox.app.switchs.pop;

import android.app.Activity;
import android.view.View;

import com.gt.magicbox.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 常用账号说明
 */
public class PopCommonAccountTip extends CenterPopupView {

    public PopCommonAccountTip(Activity context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common_account_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_common_account_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
