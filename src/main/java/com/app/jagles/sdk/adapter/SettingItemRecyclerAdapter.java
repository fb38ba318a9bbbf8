/*
 * Drives a RecyclerView of settings rows built from SettingItemInfo objects, where each item's
 * integer type (0 to 10) picks both the layout inflated in onCreateViewHolder and the handle
 * method that fills it in onBindViewHolder. Items can be made with the static addItem factories
 * and are kept in one adapter-owned list; the add and remove methods update it and send the
 * matching notify call. Holders read and write that same list through getAdapterPosition: edit
 * rows store typed text and switch rows store their checked state back into the item, and row
 * clicks go out through the two listener interfaces with the live item and its position.
 */
package com.app.jagles.sdk.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.DisplayUtil;
import com.app.jagles.sdk.utils.LimitStringTool;
import com.app.jagles.sdk.widget.SwitchButton;
import com.app.jagles.sdk.widget.UpdateProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SettingItemAdapter";

    private Context mContext;
    /**
     * Adapter-owned list; setItemData copies into it, and getData hands out this same instance, so
     * edits through that reference skip the notify calls.
     */
    private List<SettingItemInfo> mItemData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;
    /**
     * Shared rotation for progress rows, replaced by initAnimation each time a type 5 holder is
     * created; views that already carry an animation keep theirs.
     */
    private RotateAnimation mAnimation;

    /**
     * Shorthand that passes next as true, which only type 2 items use.
     */
    public static SettingItemInfo addItem(int type, String title, String... s) {
        return addItem(true, type, title, s);
    }

    /**
     * Builds an item whose content is always s[0], so s needs at least one element or the read
     * throws. Per type: 1 and 7 also use s[0] as edit text and s[1] as hint, 3 and 5 use s[1] as
     * description, and 2 uses s[1] as description and next for the arrow; other types keep only
     * title and content. Example: addItem(false, 2, "Name", "abc", "note") gives content "abc",
     * description "note" and no next icon.
     */
    public static SettingItemInfo addItem(boolean next, int type, String title, String... s) {
        SettingItemInfo info = new SettingItemInfo();
        info.setItemType(type);
        info.setTitle(title);
        info.setContent(s[0]);
        switch (type) {
            case 0:
            default:
                break;
            case 5:
                info.setTitle(title);
                info.setContent(s[0]);
                if (s.length > 1) {
                    info.setDescription(s[1]);
                }
                break;
            case 1:
                info.setEditContent(s[0]);
                if (s.length > 1) {
                    info.setHintContent(s[1]);
                }
                break;
            case 3:
                info.setContent(s[0]);
                if (s.length > 1) {
                    info.setDescription(s[1]);
                }
                break;
            case 2:
                info.setNextIcon(next);
                if (s.length > 1) {
                    info.setDescription(s[1]);
                }
                break;
            // Unlike the other cases, s[1] is read without a length check, so type 7 needs two
            // strings.
            case 7:
                info.setEditContent(s[0]);
                info.setHintContent(s[1]);
                break;
        }
        return info;
    }

    public SettingItemRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents rather than the reference, so the caller's list is not held and later
     * changes to it are not shown until setItemData is called again.
     */
    public void setItemData(List<SettingItemInfo> mItemData) {
        this.mItemData.clear();
        this.mItemData.addAll(mItemData);
        notifyDataSetChanged();
    }

    public List<SettingItemInfo> getData() {
        return mItemData;
    }

    /**
     * position may range from 0 to the current size inclusive; List.add throws outside that.
     */
    public void addItem(SettingItemInfo info, int position) {
        mItemData.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int pos) {
        Log.i(TAG, "removeItem: ----->" + pos);
        // Negative positions, such as the -1 that getAdapterPosition returns for a holder with no
        // position, are ignored; a position at or past the size still throws from List.remove.
        if (pos < 0) {
            return;
        }
        mItemData.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * The stored type doubles as the view type, so RecyclerView only reuses a holder for items of
     * the same type, which the casts in onBindViewHolder rely on.
     */
    @Override
    public int getItemViewType(int position) {
        SettingItemInfo info = mItemData.get(position);
        return info.getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new TipsViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_tips_layout, parent, false));
                break;
            case 1:
                viewHolder = new EditViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_edit_layout, parent, false));
                break;
            case 2:
                viewHolder = new OnlyContentViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_settting_only_content_layout, parent, false));
                break;
            case 3:
                viewHolder = new CheckBoxViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_checkbox_layout, parent, false));
                break;
            case 4:
                viewHolder = new AlertContentViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_alert_content_layout, parent, false));
                break;
            case 5:
                viewHolder = new ProgressBarViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_progressbar_layout, parent, false));
                // Progress rows need mAnimation before their first bind, because
                // handleProgressHolder attaches it and then calls methods on the view's animation.
                initAnimation();
                break;
            case 6:
                viewHolder = new TipT1ViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_tips_t1_layout, parent, false));
                break;
            case 7:
                viewHolder = new EditT1ViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_edit_t1_layout, parent, false));
                break;
            case 8:
                viewHolder = new GroupTitleHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_group_title_layout, parent, false));
                break;
            case 9:
                viewHolder = new PrefixCheckHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_prefix_check_layout, parent, false));
                break;
            case 10:
                viewHolder = new SmallProgressBarHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.main_item_setting_small_progress_bar_layout, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItemInfo itemInfo = mItemData.get(position);
        int itemType = itemInfo.getItemType();
        switch (itemType) {
            case 0:
                handleTipsHolder((TipsViewHolder) holder, itemInfo);
                break;
            case 1:
                handleEditHolder((EditViewHolder) holder, itemInfo);
                break;
            case 2:
                handleOnlyContentHolder((OnlyContentViewHolder) holder, itemInfo);
                break;
            case 3:
                handleCheckBoxHolder((CheckBoxViewHolder) holder, itemInfo);
                break;
            case 4:
                handleAlertContentHolder((AlertContentViewHolder) holder, itemInfo);
                break;
            case 5:
                handleProgressHolder((ProgressBarViewHolder) holder, itemInfo);
                break;
            case 7:
                handleEditT1Holder((EditT1ViewHolder) holder, itemInfo);
                break;
            case 8:
                handleGroupTitleHolder((GroupTitleHolder) holder, itemInfo);
                break;
            case 9:
                handlePrefixCheckHolder((PrefixCheckHolder) holder, itemInfo);
                break;
            case 10:
                handleSmallProgressBar((SmallProgressBarHolder) holder, itemInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: ---------->" + mItemData.size());
        return mItemData.size();
    }

    /**
     * One turn about the view's centre every 5000 ms at constant speed, about 72 degrees per
     * second, repeating until the view's animation is cleared.
     */
    public void initAnimation() {
        mAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        mAnimation.setDuration(5000); // 设置动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        public TipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void handleTipsHolder(TipsViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        EditText itemEditEdt;

        ImageView itemEdtIV;
        ImageView itemEdtEyeIv;
        FrameLayout itemEdtEyeFl;

        public EditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder, so each change is written into whichever item the holder
            // is bound to at that moment, located by getAdapterPosition.
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value = s.toString();
                    // Binding through handleEditHolder calls setText, which lands here too and
                    // writes the same text back into the item.
                    SettingItemInfo itemInfo = mItemData.get(getAdapterPosition());
                    // A max length of zero or less means no limit. Otherwise
                    // LimitStringTool.limitByteCount checks the change against getContentMaxLength
                    // and returns a trimmed string with a cursor position, or null to keep the
                    // text as typed.
                    if (itemInfo.getContentMaxLength() > 0) {
                        LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, itemInfo.getContentMaxLength());
                        if (limitString != null) {
                            value = limitString.toString();
                            // Writing the trimmed text back re-enters this watcher with the
                            // shorter text before the outer call stores value.
                            itemEditEdt.setText(value);
                            itemEditEdt.setSelection(limitString.getSelectPosition());
                        }
                    }
                    itemInfo.setEditContent(value);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Focuses the field with the cursor at the end and toggles the soft keyboard, so a second
         * tap can hide it again.
         */
        void onClickEditIv(View view) {
            itemEditEdt.requestFocus();
            itemEditEdt.setSelection(itemEditEdt.getText().length());
            InputMethodManager imm = (InputMethodManager) itemEditEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        void onClickPwdEyeIv(View view) {
            // Identity test against the shared singleton; any other transformation method counts
            // as visible, so the tap masks the text.
            if (itemEditEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_show);
            } else {
                itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_hide);
            }
        }
    }

    private void handleEditHolder(EditViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
        holder.itemEditEdt.setText(itemInfo.getEditContent());
        // A null hint leaves whatever hint the view already shows.
        if (itemInfo.getHintContent() != null) {
            holder.itemEditEdt.setHint(itemInfo.getHintContent());
        }

        // Zero means the item sets no gravity, keeping the layout's own gravity.
        if (itemInfo.getContentGravity() != 0) {
            holder.itemEditEdt.setGravity(itemInfo.getContentGravity());
        }

        // Without the next icon, the row becomes a single-line masked password field with the eye
        // toggle shown; with it, a recycled row is shown plain again with its edit icon.
        if (!itemInfo.isNextIcon()) {
            holder.itemEdtIV.setVisibility(View.GONE);
            holder.itemEditEdt.setMaxLines(1);
            holder.itemEditEdt.setSingleLine();
            holder.itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            holder.itemEditEdt.setSelection(holder.itemEditEdt.length());//将光标移至文字末尾
            holder.itemEdtEyeFl.setVisibility(View.VISIBLE);
        } else {
            holder.itemEdtIV.setVisibility(View.VISIBLE);
            holder.itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            holder.itemEdtEyeFl.setVisibility(View.GONE);
        }
    }

    public class OnlyContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        TextView itemContentTv;

        TextView itemDescriptionTv;
        ImageView itemNextIv;
        ImageView itemSuccessIv;
        ImageView itemTipIv;

        LinearLayout itemBgLl;

        public OnlyContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Locale direction is read once when the holder is made; in right-to-left locales the
            // next arrow is flipped to point the other way.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemNextIv.setRotation( 180 );
            }
        }

        void onClickItemBg(View view) {
            // Guards against -1 for a holder with no position and against a list shortened since
            // the last layout.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()) {
                return;
            }
            // Items in uncheck status swallow the click.
            if (mOnItemClickListener != null && !mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }

    }

    private void handleOnlyContentHolder(OnlyContentViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
        holder.itemContentTv.setText(itemInfo.getContent());
        // Non-positive sizes fall back to 12sp; for example contentTextSize 0 gives 12sp and 16
        // gives 16sp.
        holder.itemContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemInfo.getContentTextSize()>0?itemInfo.getContentTextSize():12);
        // The item stores a colour resource id, not a colour value; 0 selects src_text_c2.
        holder.itemContentTv.setTextColor(mContext.getResources().getColor(itemInfo.getContentColor() !=0?itemInfo.getContentColor():R.color.src_text_c2));
        holder.itemNextIv.setVisibility(itemInfo.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemTipIv.setVisibility(itemInfo.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemSuccessIv.setVisibility(itemInfo.isSuccessIcon() ? View.VISIBLE : View.GONE);
        holder.itemDescriptionTv.setText(itemInfo.getDescription());
        holder.itemDescriptionTv.setVisibility(TextUtils.isEmpty(itemInfo.getDescription()) ? View.GONE : View.VISIBLE);
        // Uncheck status greys the title; only the other branch sets the white selector
        // background, so a row in uncheck status keeps whatever background its view already has.
        if (itemInfo.isUnCheckStatus()){
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        }else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
            holder.itemBgLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
        // Content is end-aligned unless the item gives a non-zero gravity.
        if (itemInfo.getContentGravity() != 0) {
            holder.itemContentTv.setGravity(itemInfo.getContentGravity());
        } else {
            holder.itemContentTv.setGravity(Gravity.END);
        }
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        TextView itemDescriptionTv;

        SwitchButton itemCheckBoxCb;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Created per holder and attached only by handleCheckBoxHolder after the switch state is
         * set, so it reports user toggles rather than binding.
         */
        SwitchButton.OnCheckedChangeListener mChangeListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                int pos = getAdapterPosition();
                if (pos < 0 || pos > mItemData.size()) {
                    return;
                }

                // The new state is stored in the item before the listener runs, so the listener
                // sees the updated item.
                mItemData.get(pos).setCheckBoxEnable(isChecked);
                if (mOnCheckBoxChangeListener != null) {
                    mOnCheckBoxChangeListener
                            .onCheckBoxChange(buttonView, mItemData.get(pos), pos);
                }
            }
        };
    }

    private void handleCheckBoxHolder(CheckBoxViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
        holder.itemDescriptionTv.setText(itemInfo.getDescription());
        if (TextUtils.isEmpty(itemInfo.getDescription())) {
            holder.itemDescriptionTv.setVisibility(View.GONE);
        } else {
            holder.itemDescriptionTv.setVisibility(View.VISIBLE);
        }
        // Detach, set, reattach: without this, setChecked on a recycled switch would run the
        // listener and report the change to OnCheckBoxChangeListener as if the user had toggled
        // it.
        holder.itemCheckBoxCb.setOnCheckedChangeListener(null);
        holder.itemCheckBoxCb.setChecked(itemInfo.isCheckBoxEnable());
        holder.itemCheckBoxCb.setOnCheckedChangeListener(holder.mChangeListener);
    }

    public class AlertContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        public AlertContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void handleAlertContentHolder(AlertContentViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
    }

    public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        UpdateProgressBar itemProgressBar;
        TextView itemRightTv;
        ImageView itemRightIv;
        TextView itemDescription;
        ImageView itemRedIv;

        public ProgressBarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clicks are dropped with no listener, with no position, or on an item in uncheck status.
         */
        void onClickItemBg(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() >= 0) {
                if (mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                    return;
                }
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    private void handleProgressHolder(ProgressBarViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemRightIv.setVisibility(itemInfo.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemRedIv.setVisibility(itemInfo.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemRightTv.setVisibility(itemInfo.isShowContentTv() ? View.VISIBLE : View.GONE);
        holder.itemDescription.setVisibility(TextUtils.isEmpty(itemInfo.getDescription()) ? View.GONE : View.VISIBLE);
        holder.itemDescription.setText(itemInfo.getDescription());

        holder.itemRightTv.setText(itemInfo.getContent());
        holder.itemTitleTv.setText(itemInfo.getTitle());
        // mAnimation is attached only to a view that has none; since clearAnimation below removes
        // it, a later bind attaches the current mAnimation again.
        if (holder.itemRightIv.getAnimation() == null) {
            holder.itemRightIv.setAnimation(mAnimation);
        }
        if (itemInfo.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        }
        // getAnimation is non-null here because the block above attached one if it was missing.
        // Enabled items start it once; other items have it cleared from the icon.
        if (itemInfo.isEnableAnimation()) {
            if (!holder.itemRightIv.getAnimation().hasStarted()) {
                holder.itemRightIv.getAnimation().start();
            }
        } else {
            holder.itemRightIv.clearAnimation();
        }
    }

    public class EditT1ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        EditText itemEditEdt;

        public EditT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onTextChanged: ------->"+s.toString());
                    // Stores every change into the item at the holder's current position,
                    // including the setText made by handleEditT1Holder.
                    mItemData.get(getAdapterPosition()).setEditContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Caps the field at 10 characters whatever the item holds; filters also apply to
            // setText during binding.
            itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            itemEditEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 2 is InputType.TYPE_CLASS_NUMBER, so from the first tap on the field keeps
                    // that input type.
                    itemEditEdt.setInputType(2);//数字键盘
                    itemEditEdt.requestFocus();
                    itemEditEdt.setSelection(itemEditEdt.getText().length());
                }
            });
            itemEditEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the editor action to the default handling.
                    return false;
                }
            });
        }
    }

    private void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
        holder.itemEditEdt.setText(itemInfo.getEditContent());
        holder.itemEditEdt.setHint(itemInfo.getHintContent());
    }

    /**
     * Holds no views; type 6 rows are never passed to a handle method.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder {

        public TipT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GroupTitleHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        ImageView itemTitleArrow;
        /**
         * Captured at creation; chooses the sign of the collapsed arrow angle.
         */
        private boolean mRTL;

        public GroupTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }

        void onClickTitle(View view) {
            // Nothing happens without a listener, not even the animation. The arrow turns toward
            // the opposite of the item's current isExpand before the click is reported; the flag
            // itself is not changed here.
            if (mOnItemClickListener != null && getAdapterPosition() >= 0) {
                showExpand(300,!mItemData.get(getAdapterPosition()).isExpand());
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        /**
         * Collapsed is -90 degrees, or 90 in right-to-left locales, and expanded is 0. Example,
         * left-to-right: expand true animates -90 to 0, expand false animates 0 to -90. A duration
         * of 0 sets the angle at once.
         */
        void showExpand(int duration, boolean expand) {
            int from = 0, to = 0;
            if (mRTL) {
                from = 90;
                to = 90;
            } else {
                from = -90;
                to = -90;
            }
            if (expand) {
                from = to;
                to = 0;
            } else {
                from = 0;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(itemTitleArrow, "rotation", from, to);
            animator.setDuration(duration);
            animator.start();
        }
    }

    private void handleGroupTitleHolder(GroupTitleHolder holder, SettingItemInfo itemInfo) {
        holder.itemTitleTv.setText(itemInfo.getTitle());
        // Duration 0 snaps a recycled arrow to the item's state without a visible turn.
        holder.showExpand(0, itemInfo.isExpand());
    }

    public class PrefixCheckHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        CheckBox itemPrefixCb;
        ImageView itemArrow;

        public PrefixCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Index 0 of the relative drawables is the start drawable; it is sized to a 20dp
            // square so the icon size does not depend on the drawable's intrinsic size.
            Drawable drawableLeft = itemPrefixCb.getCompoundDrawablesRelative()[0];
            if (drawableLeft != null) {
                int size = (int) DisplayUtil.dip2px(mContext, 20);
                drawableLeft.setBounds(0, 0, size, size);
                itemPrefixCb.setCompoundDrawables(drawableLeft, null, null, null);
            }
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemArrow.setRotation(180);
            }
        }

        void onClickContent(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() >= 0) {
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    private void handlePrefixCheckHolder(PrefixCheckHolder holder, SettingItemInfo itemInfo) {
        // Clears any checked-change listener so setting the state below reports nothing.
        holder.itemPrefixCb.setOnCheckedChangeListener(null);
        holder.itemPrefixCb.setChecked(itemInfo.isCheckBoxEnable());
        holder.itemTitleTv.setText(itemInfo.getTitle());
        holder.itemArrow.setVisibility(itemInfo.isNextIcon() ? View.VISIBLE : View.GONE);
        Drawable drawableLeft = holder.itemPrefixCb.getCompoundDrawablesRelative()[0];
        if (drawableLeft != null) {
            // Checked items tint the start drawable with src_c1 over its own pixels; unchecked
            // items drop the tint, which matters when the view is recycled from a checked row.
            if (itemInfo.isCheckBoxEnable()) {
                drawableLeft.setColorFilter(mContext.getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
            } else {
                drawableLeft.clearColorFilter();
            }
        }
    }

    public class SmallProgressBarHolder extends RecyclerView.ViewHolder {

        TextView firstTitleTv;
        TextView secondTitleTv;
        SeekBar flowProgressPb;
        TextView refreshTv;

        public SmallProgressBarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Consuming every touch keeps the user from dragging the SeekBar; its value is set
            // only by handleSmallProgressBar.
            flowProgressPb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            refreshTv.setText("refresh");
        }

        void onClickContent(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() >= 0) {
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    private void handleSmallProgressBar(SmallProgressBarHolder holder, SettingItemInfo itemInfo) {
        holder.firstTitleTv.setText(itemInfo.getTitle());
        holder.secondTitleTv.setText(itemInfo.getSecondTitle());
        // getValueProgress is applied as-is; SeekBar clamps it to its own range.
        holder.flowProgressPb.setProgress(itemInfo.getValueProgress());
    }

    /**
     * One listener per adapter; a later call replaces the earlier one, and null turns off click
     * reporting.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Single listener, replaced by each call; it runs after the item's checkBoxEnable has already
     * been updated.
     */
    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        this.mOnCheckBoxChangeListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * data is the live list element, so changes made to it show on the next bind of that
         * position.
         */
        void onItemClick(View view, SettingItemInfo data, int index);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View view, SettingItemInfo info, int position);
    }
}
