package cn.quaviro.dfchatlib.widget.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.quaviro.dfchatlib.widget.rv.impl.OnItemVisibleChangeListener;

/**
 * RecyclerView of the chat screens: a vertical list by default, an optional empty view shown while
 * the adapter has no items, moves to a position, and a listener for the visible range.
 */
public class LQRRecyclerView extends RecyclerView {
    private View mEmptyView;
    private final List<OnItemVisibleChangeListener> mVisibleChangeListeners = new ArrayList<>();
    private int mFirstVisible = -1;
    private int mLastVisible = -1;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                notifyVisibleRange();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        checkEmpty();
    }

    /** The view shown in place of the list while the adapter is empty. */
    public void setEmpty(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void moveToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    public void smoothMoveToPosition(int position) {
        smoothScrollToPosition(position);
    }

    public void addOnItemVisibleChangeListener(OnItemVisibleChangeListener listener) {
        mVisibleChangeListeners.add(listener);
    }

    private void notifyVisibleRange() {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (first != mFirstVisible || last != mLastVisible) {
            mFirstVisible = first;
            mLastVisible = last;
            for (OnItemVisibleChangeListener listener : mVisibleChangeListeners) {
                listener.onVisibleItemChanged(first, last);
            }
        }
    }
}
