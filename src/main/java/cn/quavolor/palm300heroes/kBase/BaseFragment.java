package cn.quavolor.palm300heroes.kBase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.ActivityLauncher;
import butterknife.ButterKnife;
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
    /** The host, from attach on. */
    protected Context context;
    /** The host activity, from attach on. */
    protected AppCompatActivity activity;
    /** Whether lazyLoad has run for the current view. */
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (AppCompatActivity) getActivity();
    }

    /** The view's ButterKnife bindings (where the page has a _ViewBinding), then initView. */
    @Override
    protected void setupViews(View view) {
        ButterKnife.bind(this, view);
        initView();
    }

    /** Sets the page's views up once its layout exists. */
    protected void initView() {
    }

    /** Whether lazyLoad runs each time the page is shown; true unless a page loads by itself. */
    protected boolean isAutoLoad() {
        return true;
    }

    /** Runs when the page is shown; isFirstVisible is true the first time for its view. */
    protected void lazyLoad(boolean isVisible, boolean isFirstVisible) {
    }

    /** The page's name in the log. */
    protected String getTAG() {
        return getClass().getSimpleName();
    }

    public void startActivity(Class<? extends Activity> target) {
        startActivity(target, null);
    }

    public void startActivity(Class<? extends Activity> target, Bundle extras) {
        ActivityLauncher.INSTANCE.launch(context, target, extras);
    }

    /**
     * Reports each lifecycle event to StatService after the base class, using the host context.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getHostContext());
        if (isAutoLoad() && getView() != null) {
            lazyLoad(true, !shown);
            shown = true;
        }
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

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * With no view, either before it is created or after it is destroyed, this returns null and
     * caches nothing.
     */
    public View findCachedViewById(int id) {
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
        clearFindViewByIdCache();
        shown = false;
    }
}
