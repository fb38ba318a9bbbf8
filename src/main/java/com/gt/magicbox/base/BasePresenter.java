package com.gt.magicbox.base;

/**
 * Presenter of an MVP screen: start() loads what the screen shows first.
 */
public interface BasePresenter {
    void start();
}
