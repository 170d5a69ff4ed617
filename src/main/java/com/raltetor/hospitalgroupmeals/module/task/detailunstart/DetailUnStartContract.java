/*
 * Empty view and presenter interfaces that tie the unstarted-task screen to the base MVP types;
 * neither adds any methods.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailunstart;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;

public class DetailUnStartContract {
    interface View extends BaseView{}
    interface Presenter extends BasePresenter<View>{}
}
