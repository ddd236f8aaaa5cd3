/*
 * Login screen fragment using the fragment_login layout. Its view lookups go through an id-to-view
 * cache that is created on first use and emptied when the view is destroyed.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.view.View;

import kotlin.NotImplementedError;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    protected void initView() {
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A cache miss searches the fragment view and stores the result; while there is no view it
     * returns null and stores nothing.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated layout is looked up again instead of reusing the
        // destroyed views.
        this.clearFindViewByIdCache();
    }
}
