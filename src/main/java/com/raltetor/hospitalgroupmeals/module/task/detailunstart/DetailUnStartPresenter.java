/*
 * Presenter for the unstarted-task screen; it adds nothing to the base implementation, because the
 * contract declares no methods.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailunstart;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;

public class DetailUnStartPresenter extends BasePresenterImpl<DetailUnStartContract.View>
        implements DetailUnStartContract.Presenter {
}
