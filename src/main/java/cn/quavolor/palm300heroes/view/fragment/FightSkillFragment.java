/*
 * Shows the battlefield skills in a vertical pull-to-refresh list. The presenter fetches the data
 * and calls back setFightSkills, which refills the list shared with the adapter, ends the refresh
 * and redraws. Loading first starts lazily, when the base class reports the fragment prepared and
 * the list is still empty. It runs again on each pull-to-refresh or network-error retry. Views are
 * looked up through an id cache that is emptied when the view is destroyed.
 */
package cn.quavolor.palm300heroes.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.FightSkill;
import cn.quavolor.palm300heroes.presenter.FightSkillPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.adapter.FightSkillAdapter;
import cn.quavolor.palm300heroes.view.iview.FightSkillView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 战场技能
 */

public final class FightSkillFragment extends BaseFragment implements FightSkillView {

    public static final Companion Companion = new Companion();

    private final FightSkillPresenter presenter = new FightSkillPresenter(this, this);
    /**
     * The adapter gets this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final List<FightSkill> fightSkills = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Created on first lookup and cleared in onDestroyView, so a recreated view never gets views
     * from the old hierarchy.
     */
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
        // The item adapter is wrapped so LRecyclerView can add its refresh header; data-change
        // notifications go to the wrapper.
        wrapperAdapter = new LRecyclerViewAdapter(new FightSkillAdapter(context, fightSkills));
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(lRecyclerView.getContext(), RecyclerView.VERTICAL, false));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setLoadMoreEnabled(false);
        // User-triggered reloads pass true, while the lazy first load passes false.
        lRecyclerView.setOnRefreshListener(() -> presenter.loadFightSkills(true));
        lRecyclerView.setOnNetWorkErrorListener(() -> presenter.loadFightSkills(true));
    }

    @Override
    protected void lazyLoad(boolean visibleToUser, boolean isPrepare) {
        // Loads only when nothing has arrived yet, so coming back to the page after data was shown
        // does not fetch again; visibleToUser is not consulted.
        if (isPrepare && fightSkills.isEmpty()) {
            presenter.loadFightSkills(false);
        }
    }

    @Override
    public void setFightSkills(List<? extends FightSkill> fightSkillList) {
        fightSkills.clear();
        fightSkills.addAll(fightSkillList);
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        // Reports how many items arrived, which ends the refresh indicator started by the pull.
        lRecyclerView.refreshComplete(fightSkillList.size());
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout rootView = (LinearLayout) this.findCachedViewById(R.id.rootView);
        SnackbarUtils.showSnackbar(rootView, msg, false);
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
        // A miss, including an earlier lookup that found nothing, searches the view tree again;
        // before onCreateView or after onDestroyView getView() is null, and this returns null
        // without caching.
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
     * Static holder reached through the Companion field, so callers write
     * FightSkillFragment.Companion.newInstance().
     */
    public static final class Companion {
        private Companion() {
        }

        public final FightSkillFragment newInstance() {
            return new FightSkillFragment();
        }
    }
}
