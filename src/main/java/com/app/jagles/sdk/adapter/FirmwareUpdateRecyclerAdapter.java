/*
 * Shows a list of firmware update rows plus blank tip rows, which are marked by isNullLine. Each
 * firmware row has a title, a choose icon, status text, a progress bar and a spinning loading
 * icon. Callers build ItemInfo objects with the static helpers and hand them to setData. getData
 * returns the live list, so edits to its items appear only after a notify call. onBindViewHolder
 * sets each row's look from its ItemState, and the choose icon's click handler rewrites the
 * isChoose flags across the whole list. One rotation animation object is shared by every row in
 * the Updating state.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.widget.HorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateRecyclerAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<ItemInfo> mData;
    /**
     * Shared by all loading icons: a full turn about the icon's centre every 5000 ms, at a steady
     * rate, repeated without end.
     */
    private Animation mAnimation;

    public FirmwareUpdateRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(5000);
        mAnimation.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Returns a new firmware row without putting it in the adapter. It starts unselected and is
     * not a tip row, and it reaches the list only through setData.
     */
    public static ItemInfo addItem(String name, ItemInfo.ItemState state){
        ItemInfo item = new ItemInfo();
        item.setTitle(name);
        item.setItemState(state);
        item.setChoose(false);
        item.setNullLine(false);
        return item;
    }


    /**
     * Returns a tip row whose title and state stay null. This works because onBindViewHolder never
     * reads them for null-line rows, and getItemViewType sends such rows to the tip layout.
     */
    public static ItemInfo addItemTipLine(){
        ItemInfo itemTip=new ItemInfo();
        itemTip.setNullLine(true);
        itemTip.setChoose(false);
        return itemTip;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * itself do not reach the adapter, though the ItemInfo objects are shared.
     */
    public void setData(List<ItemInfo> data){
        this.mData.clear();
        this.mData.addAll(data);

        notifyDataSetChanged();
    }

    public List<ItemInfo> getData(){
        return this.mData;
    }


    /**
     * Counts unselected rows and returns true once the count reaches the list size, that is, when
     * no row is chosen, tip rows included. An empty list returns false.
     */
    public boolean isAllUnChoose() {
        int count = 0;
        for (int i=0;i<mData.size();i++) {

            if (!mData.get(i).isChoose()) {
                count++;
                if (count == mData.size()) return true;
            }
        }
        return false;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // viewType comes from getItemViewType: 0 for firmware rows, 1 for null-line rows, which
        // get the tips layout.
        if (viewType==0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_firmware_update_layout, parent, false);
            holder=new MyItemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_t1_layout, parent, false);
            holder=new TipT1ViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Holders are recycled, so a view that an earlier state left visible or animating stays
        // that way unless the branch for the new state changes it.
        final ItemInfo item = mData.get(position);
        if (!item.isNullLine()) {
            MyItemViewHolder holder=(MyItemViewHolder)viewHolder;
            holder.titleTv.setText(item.getTitle());
            switch (item.getItemState()) {
                case EnableDismissChoose:
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    holder.chooseIv.setVisibility(View.GONE);
                    break;
                case Normal:
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    holder.progressBar.setVisibility(View.GONE);
                    // Clearing the animation before hiding the icon stops the shared rotation when
                    // this holder last showed an Updating row.
                    holder.loadingIv.clearAnimation();
                    holder.loadingIv.setVisibility(View.GONE);
                    holder.contentTv.setVisibility(View.GONE);
                    // An item can hide its choose icon even in the Normal state, through
                    // isDismissChooseItem.
                    if (item.isDismissChooseItem()) {
                        holder.chooseIv.setVisibility(View.GONE);
                    } else {
                        holder.chooseIv.setVisibility(View.VISIBLE);
                    }
                    if (item.isChoose()) {
                        holder.chooseIv.setImageResource(R.mipmap.icon_deviceset_checking);
                    } else {
                        holder.chooseIv.setImageResource(R.mipmap.icon_deviceset_check);
                    }
                    break;
                case UnEnable:
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c4));
                    holder.contentTv.setVisibility(View.GONE);
                    break;
                case Ready:
                    holder.chooseIv.setVisibility(View.GONE);
                    // isContentDisMiss lets a Ready row keep its "to be updated" text hidden.
                    if (item.isContentDisMiss()){
                        holder.contentTv.setVisibility(View.GONE);
                    }else {
                        holder.contentTv.setVisibility(View.VISIBLE);
                    }
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_to_be_updated));
                    break;
                case Updating:
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.contentTv.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgressValue(item.getProgress());
                    holder.loadingIv.setVisibility(View.VISIBLE);
                    // The shared animation is attached only when the icon has none, and started
                    // only if it has not begun. Rebinding on each progress change therefore does
                    // not restart the spin.
                    if(holder.loadingIv.getAnimation()==null){
                        holder.loadingIv.setAnimation(mAnimation);
                    }
                    if (!holder.loadingIv.getAnimation().hasStarted()) {
                        holder.loadingIv.getAnimation().start();
                    }
                    break;
                case Complete:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.loadingIv.clearAnimation();
                    holder.loadingIv.setVisibility(View.GONE);
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    // Complete shows the "updated" text in colour c2, while Ready uses c1 for its
                    // "to be updated" text.
                    holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_updated));
                    holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
                    holder.contentTv.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list, though the constructor always creates one.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: 1 makes a tip row, 0 a firmware row.
        return mData.get(position).isNullLine() ? 1 : 0;
    }



    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_tv)
        TextView titleTv;

        @BindView(R.id.item_description_tv)
        TextView descriptionTv;

        @BindView(R.id.item_content_tv)
        TextView contentTv;

        @BindView(R.id.item_choose_iv)
        ImageView chooseIv;

        @BindView(R.id.item_loading_iv)
        ImageView loadingIv;

        @BindView(R.id.item_update_progressBar)
        HorizontalProgressBar progressBar;

        public MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.item_choose_iv)
        void onClickItemChoose(View view) {

            // getAdapterPosition is -1 while the row has no settled position, for example during
            // removal. The lower bound filters that case out.
            int position = getAdapterPosition();
            if (position >= 0 && position <= mData.size()) {

                // Row 0 acts apart from the rest. Tapping row 0 when it is unselected clears every
                // Normal or EnableDismissChoose row after it and selects row 0; tapping it when
                // already selected changes nothing. Tapping any other row selects every Normal or
                // EnableDismissChoose row after row 0, and clears row 0 if at least one of them
                // was unselected. Example: rows [0 chosen, 1 Normal, 2 UnEnable, 3 Normal];
                // tapping row 3 chooses rows 1 and 3, clears row 0, and leaves row 2 alone.
                if(position != 0){
                    for (int i=0;i<mData.size();i++) {

                        if ((mData.get(i).getItemState() == ItemInfo.ItemState.Normal ||
                                mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) && i != 0) {

                            if(!mData.get(i).isChoose()){
                                mData.get(0).setChoose(false);
                                mData.get(i).setChoose(true);
                            }

                        }
                    }
                }else {
                    if(!mData.get(position).isChoose()) {
                        for (int i=0;i<mData.size();i++) {

                            if ((mData.get(i).getItemState() == ItemInfo.ItemState.Normal ||
                                    mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) && i != 0) {
                                mData.get(i).setChoose(false);
                            }
                        }
                        mData.get(position).setChoose(true);
                    }
                }
                // The whole list is redrawn because a single tap can change the choice on many
                // rows.
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Tip rows show only their inflated layout; nothing in them is bound to data.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder{

        public TipT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Holds one row's data. A row is either a tip line (isNullLine) or a firmware row whose look
     * follows itemState.
     */
    public static class ItemInfo {

        /**
         * In binding, Normal shows the choose icon unless it is dismissed, and UnEnable greys the
         * title with colour c4 and hides the icon. EnableDismissChoose hides only the icon, and
         * Ready shows the "to be updated" text. Updating shows the progress bar and spinner, and
         * Complete shows the "updated" text. Only Normal and EnableDismissChoose rows take part in
         * the choose logic.
         */
        public enum ItemState {
            Normal,
            UnEnable,
            EnableDismissChoose,
            Updating,
            Ready,
            Complete
        }

        private String title;

        private String content;

        private boolean isChoose;

        private boolean isDismissChooseItem;

        private ItemState itemState;

        private String description;

        /**
         * Passed unchanged to the progress bar while the row is Updating.
         */
        private int progress;

        private boolean enablePadding;

        private boolean isNullLine;

        private boolean isContentDisMiss;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isDismissChooseItem() {
            return isDismissChooseItem;
        }

        public void setDismissChooseItem(boolean dismissChooseItem) {
            isDismissChooseItem = dismissChooseItem;
        }

        public ItemState getItemState() {
            return itemState;
        }

        public void setItemState(ItemState itemState) {
            this.itemState = itemState;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isEnablePadding() {
            return enablePadding;
        }

        public void setEnablePadding(boolean enablePadding) {
            this.enablePadding = enablePadding;
        }

        public boolean isNullLine() {
            return isNullLine;
        }

        public void setNullLine(boolean nullLine) {
            isNullLine = nullLine;
        }

        public boolean isContentDisMiss() {
            return isContentDisMiss;
        }

        public void setContentDisMiss(boolean contentDisMiss) {
            isContentDisMiss = contentDisMiss;
        }
    }
}
