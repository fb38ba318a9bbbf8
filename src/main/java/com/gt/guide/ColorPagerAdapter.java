/*
 * Feeds a ViewPager with guide pages, inflating one layout per position from one of two enum
 * layout sets. instantiateItem adds each inflated view to the container and returns it as its own
 * page key, which destroyItem removes and isViewFromObject matches by identity.
 */
package com.gt.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.orhanobut.hawk.Hawk;

public class ColorPagerAdapter extends PagerAdapter {

    private Context mContext;

    public ColorPagerAdapter(Context context) {
        mContext = context;
    }
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        String name= Hawk.get("oemName","示例");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout;
        // Names containing 示例, including the default when no oemName is stored, use
        // ColorPagerEnum; any other name uses ColorPagerEnum_114 at the same index.
        if (name.contains("示例")){
            ColorPagerEnum modelObject = ColorPagerEnum.values()[position];
            layout = inflater.inflate(modelObject.getLayoutResId(), collection, false);
        }else {
            ColorPagerEnum_114 modelObject = ColorPagerEnum_114.values()[position];
            layout = inflater.inflate(modelObject.getLayoutResId(), collection, false);
        }
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ColorPagerEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
