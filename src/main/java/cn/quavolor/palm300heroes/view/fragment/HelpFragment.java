/*
 * Shows a static help page. It only supplies its layout and sets nothing up in initView. It keeps
 * the same id-to-view cache as the other fragments, cleared in onDestroyView, and a Companion
 * factory that returns a new instance without arguments.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.view.View;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;

import java.util.HashMap;

/**
 * 帮助
 */
public final class HelpFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up by id once and keeps it until the view is destroyed
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // getView() is null before the view is created and after it is destroyed, so lookups
            // at those times return null and store nothing.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final HelpFragment newInstance() {
            return new HelpFragment();
        }
    }
}
