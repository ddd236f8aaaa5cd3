/*
 * Inflates the shared LRecyclerView layout on the kBase BaseFragment but sets nothing up in
 * initView, so the layout is shown as it is inflated; it also keeps the same id-to-View cache as
 * the other list fragments.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.view.View;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;

import java.util.HashMap;

public final class WalkthroughFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    @Override
    protected void initView() {

    }
    /**
     * Created on first lookup and emptied in onDestroyView.
     */
    private HashMap findViewCache;

    @Override
    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being returned.
        clearFindViewByIdCache();
    }


    /**
     * Has only a private constructor and no factory method.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
