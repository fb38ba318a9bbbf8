package com.dordaren.demo.drag;

/**
 * An adapter whose items a drag can move.
 */
public interface DragAdapterInterface {
    void reOrder(int fromPosition, int toPosition);
}
