/*
 * Activity that hosts MineFragment below a toolbar. The toolbar's own title is blanked so a
 * separate title text view can be shown, and its up arrow finishes the activity.
 */
package com.raltetor.hospitalgroupmeals.module.home.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.BaseActivity;

/**
 * "我的" 界面, 承载 MineFragment
 */
public class MineActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);

        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        // The empty title stops the action bar from drawing its own title next to toolbar_title.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_mine);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // After a configuration change the fragment manager restores the old fragment, so a new
        // one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.mine_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mine_container, MineFragment.newInstance()).commit();
        }
    }
}
