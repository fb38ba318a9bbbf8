package com.gt.magicbox.app.widget;

import android.app.Activity;

import com.gt.magicbox.order.widget.MenuListAdapter;

import java.util.List;

/**
 * The rows of an H5 module's filter drop-down menu: the drop-down menu list of the order screens.
 */
public class H5MenuListAdapter extends MenuListAdapter {

    public H5MenuListAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }
}
