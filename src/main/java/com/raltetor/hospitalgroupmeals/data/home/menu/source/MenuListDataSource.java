/*
 * Contract for loading the menu list. getMenuList takes no callback. MenuListCallback leaves all
 * three BaseCallback events empty, so subclasses supply only the two result methods.
 */
package com.raltetor.hospitalgroupmeals.data.home.menu.source;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;

public interface MenuListDataSource {
    void getMenuList();

    /**
     * The base event methods do nothing, so neither result method is reached through them.
     */
    abstract class MenuListCallback implements BaseCallback<BaseResponseModel> {
        @Override
        public void onNext(BaseResponseModel object) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onCompleted() {

        }

        public abstract void onMenuListLoaded();

        public abstract void onMenuListLoadFailed();
    }
}
