/*
 * Lists a package's ability strings in a RecyclerView, with row backgrounds alternating between
 * white and light gray.
 */
package com.gt.magicbox.app.meal.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gt.magicbox.R;

import java.util.List;

public class MealAbilitiesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MealAbilitiesAdapter(@Nullable List<String> data) {
        super(R.layout.meal_ability_item, data);
    }

    //灰白色
    private final int COLOR_GRAY = Color.parseColor("#F2F2F2");

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Subtracting header rows makes the stripes count from the first data row: data row 0 is
        // white, row 1 is gray, row 2 is white.
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.mealAbility, item);
        //因为列表没有头部，所以这里依旧有效。
        helper.setBackgroundColor(R.id.mealAbility, pos % 2 == 0 ? Color.WHITE : COLOR_GRAY);
    }
}
