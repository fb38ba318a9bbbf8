package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 说明：位置选择
 * <p>
 * Places near the chosen map point; the selected one is ticked.
 */
public class MapLocationAddressAdapter extends LQRAdapterForRecyclerView<PoiItem> {
    private int selectPosition;

    public MapLocationAddressAdapter(Context context, List<PoiItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, PoiItem item, int position) {
        helper.setText(R.id.mapLocationAddressName, item.getTitle());
        helper.setText(R.id.mapLocationAddressDetail, item.getSnippet());
        helper.setViewVisibility(R.id.mapLocationAddressSelect, position == selectPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
