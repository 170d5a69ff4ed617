/*
 * Presenter contract with a single start entry point.
 */
package com.raltetor.hospitalgroupmeals.base.presenter;

public interface BasePresenter {
    void start();
}
