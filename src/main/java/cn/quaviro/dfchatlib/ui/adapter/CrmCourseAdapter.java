/*
 * Draws one horizontal step indicator per contract course step, with each step's circle and its
 * two connector bars blue-filled or outlined according to whether the step is done. The
 * constructor splits the parent width evenly across the steps. Each bound row then sizes its
 * connectors from that share once its name view has a width.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.crm.customer.CrmContractCourse;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

public class CrmCourseAdapter extends LQRAdapterForRecyclerView<CrmContractCourse> {

    private Context mContext;
    private long courseId;
    private List<CrmContractCourse> data;
    /**
     * Each step's share of parentWidth; it stays 0 when parentWidth is not positive or the list is
     * null or empty, and then the connectors fall back to wrap-content.
     */
    private double itemWidth;
    private int parentWidth;

    public CrmCourseAdapter(Context context, int parentWidth, long courseId, List<CrmContractCourse> data) {
        super(context, data, R.layout.item_crm_course);
        this.mContext = context;
        this.parentWidth = parentWidth;
        this.courseId = courseId;
        this.data = data;

        if (this.parentWidth > 0) {
            if (this.data != null && !this.data.isEmpty()) {
                // Fixed at construction, so later changes to the list size do not recompute it.
                itemWidth = parentWidth / (double) this.data.size();
            }
        }
    }

    @Override
    public void convert(final LQRViewHolderForRecyclerView helper, CrmContractCourse item, final int position) {
        final TextView crmCourseStepName = helper.getView(R.id.crmCourseStepName);
        final TextView crmCourseStepStart = helper.getView(R.id.crmCourseStepStart);
        final TextView crmCourseStepEnd = helper.getView(R.id.crmCourseStepEnd);
        crmCourseStepName.setText(item.getStepName());
        if (item.getDoneStep()) {
            crmCourseStepName.setBackgroundResource(R.drawable.bg_circle_blue_in);
            crmCourseStepStart.setBackgroundColor(mContext.getResources().getColor(R.color.color_crm_course_in));
            crmCourseStepEnd.setBackgroundColor(mContext.getResources().getColor(R.color.color_crm_course_in));
        } else {
            crmCourseStepName.setBackgroundResource(R.drawable.bg_circle_blue_out);
            crmCourseStepStart.setBackgroundColor(mContext.getResources().getColor(R.color.color_crm_course_out));
            crmCourseStepEnd.setBackgroundColor(mContext.getResources().getColor(R.color.color_crm_course_out));
        }
        // Deferred so that getWidth reports the laid-out width of the name circle rather than 0.
        crmCourseStepName.post(new Runnable() {
            @Override
            public void run() {
                // Example: parentWidth 600 with 3 steps gives itemWidth 200; a name width of 80
                // leaves 120, which becomes 120 + 120/2 = 180, then 90 for each bar.
                int width = (int)(itemWidth - crmCourseStepName.getWidth());
                if (width > 0) {
                    if (data.size() > 1) {
                        width = width + (width / (data.size() - 1));
                    }
                    width = width / 2;
                }

                // Both bars share one params object; a non-positive remainder means wrap-content,
                // and the height is 14.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width, 14);
                crmCourseStepStart.setLayoutParams(params);
                crmCourseStepEnd.setLayoutParams(params);
            }
        });

        // A lone step shows no bars, the first step hides its leading bar and the last hides its
        // trailing bar, so the line only joins neighbouring steps.
        if (data.size() == 1) {
            crmCourseStepStart.setVisibility(View.GONE);
            crmCourseStepEnd.setVisibility(View.GONE);
        } else {
            crmCourseStepStart.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            crmCourseStepEnd.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
