/*
 * Shows a vertical list of extension entries built from three parallel arrays, and opens the
 * gesture lock screen when the first entry's button is pressed. onCreate binds the views, then
 * initData fills items, then initRecyclerView gives that same list to an ErpSelectAdapter, so the
 * list is already populated when the adapter receives it. Only the button listener acts, choosing
 * the lock screen's mode by whether a gesture password is stored in Hawk.
 */
package com.gt.magicbox.extension;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.extension.lock_screen.LockScreenActivity;
import com.gt.magicbox.login.erp_select.ErpSelectAdapter;
import com.gt.magicbox.login.erp_select.ErpViewItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NewExtensionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<ErpViewItem> items = new ArrayList<>();
    private ErpSelectAdapter adapter;

    /**
     * logoRes, nameAry and descAry are read by the same index and must stay the same length:
     * logoRes bounds the loop, so an extra name or description is ignored and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] logoRes = new Integer[]{R.drawable.expand_gesture_lock};
    private String[] nameAry = new String[]{"手势锁屏"};
    private String[] descAry = new String[]{"全行业通用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_select);
        // Binding must come before initRecyclerView, which uses the recyclerView field.
        ButterKnife.bind(this);
        initData();
        initRecyclerView(recyclerView, items);
    }

    private void initData() {
        for (int i = 0; i < logoRes.length; i++) {
            items.add(new ErpViewItem(nameAry[i], descAry[i] , logoRes[i]));
        }
    }

    private void initRecyclerView(RecyclerView recyclerView, List<ErpViewItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ErpSelectAdapter(this, items);
        adapter.setOnItemClickListener(new ErpSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ErpSelectAdapter.StateHolder holder, int position) {

            }
        });
        // The button listener, not the item click listener, is the one that launches the lock
        // screen.
        adapter.setOnButtonClickListener(new ErpSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ErpSelectAdapter.StateHolder holder, int position) {
                // Position 0 is the single entry built from index 0 of the arrays.
                if (position == 0){
                    Intent intent = new Intent(NewExtensionActivity.this, LockScreenActivity.class);
                    // Type 3 when a gesture password already exists, otherwise 0
                    if (Hawk.get("gesturePSW") != null){
                        intent.putExtra("type", 3);
                    }else{
                        intent.putExtra("type", 0);
                    }
                    NewExtensionActivity.this.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
