/*
 * Hosts a tabbed pager with three pages: heroes, equipment and theme music. initView binds the tab
 * strip to the pager, then gives the pager an adapter built from two parallel lists, titles and
 * page fragments, which pair up by index. Views are found through an id cache that is cleared when
 * the view is destroyed.
 */
package cn.quavolor.palm300heroes.view.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.view.adapter.GameDataPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏数据
 **/
public final class GameDataFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_data;
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = (TabLayout) this.findCachedViewById(R.id.tab);
        tabLayout.setupWithViewPager((ViewPager) this.findCachedViewById(R.id.viewpager));

        ViewPager viewPager =(ViewPager) this.findCachedViewById(R.id.viewpager);
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifetime follows it.
        GameDataPagerAdapter gameDataPagerAdapter = new GameDataPagerAdapter(getChildFragmentManager(),
                getTitles(), getFragments());
        viewPager.setAdapter(gameDataPagerAdapter);
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * The order must match getFragments, since the pager pairs title i with fragment i.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("英雄");
        titles.add("装备");
        titles.add("主题曲");
        return titles;
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HeroListFragment.Companion.newInstance());
        fragments.add(EquJJCFragment.Companion.newInstance());
        fragments.add(ThemeMusicFragment.Companion.newInstance());
        return fragments;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up by id once and keeps it until the view is destroyed
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Returns null when the view does not exist yet or was destroyed; initView casts and
            // uses the results directly, so it depends on the view being present.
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

        public final GameDataFragment newInstance() {
            return new GameDataFragment();
        }
    }

}
