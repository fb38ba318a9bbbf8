/*
 * Shows each scanned warehousing item as a list row and lets the user change its count and
 * selection in place. onBindViewHolder fills the text fields and shows or hides the optional
 * batch, expiry and serial sections. It also loads the image with Glide and attaches fresh
 * listeners to the minus, plus and check controls. Those listeners write straight into the bound
 * CallSourceProduceBean, so the list passed to the constructor holds the user's edits. Count
 * changes are also reported to an optional OnWarehousingCountListener.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.adapter.impl.OnWarehousingCountListener;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScanWarehousingAdapter extends BaseRecyclerAdapter<CallSourceProduceBean>{
    private WeakReference<Context> weakReference;
    private List<CallSourceProduceBean> listBean;
    /**
     * Optional; when null, plus and minus clicks still update the bean and the field but no one is
     * notified. It is read at click time, so setting it after binding still takes effect.
     */
    private OnWarehousingCountListener onWarehousingCountListener;
    public void setOnWarehousingCountListener(OnWarehousingCountListener onWarehousingCountListener){
        this.onWarehousingCountListener=onWarehousingCountListener;
    }
    public ScanWarehousingAdapter(Context context, List<CallSourceProduceBean> listBean) {
        super(context, listBean);
        this.weakReference = new WeakReference<Context>(context);
        this.listBean=listBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_warehousing;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, CallSourceProduceBean bean, int i) {
        baseViewHolder.setText(R.id.imsWarehousingName,bean.getName());
        baseViewHolder.setText(R.id.imsWarehousingProCode,bean.getProCode());
        baseViewHolder.setText(R.id.imsWarehousingBarCode,bean.getBarCode());
        baseViewHolder.setText(R.id.imsWarehousingModel,bean.getModel());
        baseViewHolder.setText(R.id.imsWarehousingSpec,bean.getAttrsName());

        TextView genreTv=(TextView) baseViewHolder.findView(R.id.imsWarehousingGenreTv);
        // Every branch sets both text and visibility, so a recycled row that showed a label for
        // genre 2 or 1 loses it when bound to an item of any other genre.
        if (bean.getGenre() == 2) {
            genreTv.setText("SN");
            genreTv.setBackgroundResource(R.drawable.ims_warehousing_shape_sn);
            genreTv.setVisibility(View.VISIBLE);
        } else if (bean.getGenre() == 1) {
            genreTv.setText("批");
            genreTv.setBackgroundResource(R.drawable.ims_warehousing_shape_batch);
            genreTv.setVisibility(View.VISIBLE);
        } else {
            genreTv.setText("");
            genreTv.setVisibility(View.GONE);
        }

        // Each optional section is hidden in its else branch, so a recycled row never keeps a
        // batch, expiry date or serial number from the item it showed before; a null or empty
        // value hides the section.
        if (bean.getBatchNo() != null && !TextUtils.isEmpty(bean.getBatchNo())) {
            baseViewHolder.setVisible(R.id.imsWarehousingBatchLayout,true);
            baseViewHolder.setText(R.id.imsWarehousingBatchNo,bean.getBatchNo());
        } else {
            baseViewHolder.setVisible(R.id.imsWarehousingBatchLayout,false);
        }

        if (bean.getExpDate() != null && !TextUtils.isEmpty(bean.getExpDate())) {
            baseViewHolder.setVisible(R.id.imsWarehousingExpDateLayout,true);
            baseViewHolder.setText(R.id.imsWarehousingExpDate,bean.getExpDate());
        } else {
            baseViewHolder.setVisible(R.id.imsWarehousingExpDateLayout,false);
        }

        if (bean.getSn() != null && !TextUtils.isEmpty(bean.getSn())) {
            baseViewHolder.setVisible(R.id.imsWarehousingSnLayout,true);
            baseViewHolder.setText(R.id.imsWarehousingSn,bean.getSn());
        } else {
            baseViewHolder.setVisible(R.id.imsWarehousingSnLayout,false);
        }

        baseViewHolder.setText(R.id.imsWarehousingUnit,bean.getUnitName());

        if (!TextUtils.isEmpty(bean.getImgUrl())) {//图片
            Glide.with(mContext).load(bean.getImgUrl())
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img)
                            .placeholder(R.mipmap.default_img))
                    .into((ImageView) baseViewHolder.findView(R.id.imsWarehousingImgUrl));
        } else {
            // With no URL, the Glide request on this view is cleared first, so an earlier load
            // still running for a recycled row cannot later replace the default image.
            ImageView imgView = (ImageView) baseViewHolder.findView(R.id.imsWarehousingImgUrl);
            Glide.with(mContext).clear(imgView);
            imgView.setImageResource(R.mipmap.default_img);
        }

        //计数
        EditText editText=(EditText)baseViewHolder.findView(R.id.imsWarehousingStockCountPros);
        // Binding writes into the item: a count of 0 is stored as 1 before display, and the
        // listener is not told of this change.
        if(bean.getScanCount()==0){
            bean.setScanCount(1L);
        }
        editText.setText(String.valueOf(bean.getScanCount()));
        // Listeners are attached again on every bind, replacing the previous ones, and they
        // capture this bean, this field and this position, so a click edits the item shown now.
        baseViewHolder.findView(R.id.imsWarehousingLessStockCountPros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存货减数量
                long count = bean.getScanCount();
                // The minus button stops once the count is 1, so it never reaches the 0 that
                // binding would turn into 1.
                if (count <= 1) {
                    return;
                }
                // For example, a count of 3 becomes 2, the field shows 2, and the listener gets
                // the position, the call source product id and 2.
                count--;
                bean.setScanCount(count);
                editText.setText(String.valueOf(bean.getScanCount()));
                if(onWarehousingCountListener!=null){
                    onWarehousingCountListener.onCountChange(i,bean.getCallSourceProductId(),count);
                }
            }
        });
        baseViewHolder.findView(R.id.imsWarehousingPlusStockCountPros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存货增数量
                long count = bean.getScanCount();
                // There is no upper limit: a count of 4 becomes 5, followed by the same field
                // update and notification as for the minus button.
                count++;
                bean.setScanCount(count);
                editText.setText(String.valueOf(bean.getScanCount()));
                if(onWarehousingCountListener!=null){
                    onWarehousingCountListener.onCountChange(i,bean.getCallSourceProductId(),count);
                }
            }
        });

        CheckBox imsWarehousingCheckBox=(CheckBox) baseViewHolder.findView(R.id.imsWarehousingCheckBox);
        // Any isCheck value other than 1 shows as unchecked.
        imsWarehousingCheckBox.setChecked(bean.getIsCheck() == 1 ? true : false);
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // during binding does not write back to the bean; only a user tap stores 1 or 0.
        imsWarehousingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setIsCheck(imsWarehousingCheckBox.isChecked()?1:0);
            }
        });
    }
}
