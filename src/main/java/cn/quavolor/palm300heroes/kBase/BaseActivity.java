/*
 * Abstract activity base that reports resume, pause and stop to StatService after the parent's
 * handling, and caches views by id so repeated lookups skip findViewById.
 */
package cn.quavolor.palm300heroes.kBase;

import android.view.View;

import cn.quavolor.mvp.kBase.KBaseActivity;

import com.tencent.stat.StatService;

import java.util.HashMap;

/**
 * Activity基类
 */

public abstract class BaseActivity extends KBaseActivity {
    /**
     * Null until the first lookup, which creates it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(getContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(getContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatService.onStop(getContext());
    }

    public final void setSlideExit() {
        //设置滑动退出页面
        super.setSlideExit();
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A miss, including an id stored with a null result, calls findViewById again, so an id absent
     * from the layout is searched on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
