/*
 * Screen that adds or edits one text tag in a list of ReasonBean kept in Hawk under a key passed
 * in by the caller. onCreate loads that list and, when an index is given, pre-fills the text
 * field. onViewClicked writes the new or replaced entry back under the same key, posts an
 * RxbusUpdateRemakDialogBean so listening lists reload, and closes the screen.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import butterknife.ButterKnife;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.RxbusUpdateRemakDialogBean;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class RemarkEditActivity extends BaseActivity {

    TextView title;
    EditText remarkEditText;
    Button saveButton;

    /**
     * -1 means a new tag is being added; any other value is the index of the tag being edited.
     */
    private int position = -1;
    private List<ReasonBean> reasonBeanList;
    /**
     * Hawk key of the tag list; onCreate reads it and onViewClicked writes it, so both work on the
     * same stored list.
     */
    private String saveKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_tag_edit);
        ButterKnife.bind(this);

        position = getIntent().getIntExtra("position", -1);
        saveKey = getIntent().getStringExtra("remarkSaveKey");

        // Hawk returns null when nothing is stored under the key yet, so an empty list is used and
        // a first save still works.
        reasonBeanList = Hawk.get(saveKey);
        if (reasonBeanList == null) {
            reasonBeanList = new ArrayList<>();
        }
        if (position == -1) {
            setToolBarTitle("新增标签");
        } else {
            setToolBarTitle("编辑标签");
            // The text is pre-filled only when the index is inside the list, e.g. position 2 with
            // 3 saved tags shows the third tag's text.
            if (reasonBeanList != null && reasonBeanList.size() > 0 && position < reasonBeanList.size()) {
                ReasonBean remarkBean = reasonBeanList.get(position);
                remarkEditText.setText(remarkBean.reason);
            }
        }
    }

    public void onViewClicked() {
        String tag = remarkEditText.getEditableText().toString();
        // Empty text shows the "content cannot be empty" toast and keeps the screen open without
        // saving anything.
        if (!TextUtils.isEmpty(tag)) {
            if (position == -1) {
                reasonBeanList.add(new ReasonBean(tag));
            } else {
                reasonBeanList.set(position, new ReasonBean(tag));
            }
            // The whole list is saved before the event is posted, so a listener that reloads from
            // Hawk sees the change.
            Hawk.put(saveKey, reasonBeanList);
            RxBus.get().post(new RxbusUpdateRemakDialogBean());
            finish();
        } else {
            BaseToast.getInstance().showToast("内容不能为空");
        }
    }
}
