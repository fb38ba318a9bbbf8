/*
 * Edits one profile field of the logged-in account: nickname, phone or address. The launching
 * intent names the field by its displayed label and gives its current value. initData matches that
 * label against string resources to set the title, the hints and, for an address, the region row.
 * Tapping the region row opens a picker through the presenter, whose choice comes back in
 * selectCity. Saving validates the text, puts it into a MerchantDataCreate and sends it through
 * the presenter; modifySuccess then returns the new value to the caller with RESULT_OK and closes.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.DisplayMineEditPresenter;
import cn.quaviro.dfchatlib.ui.view.IDisplayMineEditView;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.netlibrary.http.bean.post.MerchantDataCreate;

/**
 * 编辑当前登录账号信息
 * <p>
 */
public class DisplayMineEditActivity extends BaseActivity<IDisplayMineEditView, DisplayMineEditPresenter> implements View.OnClickListener, IDisplayMineEditView {

    /**
     * 对外账号自己信息页面
     */
    private int displayInfoType = DisplayMineDfChatInfoActivity.DISPLAY_INFO_TYPE_EXTERNAL;

    private TextView tvTitle;

    private LinearLayout displayAddressLayout;

    private TextView displayAddressTv;

    private TextView displayTv;

    /**
     * Clear button, bound in initListener rather than initView, and shown only while the edit box
     * holds text.
     */
    private ImageView displayEtClean;

    private EditText displayEditEt;

    /**
     * 属性Key
     */
    private String fieldKey;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String district;

    @Override
    protected DisplayMineEditPresenter createPresenter() {
        return new DisplayMineEditPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_display_edit;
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

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        TextView tvRightTitle = (TextView) findViewById(R.id.tvRightTitle);

        displayAddressLayout = (LinearLayout) findViewById(R.id.displayAddressLayout);

        displayAddressTv = (TextView) findViewById(R.id.displayAddressTv);

        displayTv = (TextView) findViewById(R.id.displayTv);

        displayEditEt = (EditText) findViewById(R.id.displayEditEt);
        // Focus is requested and the soft keyboard forced visible so the user can type right away.
        displayEditEt.setFocusable(true);
        displayEditEt.setFocusableInTouchMode(true);
        displayEditEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tvRightTitle.setText(R.string.save);
        // The size is given in pixels because getDimensionPixelOffset has already resolved the
        // dimension to pixels.
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_14));
        tvRightTitle.setTextColor(getResources().getColor(R.color.theme_color));
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnSaveButtonEvent();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The extras use plain string keys. A missing display_info_type means external mode, and a
        // missing field name leaves the default labels and makes save do nothing.
        displayInfoType = getIntent().getIntExtra("display_info_type", DisplayMineDfChatInfoActivity.DISPLAY_INFO_TYPE_EXTERNAL);
        fieldKey = getIntent().getStringExtra("display_info_name");
        String fieldValue = getIntent().getStringExtra("display_info_value");

        if (!StringUtils.isEmpty(fieldKey)) {
            displayTv.setText(fieldKey);
        }

        if (!StringUtils.isEmpty(fieldValue)) {
            displayEditEt.setText(fieldValue);
        }

        // The field label itself decides how the screen behaves: it is compared with the localized
        // nickname, phone and address strings, so the caller must pass exactly one of those. Any
        // other label keeps the defaults, and save then reports the field as not supported.
        if (!StringUtils.isEmpty(fieldKey)) {
            if (getString(R.string.external_nickname).equals(fieldKey)) {
                tvTitle.setText(StringUtils.getJoinString(getString(R.string.edit), getString(R.string.external_nickname)));
                displayEditEt.setHint(StringUtils.getJoinString(getString(R.string.plz_input), getString(R.string.external_nickname)));
            } else if (getString(R.string.phone_num).equals(fieldKey)) {
                tvTitle.setText(StringUtils.getJoinString(getString(R.string.edit), getString(R.string.phone_num)));
                displayEditEt.setHint(StringUtils.getJoinString(getString(R.string.plz_input), getString(R.string.phone_num)));
            } else if (getString(R.string.address).equals(fieldKey)) {
                displayAddressLayout.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.getJoinString(getString(R.string.edit), getString(R.string.address)));
                displayTv.setText(StringUtils.getJoinString(getString(R.string.detailed), fieldKey));
                // An address is stored as region and detail joined by "-". For example, "A B
                // C-Room 5-2" shows "A B C" as the region and "Room 5-2" in the edit box: only the
                // first dash splits. Without a dash, the full value set above stays in the edit
                // box and only hints are added.
                if (!StringUtils.isEmpty(fieldValue) && fieldValue.contains("-")) {
                    String [] strArray = fieldValue.split("-", 2);
                    if (strArray.length > 1){
                        displayAddressTv.setText(strArray[0]);
                        displayEditEt.setText(strArray[1]);
                    }
                } else {
                    displayAddressTv.setHint(getString(R.string.plz_select_address));
                    displayEditEt.setHint(StringUtils .getJoinString(getString(R.string.plz_input), getString(R.string.address)));
                }
            }
        }

        // Called for every field, not only for the address.
        mPresenter.initSelectData();
    }

    @Override
    public void initListener() {
        super.initListener();
        displayEtClean = (ImageView) findViewById(R.id.displayEtClean);
        displayEtClean.setOnClickListener(this);

        findViewById(R.id.displayAddressLayout).setOnClickListener(this);

        // Reflects text already in the box when listeners are set up, without trimming. Later
        // changes use the trimmed length, so whitespace-only input hides the button once the user
        // types.
        if (displayEditEt.getText().toString().length() > 0){
            displayEtClean.setVisibility(View.VISIBLE);
        } else {
            displayEtClean.setVisibility(View.GONE);
        }

        displayEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (displayEditEt.getText().toString().trim().length() > 0){
                    displayEtClean.setVisibility(View.VISIBLE);
                } else {
                    displayEtClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showLoading(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.displayEtClean) {
            displayEditEt.setText("");
        } else if (v.getId() == R.id.displayAddressLayout) {
            // The keyboard is hidden before the picker opens over it.
            UIUtils.hideKeyboard(displayAddressLayout);
            mPresenter.showPickerView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Also tells the presenter that the screen is gone.
        mPresenter.destroy();
    }

    /**
     * 省市区选择返回数据
     */
    @Override
    public void selectCity(String province, String city, String district) {
        // The picked parts are kept for save, which prefers them over the text in the region row.
        // The row shows them separated by spaces.
        this.province = province;
        this.city = city;
        this.district = district;
        displayAddressTv.setText(StringUtils.getJoinString(province, " ", city, " ", district));
    }

    /**
     * 修改数据返回结果
     */
    @Override
    public void modifySuccess(String newValue) {
        MToast.getInstance().showSuccess(getString(R.string.modify_finish));
        // The caller reads the saved value from the "newValue" extra.
        Intent intent = new Intent();
        intent.putExtra("newValue", newValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存事件
     */
    private void doOnSaveButtonEvent() {
        // Checks run in order. A missing field name returns silently, empty text shows a toast,
        // and then the field's length limit is applied.
        MerchantDataCreate merchantDataCreate = new MerchantDataCreate();
        if (StringUtils.isEmpty(fieldKey)){
            return;
        }

        String newValue = displayEditEt.getText().toString();

        if (StringUtils.isEmpty(newValue)){
            MToast.getInstance().showToast(getString(R.string.save_info_can_not_be_null));
            return;
        }

        // Limits count characters of the raw text: 25 for the nickname, 11 for the phone, and 30
        // for the detailed address, where the region is not counted.
        if (getString(R.string.external_nickname).equals(fieldKey)) {
            if (newValue.length() > 25){
                MToast.getInstance().showToast(getString(R.string.remark_name_cannot_exceed_25_digits));
                return;
            }

            merchantDataCreate.setExternalNickName(newValue);
        } else if (getString(R.string.phone_num).equals(fieldKey)) {
            if (newValue.length() > 11){
                MToast.getInstance().showToast(getString(R.string.number_cannot_exceed_11_digits));
                return;
            }

            merchantDataCreate.setExternalPhone(newValue);
        } else if (getString(R.string.address).equals(fieldKey)) {
            // 地址
            if (newValue.length() > 30){
                MToast.getInstance().showToast(getString(R.string.detailed_address_length_cannot_exceed_30));
                return;
            }
            // A region picked in this session wins. Otherwise the region text already shown is
            // reused, so an unchanged address keeps its old region. For example, a stored "A B
            // C-Room 5" edited to "Room 6" without picking is sent as the region text, "-" and
            // "Room 6".
            if (!StringUtils.isEmpty(province)){
                newValue = StringUtils.getJoinString(province, city, district, "-", newValue);
            } else {
                newValue = StringUtils.getJoinString(displayAddressTv.getText().toString(), "-", newValue);
            }
            merchantDataCreate.setModifyShopAddress(newValue);
        } else {
            MToast.getInstance().showToast(getString(R.string.no_support_for_modifying_this_information));
            return;
        }

        // External mode sends the filled object along with the new value. In inside mode only a
        // phone edit is sent, as the bare value through insideSave; for a nickname or address the
        // tap does nothing.
        if (displayInfoType == DisplayMineDfChatInfoActivity.DISPLAY_INFO_TYPE_EXTERNAL) {
            mPresenter.modifyExternalData(merchantDataCreate, newValue);
        } else {
            if (merchantDataCreate.getExternalPhone() != null && !merchantDataCreate.getExternalPhone().isEmpty()){
                mPresenter.insideSave(newValue);
            }
        }
    }
}
