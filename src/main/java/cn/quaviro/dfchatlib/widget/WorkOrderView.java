/*
 * A custom LinearLayout that inflates a work-order panel into itself and lets callers toggle the
 * panel, toggle a customer-service tag inside it, and show three counts in parentheses. Every
 * constructor runs initView, which looks up the child views once. Each later setter checks its
 * stored view for null and returns quietly if the layout did not provide that id.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.StringUtils;

/**
 * 工单view（里面包含一个客服的tag,可以统计客服排队cout,接待count,转接count）
 */

public class WorkOrderView extends LinearLayout {

    /**
     * These view fields are set once in initView and stay null if the layout lacks the matching
     * id, which is why each setter checks before use.
     */
    private TextView keFuLineUpCount;//客服排队中的count
    private TextView keFuPassOnCount;//客服转接的count
    private TextView keFuReceptionCount;//客服接待中的count
    private LinearLayout keFuLayout;//客服tagLayout
    private LinearLayout work_order_layout;//工单view

    public WorkOrderView(Context context) {
        super(context);
        initView(context);
    }

    public WorkOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WorkOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's children under this view, so the
     * findViewById calls that follow search this view's own tree. The constructors always run this
     * before any setter can be called.
     */
    private void initView(Context context) {
        //加载工单view的布局
        LayoutInflater.from(context).inflate(R.layout.view_work_order, this, true);
        work_order_layout = findViewById(R.id.work_order_layout);
        keFuLayout = findViewById(R.id.keFuLayout);
        keFuLineUpCount = findViewById(R.id.keFuLineUpCount);
        keFuPassOnCount = findViewById(R.id.keFuPassOnCount);
        keFuReceptionCount = findViewById(R.id.keFuReceptionCount);
    }

    /**
     * If the tag layout was not found, the listener is dropped and no error is raised.
     */
    public void setOnKeFuLayoutOnClickListener(OnClickListener onClickListener) {
        if (keFuLayout != null) {
            keFuLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 是否显示工单view
     *
     * @param isVisibility true or false
     */
    public void showWorkOrderView(boolean isVisibility) {
        if (work_order_layout == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden panel also gives up its space in the parent.
        work_order_layout.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * 是否显示客服tag
     * 同时会显示工单view
     *
     * @param isVisibility true:显示
     */
    public void showKeFuLayout(boolean isVisibility) {
        if (work_order_layout == null) {
            return;
        }
        // The outer panel is made visible in both cases, so showKeFuLayout(false) still shows the
        // work-order panel and hides only the tag. Only work_order_layout is null-checked before
        // keFuLayout is used.
        work_order_layout.setVisibility(VISIBLE);
        keFuLayout.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * 设置客服排队,转接,接待的Count
     *
     * @param lineUpCount    客服排队count
     * @param passOnCount    客服转接count
     * @param receptionCount 客服接待count
     */
    public void setKeFuCount(int lineUpCount, int passOnCount, int receptionCount) {
        // Each setter checks its own view, so one missing view does not stop the other two counts
        // from updating.
        setKeFuLineUpCount(lineUpCount);
        setKeFuPassOnCount(passOnCount);
        setKeFuReceptionCount(receptionCount);
    }

    /**
     * 设置客服排队中的count
     *
     * @param keFuLineUpCount 客服排队count
     */
    public void setKeFuLineUpCount(int keFuLineUpCount) {
        if (this.keFuLineUpCount == null) {
            return;
        }
        // The label is built from "(", the count and ")" by StringUtils.getJoinString. Zero and
        // negative counts are passed through unchanged.
        this.keFuLineUpCount.setText(StringUtils.getJoinString("(", keFuLineUpCount, ")"));
    }

    /**
     * 设置客服转接的count
     *
     * @param keFuPassOnCount 客服转接count
     */
    public void setKeFuPassOnCount(int keFuPassOnCount) {
        if (this.keFuPassOnCount == null) {
            return;
        }
        // Same format as the line-up count, applied to the transfer count.
        this.keFuPassOnCount.setText(StringUtils.getJoinString("(", keFuPassOnCount, ")"));
    }

    /**
     * 设置客服接待中的count
     *
     * @param keFuReceptionCount 客服接待count
     */
    public void setKeFuReceptionCount(int keFuReceptionCount) {
        if (this.keFuReceptionCount == null) {
            return;
        }
        // Same format again, for the reception count.
        this.keFuReceptionCount.setText(StringUtils.getJoinString("(", keFuReceptionCount, ")"));
    }

}
