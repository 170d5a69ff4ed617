/*
 * Implements MenuListDataSource with a getMenuList whose body is empty.
 */
package com.raltetor.hospitalgroupmeals.data.home.menu.source.impl;

import com.raltetor.hospitalgroupmeals.data.home.menu.source.MenuListDataSource;

public class MenuListDataSourceImpl implements MenuListDataSource {
    @Override
    public void getMenuList() {
    }
}
