/*
 * View contract whose one method gives presenters a Context.
 */
package com.raltetor.hospitalgroupmeals.module.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
