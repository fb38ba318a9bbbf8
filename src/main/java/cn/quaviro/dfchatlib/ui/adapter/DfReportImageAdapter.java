/*
 * Shows a list of image URLs, loading each into its row's image view through Glide with a
 * placeholder and a failure image.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DfReportImageAdapter extends LQRAdapterForRecyclerView<String> {

    private Context mContext;

    public DfReportImageAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_df_report_image);
        this.mContext = context;
    }

    @Override
    public void convert(final LQRViewHolderForRecyclerView helper, final String imgUrl, int position) {
        ImageView image = helper.getView(R.id.df_report_image_iv);
        // While loading, the placeholder image is shown; if the load fails, the failed-image
        // drawable replaces it.
        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().error(R.mipmap.default_img_failed).placeholder(R.mipmap.default_img)).into(image);
    }
}
