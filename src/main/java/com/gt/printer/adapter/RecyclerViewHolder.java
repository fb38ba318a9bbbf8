/*
 * Row holder that caches findViewById results by view id in a SparseArray, so repeated getView
 * calls search the row's views only once per id.
 */
package com.gt.printer.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

     RecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    View getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that finds nothing is stored as null and is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

}
