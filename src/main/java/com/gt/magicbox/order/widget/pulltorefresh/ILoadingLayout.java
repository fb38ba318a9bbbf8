/*
 * Defines how a loading indicator is driven: callers set and read its State, report pull progress
 * through onPull, and ask for its content size.
 */
package com.gt.magicbox.order.widget.pulltorefresh;

public interface ILoadingLayout {

    enum State {
        /**
         * 初始化状态
         */
        NONE,
        /**
         * 重置状态
         */
        RESET,
        /**
         * 下拉过程中的状态
         */
        PULL_TO_REFRESH,
        /**
         * 手指上推状态
         */
        PULL_UP,
        /**
         * 手指下拉状态
         */
        PULL_DOWN,
        /**
         * 下拉超过指定高度状态
         */
        RELEASE_TO_REFRESH,
        /**
         * 刷新过程中状态
         */
        REFRESHING,
        /**
         * LOADING is marked deprecated but kept, so code that still refers to it compiles.
         */
        @Deprecated LOADING,
        /**
         * 没有更多数据状态
         */
        NO_MORE_DATA
    }

    /**
     * 设置现在的状态
     */
    void setState(State state);

    /**
     * 根据拉动的 scrollY 的变化
     */
    void onPull(float scale);

    /**
     * 获取内容的大小
     */
    int getContentSize();

    /**
     * 获取当前状态
     */
    State getState();
}
