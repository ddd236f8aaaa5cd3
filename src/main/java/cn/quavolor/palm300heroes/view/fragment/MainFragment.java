/*
 * Shows a tab strip over a two-page pager: the first page is a news-list fragment and the second a
 * video fragment, each built fresh through its Companion factory. initView ties the TabLayout to
 * the ViewPager and installs an adapter fed by two lists that must stay index-aligned, so title i
 * labels fragment i. Views are looked up through a per-fragment id cache that is emptied in
 * onDestroyView.
 */
package cn.quavolor.palm300heroes.view.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;
import cn.quavolor.palm300heroes.view.adapter.GameDataPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MainFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Maps a view id to the View found under getView(). It is created on first lookup and cleared
     * when the view hierarchy is destroyed, so no stale views survive.
     */
    private HashMap viewCache;

    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    private List<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(NewsFragment.Companion.newInstance());
        fragments.add(VideoFragment.Companion.newInstance());
        return (List) fragments;
    }

    /**
     * Titles match createFragments by position, so adding a page means adding to both lists in the
     * same order.
     */
    private List<String> createTitles() {
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.add("资讯");
        titlesList.add("视频");
        return (List) titlesList;
    }

    protected void initView() {
        TabLayout tabLayout = (TabLayout) this.findCachedViewById(R.id.tab);
        tabLayout.setupWithViewPager((ViewPager) this.findCachedViewById(R.id.viewpager));
        ViewPager pager = (ViewPager) this.findCachedViewById(R.id.viewpager);
        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        pager.setAdapter((PagerAdapter) (new GameDataPagerAdapter(MainFragment.this.getChildFragmentManager(), createTitles(), (List) createFragments())));
        // With only two pages, a limit of 2 keeps both pages alive while swiping instead of
        // recreating them.
        pager.setOffscreenPageLimit(2);
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null when called before the fragment has a view or after it is destroyed. A lookup
     * that finds nothing stores null, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the old hierarchy, so a view created later
        // never receives detached views.
        this.clearFindViewByIdCache();
    }

    public static final class Companion {

        public final MainFragment newInstance() {
            return new MainFragment();
        }

        private Companion() {
        }
    }
}
