package com.dordaren.demo.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.dordaren.demo.adapter.MyAdapter;
import com.dordaren.demo.entity.MenuEntity;

import java.util.List;

/**
 * A grid whose items can be dragged to another place: after {@link #startDrag(int)} the item follows the
 * finger, moving into the cell under it (within the first maxSize cells), until the finger lifts.
 */
public class DragGridView extends GridView {
    private DragAdapterInterface adapter;
    private List<MenuEntity> datas;
    private DragCallback dragCallback;
    private int maxSize = Integer.MAX_VALUE;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MyAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setDatas(List<MenuEntity> datas) {
        this.datas = datas;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void startDrag(int position) {
        dragPosition = position;
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
    }

    /** In its scroll view (unbounded height) the grid is as tall as all its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                int count = datas == null ? getCount() : datas.size();
                if (target != INVALID_POSITION && target != dragPosition && target < Math.min(count, maxSize)) {
                    adapter.reOrder(dragPosition, target);
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int end = dragPosition;
                dragPosition = INVALID_POSITION;
                if (dragCallback != null) {
                    dragCallback.endDrag(end);
                }
                break;
        }
        return true;
    }
}
