/*
 * Shows all heroes in a grid sized to the screen width and opens a hero's detail screen when one
 * is tapped. The presenter loads the heroes and calls back setHeroes on success or loadFailure on
 * error. Both end the pull-to-refresh state; setHeroes first swaps the shared list contents and
 * notifies the adapter. The first load happens lazily, once the base class reports the fragment
 * prepared and the list is still empty; later loads come from pull-to-refresh. Views come from an
 * id cache that is cleared in onDestroyView.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.Hero;
import cn.quavolor.palm300heroes.presenter.HeroListPresenter;
import app.utils.DensityUtils;
import app.utils.ScreenUtils;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.activity.HeroesDetailActivity;
import cn.quavolor.palm300heroes.view.adapter.HeroAdapter;
import cn.quavolor.palm300heroes.view.iview.HeroListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 英雄列表
 **/
public final class HeroListFragment extends BaseFragment implements HeroListView {

    public static final Companion Companion = new Companion();

    private final HeroListPresenter presenter = new HeroListPresenter(this, this);
    /**
     * HeroAdapter holds this same list, so setHeroes refills it in place rather than assigning a
     * new one.
     */
    private ArrayList<Hero> heroes = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        int screenWidth = ScreenUtils.INSTANCE.getScreenWidth();
        Context context = this.context;
        // one column per 80dp of screen width, 4 if not even one fits
        int spanCount = screenWidth / DensityUtils.Instance.dpToPx(80.0f);
        // For example, a 1000 px wide screen where 80dp is 240 px gives 1000 / 240 = 4 columns,
        // with the fraction dropped. A screen narrower than 80dp gives 0, which is not a usable
        // span count, so it is replaced.
        if (spanCount == 0) {
            spanCount = 4;
        }

        wrapperAdapter = new LRecyclerViewAdapter(new HeroAdapter(this.context, heroes));
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager(new GridLayoutManager(lRecyclerView.getContext(), spanCount,
                RecyclerView.VERTICAL, false));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(() -> presenter.loadHeroes(true));

        if (wrapperAdapter != null) {
            wrapperAdapter.setOnItemClickListener((view, position) -> {
                Hero hero = heroes.get(position);
                // The detail screen gets the hero as three string extras, so HeroesDetailActivity
                // has to read the same keys: heroName, heroUNCode and heroType.
                Bundle bundle = new Bundle();
                bundle.putString("heroName", hero.getHeroName());
                bundle.putString("heroUNCode", hero.getUNCode());
                bundle.putString("heroType", hero.getHeroType());
                startActivity(HeroesDetailActivity.class, bundle);
            });
        }
    }

    @Override
    protected void lazyLoad(boolean visibleToUser, boolean isPrepare) {
        // Loads only while nothing has been loaded; this first load passes false and
        // pull-to-refresh passes true.
        if (isPrepare && heroes.isEmpty()) {
            presenter.loadHeroes(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout rootView = (LinearLayout) this.findCachedViewById(R.id.rootView);
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    @Override
    public void setHeroes(List<? extends Hero> heroList) {
        heroes.clear();
        heroes.addAll(heroList);
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        // Reporting the number of heroes received ends the refresh indicator.
        lRecyclerView.refreshComplete(heroList.size());
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure() {
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        // Reporting zero items still ends the refresh, so the indicator does not stay up after a
        // failed load; heroes shown before stay on screen.
        lRecyclerView.refreshComplete(0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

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
        // An id that was not found is cached as null, which reads back as a miss, so the tree
        // search repeats on the next call.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Static holder reached through the Companion field; newInstance takes no arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        public final HeroListFragment newInstance() {
            return new HeroListFragment();
        }
    }
}
