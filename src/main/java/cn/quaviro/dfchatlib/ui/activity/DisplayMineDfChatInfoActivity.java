/*
 * Shows the logged-in account's profile in one of two modes chosen by an intent extra: external
 * (0, the default) or inside (1). The mode is read in init and picks the title texts in initView.
 * In initData it decides which rows are visible and which presenter load is started. The presenter
 * answers through setData, which fills the rows and makes some rows tappable when the returned
 * data allows editing; a tap goes back to the presenter with the mode and the row.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.DisplayMineDfChatInfoPresenter;
import cn.quaviro.dfchatlib.ui.view.IDisplayMineDfChatInfoView;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;

/**
 * 展示当前登录账号信息
 *
 */
public class DisplayMineDfChatInfoActivity extends BaseActivity<IDisplayMineDfChatInfoView, DisplayMineDfChatInfoPresenter> implements IDisplayMineDfChatInfoView {

    /**
     * 外部
     */
    public static final int DISPLAY_INFO_TYPE_EXTERNAL = 0;

    /**
     * 内部
     */
    public static final int DISPLAY_INFO_TYPE_INSIDE = 1;

    /**
     * Intent extra carrying DISPLAY_INFO_TYPE_EXTERNAL or DISPLAY_INFO_TYPE_INSIDE. Any other
     * value falls into the inside branches, because every check here compares only against the
     * external value.
     */
    public static final String INFO_TYPE_KEY = "info_type_key";
    /**
     * 对外账号自己信息页面
     * 默认 外部
     */
    private int displayInfoType = DISPLAY_INFO_TYPE_EXTERNAL;

    /**
     * Profile rows; setData puts each value into the row's right-hand text.
     */
    private HorizontalViewLine displayInfoNickName;

    private HorizontalViewLine displayInfoPhone;

    private HorizontalViewLine displayInfoSex;

    private HorizontalViewLine displayInfoDepartments;

    private HorizontalViewLine displayInfoJobPosition;

    private HorizontalViewLine displayInfoJobNumber;

    private HorizontalViewLine displayInfoAddress;


    @Override
    protected DisplayMineDfChatInfoPresenter createPresenter() {
        return new DisplayMineDfChatInfoPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_display_mine_df_chat_info;
    }

    @Override
    public void init() {
        super.init();
        // A missing extra keeps the external mode.
        displayInfoType = getIntent().getIntExtra(INFO_TYPE_KEY, DISPLAY_INFO_TYPE_EXTERNAL);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(displayInfoType == DISPLAY_INFO_TYPE_EXTERNAL ? R.string.display_df_chat_info : R.string.display_inside_df_chat_info));

        ((TextView) findViewById(R.id.displayMineInfoTv)).setText(getString(displayInfoType == DISPLAY_INFO_TYPE_EXTERNAL ? R.string.display_df_chat_info_tip : R.string.display_inside_df_chat_info));

        displayInfoNickName = (HorizontalViewLine) findViewById(R.id.displayInfoNickName);

        displayInfoPhone = (HorizontalViewLine) findViewById(R.id.displayInfoPhone);

        displayInfoSex = (HorizontalViewLine) findViewById(R.id.displayInfoSex);

        displayInfoDepartments = (HorizontalViewLine) findViewById(R.id.displayInfoDepartments);

        displayInfoJobPosition = (HorizontalViewLine) findViewById(R.id.displayInfoJobPosition);

        displayInfoJobNumber = (HorizontalViewLine) findViewById(R.id.displayInfoJobNumber);

        displayInfoAddress = (HorizontalViewLine) findViewById(R.id.displayInfoAddress);
    }

    @Override
    public void initData() {
        super.initData();
        // Inside mode hides the nickname and address rows. setData still fills them, and the
        // nickname row still gets its tap handler when editing is allowed.
        if (displayInfoType == DISPLAY_INFO_TYPE_EXTERNAL) {
            displayInfoNickName.setVisibility(View.VISIBLE);
            displayInfoAddress.setVisibility(View.VISIBLE);
            mPresenter.getMerchantData();
        } else {
            displayInfoNickName.setVisibility(View.GONE);
            displayInfoAddress.setVisibility(View.GONE);
            mPresenter.getInsideData();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * View callbacks that map onto the base class's loading dialog.
     */
    @Override
    public void showLoading(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open when the screen is torn down.
        dismissLoadingDialog();
    }

    @Override
    public void setData(ExternalDataObtain externalDataObtain) {
        // A null result leaves every row as it was.
        if (externalDataObtain == null) {
            return;
        }

        displayInfoNickName.setRightText(externalDataObtain.getNickName());

        displayInfoPhone.setRightText(externalDataObtain.getPhone());

        // Sex is passed through InfoString.displaySex to get display text instead of being shown
        // raw.
        displayInfoSex.setRightText(InfoString.displaySex(this, externalDataObtain.getSex()));

        displayInfoDepartments.setRightText(externalDataObtain.getDepartments());

        displayInfoJobPosition.setRightText(externalDataObtain.getPosition());

        displayInfoJobNumber.setRightText(externalDataObtain.getJobNumber());

        displayInfoAddress.setRightText(externalDataObtain.getShopAddress());

        // The modify flags are boxed integers, so the null check comes first: an absent flag means
        // not editable instead of an unboxing error. Only the value 1 enables editing, which shows
        // the row's right image and attaches a tap handler.
        if (externalDataObtain.getModifyNickName() != null && externalDataObtain.getModifyNickName() == 1) {
            displayInfoNickName.setShowRightImg(true);
            displayInfoNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter gets both the mode and the tapped row, so it can tell which
                    // field is being edited.
                    mPresenter.gotoDisplayMineEdit(displayInfoType, displayInfoNickName);
                }
            });
        }

        // Each mode reads its own phone flag. External uses getModifyPhone and also checks the
        // address flag, while inside uses getPhoneModify and leaves the address row untouched.
        if (displayInfoType == DISPLAY_INFO_TYPE_EXTERNAL) {
            if (externalDataObtain.getModifyPhone() != null && externalDataObtain.getModifyPhone() == 1) {
                displayInfoPhone.setShowRightImg(true);
                displayInfoPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.gotoDisplayMineEdit(displayInfoType, displayInfoPhone);
                    }
                });
            }

            if (externalDataObtain.getModifyShopAddress() != null && externalDataObtain.getModifyShopAddress() == 1) {
                displayInfoAddress.setShowRightImg(true);
                displayInfoAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.gotoDisplayMineEdit(displayInfoType, displayInfoAddress);
                    }
                });
            }
        } else {
            if (externalDataObtain.getPhoneModify() != null && externalDataObtain.getPhoneModify() == 1) {
                displayInfoPhone.setShowRightImg(true);
                displayInfoPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.gotoDisplayMineEdit(displayInfoType, displayInfoPhone);
                    }
                });
            }
        }
    }
}
