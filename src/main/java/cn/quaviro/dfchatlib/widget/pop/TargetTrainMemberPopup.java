/*
 * Shows a centered card for a member: an avatar, the name followed by a fixed label and, when a
 * target is given, its job, credit and progress plus a badge image chosen from the job text. The
 * constructor only stores the values. onCreate fills the views once the layout is inflated and
 * starts a scale animation on the badge. onDismiss cancels that animation.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;

import com.gt.baselib.bean.FutureTarget;
import com.lxj.xpopup.core.CenterPopupView;

public class TargetTrainMemberPopup extends CenterPopupView {

    private Context context;
    private String name;
    private String headUrl;
    private FutureTarget target;
    /**
     * Held so onDismiss can cancel it; it stays null when the target or its job is null.
     */
    private Animation mAnimation = null;

    public TargetTrainMemberPopup(Context context, String name, String headUrl, FutureTarget
            target) {
        super(context);
        this.context = context;
        this.name = name;
        this.headUrl = headUrl;
        this.target = target;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_target_train_member_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        AvatarView ivHead = findViewById(R.id.pop_target_train_member_head_iv);
        TextView nameTv = findViewById(R.id.pop_target_train_member_name_tv);
        ImageView cardTv = findViewById(R.id.pop_target_train_member_badge_iv);
        TextView jobTv = findViewById(R.id.pop_target_train_member_job_tv);
        TextView creditTv = findViewById(R.id.pop_target_train_member_credit_tv);
        TextView progressTv = findViewById(R.id.pop_target_train_member_progress_tv);
        ivHead.setData(name, headUrl);
        // The name is joined with a fixed label through StringUtils.getJoinString.
        nameTv.setText(StringUtils.getJoinString(name, "\u540c\u5b66 "));
        // A null target leaves the job, credit, progress and badge as the layout defines them.
        if (null != target) {
            jobTv.setText(StringUtils.getJoinString(target.getJob(), " "));
            // The credit value is placed between a fixed prefix and a fixed suffix.
            creditTv.setText(StringUtils.getJoinString("\u5b66\u5206\uff1a", target.getCredit(),
                    " \u5206"));
            // When the progress is empty, the view is cleared rather than showing the prefix on
            // its own.
            if (!StringUtils.isEmpty(target.getProgress())) {
                progressTv.setText(StringUtils.getJoinString("\u8fdb\u5ea6\u8bf4\u660e\uff1a", target.getProgress(), " "));
            } else {
                progressTv.setText("");
            }
            // The badge and its animation are set only when the job text is not null.
            if (null != target.getJob()) {
                // Four fixed substrings are tested in order and the first match wins, so a job
                // containing both the second and the third gets badge 2. When none match, the code
                // falls back to badge 1, the same as the first match.
                if (target.getJob().contains("\u89c1\u4e60")) {
                    cardTv.setBackgroundResource(R.mipmap.pop_target_train_1);
                } else if (target.getJob().contains("\u50a8\u5e72")) {
                    cardTv.setBackgroundResource(R.mipmap.pop_target_train_2);

                } else if (target.getJob().contains("\u5e72\u90e8")) {
                    cardTv.setBackgroundResource(R.mipmap.pop_target_train_3);

                } else if (target.getJob().contains("\u6bd5\u4e1a")) {
                    cardTv.setBackgroundResource(R.mipmap.pop_target_train_4);
                } else {
                    cardTv.setBackgroundResource(R.mipmap.pop_target_train_1);
                }
                // The animation is loaded again on each onCreate, attached to the badge and
                // started.
                mAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_target_train_scale);
                cardTv.setAnimation(mAnimation);
                mAnimation.start();
            }
        }
    }

    @Override
    protected void onDismiss() {
        // The animation is cancelled and the reference dropped, so it stops when the card closes.
        super.onDismiss();
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }


}
