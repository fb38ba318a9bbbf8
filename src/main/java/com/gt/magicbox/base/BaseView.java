package com.gt.magicbox.base;

/**
 * View of an MVP screen; its presenter hands itself over through setPresenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
