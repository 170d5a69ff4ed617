/*
 * Wires TempTaskActivity's tab views by id from a source: four labels, four indicator views and
 * four clickable rows, and sends a click on any row to the activity's onClick. reset nulls the
 * same twelve fields so the activity keeps no view references after it is cleared.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.view.View;

import com.raltetor.hospitalgroupmeals.R;

public class TempTaskActivity$$ViewInjector
{
    public TempTaskActivity$$ViewInjector ()
    {
    }

    /**
     * Every lookup is required, so a missing id makes the finder raise an error naming the field
     * through the given description; the source's layout must hold all twelve ids.
     */
    public static void inject (butterknife.ButterKnife.Finder finder, final TempTaskActivity target, Object source)
    {
        target.mTabTaskTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tab_task_tv, "field 'mTabTaskTv'");
        target.mTabTaskView = finder.findRequiredView(source, R.id.tab_task_view, "field 'mTabTaskView'");
        target.mTabTaskingTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tab_tasking_tv, "field 'mTabTaskingTv'");
        target.mTabTaskingView = finder.findRequiredView(source, R.id.tab_tasking_view, "field 'mTabTaskingView'");
        target.mTabUnstartTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tab_unstart_tv, "field 'mTabUnstartTv'");
        target.mTabUnstartView = finder.findRequiredView(source, R.id.tab_unstart_view, "field 'mTabUnstartView'");
        target.mTabCompletedTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tab_completed_tv, "field 'mTabCompletedTv'");
        target.mTabCompletedView = finder.findRequiredView(source, R.id.tab_completed_view, "field 'mTabCompletedView'");
        // One local holds each row in turn, since each row is both stored in a field and given a
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.tab_task_ll, "field 'mTabTaskLl' and method 'onClick'");
        target.mTabTaskLl = (android.widget.LinearLayout) view;
        // All four listeners call the same target.onClick, which tells the rows apart by the
        // clicked view's id.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    android.view.View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.tab_tasking_ll, "field 'mTabTaskingLl' and method 'onClick'");
        target.mTabTaskingLl = (android.widget.LinearLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    android.view.View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.tab_unstart_ll, "field 'mTabUnstartLl' and method 'onClick'");
        target.mTabUnstartLl = (android.widget.LinearLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    android.view.View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.tab_completed_ll, "field 'mTabCompletedLl' and method 'onClick'");
        target.mTabCompletedLl = (android.widget.LinearLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    android.view.View clicked
                ) {
                    target.onClick(clicked);
                }
            });
    }

    /**
     * Clears only the fields; the click listeners stay set on the views themselves.
     */
    public static void reset (TempTaskActivity target)
    {
        target.mTabTaskTv = null;
        target.mTabTaskView = null;
        target.mTabTaskingTv = null;
        target.mTabTaskingView = null;
        target.mTabUnstartTv = null;
        target.mTabUnstartView = null;
        target.mTabCompletedTv = null;
        target.mTabCompletedView = null;
        target.mTabTaskLl = null;
        target.mTabTaskingLl = null;
        target.mTabUnstartLl = null;
        target.mTabCompletedLl = null;
    }
}
