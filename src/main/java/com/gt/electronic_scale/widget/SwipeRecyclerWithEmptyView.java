/*
 * A swipeable RecyclerView that trades places with a separate empty view. When the attached
 * adapter has no items, the empty view is shown and the list is hidden; otherwise the reverse. An
 * observer registered on the adapter reruns the check after data changes, and requestLayout also
 * updates the empty view while the list is visible.
 */
package com.gt.electronic_scale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeRecyclerWithEmptyView extends SwipeRecyclerView {
    private View mEmptyView;

    public SwipeRecyclerWithEmptyView(Context context) {
        super(context);
    }

    public SwipeRecyclerWithEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerWithEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reacts only to full changes, inserts and removals; item updates and moves do not recheck
     * emptiness.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver= new RecyclerView.AdapterDataObserver(){

        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkEmpty();
        }
    };
    public void setEmpty(View mEmptyView) {
        this.mEmptyView = mEmptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so an adapter that has been
        // swapped out no longer toggles these views.
        Adapter currentAdapter = getAdapter();
        if (currentAdapter != null) {
            currentAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
        checkEmpty();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Skipped while the list is hidden, so hiding it for the empty state keeps the empty view.
        if (mEmptyView != null && getVisibility() == VISIBLE) {
            if (getAdapter() == null) {
                return;
            }
            if (getAdapter().getItemCount() == 0) {
                mEmptyView.setVisibility(VISIBLE);
            } else {
                mEmptyView.setVisibility(GONE);
            }
        }
    }



    /**
     * Does nothing until both an empty view and an adapter are set. For example, an adapter with 0
     * items shows the empty view and sets the list to GONE.
     */
    private void checkEmpty() {
        if (mEmptyView != null&&getAdapter()!=null) {
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    /**
     * Forces the empty state whatever the item count; the next checkEmpty call can undo it.
     */
    public void showEmptyView(){
        if (mEmptyView != null){
            mEmptyView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }
}
