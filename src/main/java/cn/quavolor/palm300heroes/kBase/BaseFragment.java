package cn.quavolor.palm300heroes.kBase;

import android.view.View;

import cn.quavolor.mvp.kBase.KBaseFragment;

import com.tencent.stat.StatService;

import java.util.HashMap;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends KBaseFragment {
    /**
     * Valid only for the current view hierarchy, and onDestroyView empties it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Reports each lifecycle event to StatService after the base class, using the host context.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getHostContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getHostContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onStop(getHostContext());
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * With no view, either before it is created or after it is destroyed, this returns null and
     * caches nothing.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Clears after super, so a recreated view never receives views from the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
