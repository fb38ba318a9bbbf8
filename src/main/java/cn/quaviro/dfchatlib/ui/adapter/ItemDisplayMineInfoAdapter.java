/*
 * Binds ExternalDataObtain profile fields into HorizontalViewLine rows, with the field name on the
 * left and its value on the right. A row whose field key is "brand" reports a separate view type
 * and holds a nested list instead: its value is parsed as a JSON array of strings, and each string
 * becomes its own row. Other rows show the value, or grey not-set text when it is empty; the key
 * "sex" goes through InfoString.displaySex first. getItemViewType and convert both test for
 * "brand", so the two checks must stay in step.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.ExternalDataObtain;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ItemDisplayMineInfoAdapter extends LQRAdapterForRecyclerView<ExternalDataObtain> {

    private Context mContext;

    public ItemDisplayMineInfoAdapter(Context context, List<ExternalDataObtain> datas) {
        super(context, datas, R.layout.item_display_mine_into);
        this.mContext = context;
    }

    @Override

    public void convert(LQRViewHolderForRecyclerView helper, final ExternalDataObtain item, int position) {
        if (!StringUtils.isEmpty(item.getFieldKey()) && item.getFieldKey().equals("brand")) {
            ((LQRRecyclerView) helper.getView(R.id.itemDisplayInfoBrandRv)).setAdapter(null);
            if (!StringUtils.isEmpty(item.getValue())) {
                LQRRecyclerView itemDisplayInfoBrandRv = helper.getView(R.id.itemDisplayInfoBrandRv);
                // Example: a value of ["A","B"] gives two nested rows, both labelled with this
                // item's name, one showing A and the other B.
                final List<String> infoList = JSON.parseArray(item.getValue(), String.class);
                if (infoList != null && infoList.size() > 0) {
                    itemDisplayInfoBrandRv.setAdapter(new LQRAdapterForRecyclerView<String>(mContext, infoList, R.layout.item_display_mine_into) {
                        @Override
                        public void convert(LQRViewHolderForRecyclerView helper, String str, int position) {
                            HorizontalViewLine viewHV = helper.getView(R.id.itemDisplayInfo);
                            viewHV.setLeftText(item.getName());
                            viewHV.setRightText(str);
                            viewHV.setShowRightImg(false);
                        }
                    });
                }
            }
        } else {
            HorizontalViewLine viewHV = helper.getView(R.id.itemDisplayInfo);
            if (!StringUtils.isEmpty(item.getName())) {
                viewHV.setLeftText(item.getName());
            }
            if (!StringUtils.isEmpty(item.getFieldKey()) && item.getFieldKey().equals("sex")) {
                if (!StringUtils.isEmpty(item.getValue())) {
                    String sex = InfoString.displaySex(mContext, item.getValue());
                    // Colours are set on every bind, dark for a value and grey for not set,
                    // because a recycled view keeps whatever colour it had last.
                    viewHV.setRightTextColor(mContext.getResources().getColor(R.color.color_333333));
                    viewHV.setRightText(sex);
                } else {
                    viewHV.setRightTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewHV.setRightText(mContext.getString(R.string.not_set));
                }
            } else {
                if (StringUtils.isEmpty(item.getValue())) {
                    viewHV.setRightTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewHV.setRightText(mContext.getString(R.string.not_set));
                } else {
                    viewHV.setRightTextColor(mContext.getResources().getColor(R.color.color_333333));
                    viewHV.setRightText(item.getValue());
                }
            }
            // Only a modify flag of exactly 1 shows the right-hand arrow image; any other value
            // hides it.
            if (item.getModify() == 1) {
                viewHV.setShowRightImg(true);
            } else {
                viewHV.setShowRightImg(false);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Brand rows report the brand layout id as their view type, so RecyclerView never reuses
        // their holders for ordinary rows; every other row falls back to the base type.
        if (getData() != null && getData().size() > 0
                && ((getData().get(position).getFieldKey() != null) && (getData().get(position).getFieldKey().equals("brand")))) {
            return R.layout.item_display_mine_into_brand;
        }
        return super.getItemViewType(position);
    }
}
