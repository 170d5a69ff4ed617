/*
 * View contract that only accepts its presenter of type P.
 */
package com.raltetor.hospitalgroupmeals.base.view;

public interface BaseView<P> {
    void setPresenter(P presenter);
}
