package cn.quavolor.palm300heroes.view.fragment;

import android.view.View;

import kotlin.NotImplementedError;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment {
    private HashMap _$_findViewCache;

    @Override
    protected void initView() {
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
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
        // Drops the cached views so a new view hierarchy does not get views from the destroyed
        // one.
        this._$_clearFindViewByIdCache();
    }
}
