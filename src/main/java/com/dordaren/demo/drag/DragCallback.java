package com.dordaren.demo.drag;

/**
 * Told when a drag in a {@link DragGridView} starts and ends (with the item's position).
 */
public interface DragCallback {
    void startDrag(int position);

    void endDrag(int position);
}
