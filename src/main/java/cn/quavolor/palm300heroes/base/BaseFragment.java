/*
 * Adds an extra creation hook and two overridable switches to the kBase fragment. The refresh
 * switch is applied to the page's list whenever views are set up.
 */
package cn.quavolor.palm300heroes.base;

import android.os.Bundle;
import android.view.View;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.palm300heroes.R;

/**
 * Base of the older pages of the app's pagers: kBase's layout, arguments, views and lazy load, with
 * pull-to-refresh on the page's list as the page allows, and a hook at creation.
 */
public abstract class BaseFragment extends cn.quavolor.palm300heroes.kBase.BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the base onCreate has returned, so subclasses need not override onCreate and
        // call super themselves.
        onCreateExtra(savedInstanceState);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // A layout without a view of this id yields null, and the switch is skipped.
        LRecyclerView list = view.findViewById(R.id.lRecyclerView);
        if (list != null) list.setPullRefreshEnabled(isRefreshEnabled());
    }

    /** Whether the page's list refreshes when pulled down. */
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected void onCreateExtra(Bundle savedInstanceState) {
    }

    /** Whether the page's address needs handling of its own; none does by default. */
    protected boolean isSpecialUrl() {
        return false;
    }
}
