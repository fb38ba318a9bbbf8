/*
 * Shows the detail screen for a meal order record. It inflates the detail layout, binds the nine
 * LineTextItemView rows through ButterKnife and sets the toolbar title, but nothing in this
 * activity fills the rows with data.
 */
package com.gt.magicbox.app.meal;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.widget.LineTextItemView;

public class MealOrderRecordDetailActivity extends BaseActivity {

    LineTextItemView mealRecordDetailNumber;
    LineTextItemView mealRecordDetailTime;
    LineTextItemView mealRecordDetailPackage;
    LineTextItemView mealRecordDetailRecycle;
    LineTextItemView mealRecordDetailHandsel;
    LineTextItemView mealRecordDetailPackageCost;
    LineTextItemView mealRecordDetailPayTime;
    LineTextItemView mealRecordDetailPayCost;
    LineTextItemView mealRecordDetailPayWay;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_order_record_detail);
        // Binding must come after setContentView, because the generated binding looks the views up
        // in the window's decor view.
        unbinder = ButterKnife.bind(this);

        setToolBarTitle("订单详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the row references. A second unbind call on the same Unbinder throws.
        unbinder.unbind();
    }
}
