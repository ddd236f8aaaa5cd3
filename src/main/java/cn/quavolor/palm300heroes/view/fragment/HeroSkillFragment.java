/*
 * Shows one hero's skills in a vertical pull-to-refresh list; the hero is identified by a code
 * passed in the fragment arguments. newInstance stores the code under "UNCode", and readArguments
 * copies it into unCode. Both the lazy first load and each pull-to-refresh pass that code to the
 * presenter. When skills arrive, setSkills keeps at most one per slot, in passive, Q, W, E, R
 * order, before redrawing; loadFailure only ends the refresh. Views come from an id cache that is
 * cleared in onDestroyView.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.Skill;
import cn.quavolor.palm300heroes.presenter.HeroSkillPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.adapter.SkillAdapter;
import cn.quavolor.palm300heroes.view.iview.HeroSkillView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 英雄技能
 **/
public final class HeroSkillFragment extends BaseFragment implements HeroSkillView {

    public static final Companion Companion = new Companion();

    private final HeroSkillPresenter presenter = new HeroSkillPresenter(this, this);
    private final ArrayList<Skill> skills = new ArrayList<>();
    /**
     * Starts as an empty string, so a fragment created without arguments still passes a non-null
     * code to the presenter.
     */
    private String unCode = "";
    private LRecyclerViewAdapter wrapperAdapter;
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Falls back to an empty string when the key is absent; the key must match the one
            // written in newInstance.
            String UNCode = bundle.getString("UNCode", "");
            unCode = UNCode;
        }
    }

    @Override
    protected void initView() {
        wrapperAdapter = new LRecyclerViewAdapter(new SkillAdapter(context, skills));
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(lRecyclerView.getContext(), RecyclerView.VERTICAL, false));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(() -> presenter.loadSkills(unCode, true));
    }

    @Override
    protected void lazyLoad(boolean visibleToUser, boolean isPrepare) {
        // Loads only while the list is empty, so returning to the page does not fetch the skills
        // again.
        if (isPrepare && skills.isEmpty()) {
            presenter.loadSkills(unCode, false);
        }
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout rootView = (LinearLayout) this.findCachedViewById(R.id.rootView);
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    @Override
    public void setSkills(List<? extends Skill> skillList) {
        skills.clear();
        // The adapter holds this same list, so it is refilled in place with the filtered result
        // instead of being replaced.
        skills.addAll(filterSkills(skillList));
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        // The count passed is the number received before filtering, which can be larger than the
        // number shown.
        lRecyclerView.refreshComplete(skillList.size());
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure() {
        LRecyclerView lRecyclerView = (LRecyclerView) this.findCachedViewById(R.id.lRecyclerView);
        // Zero still ends the refresh; skills shown earlier stay displayed.
        lRecyclerView.refreshComplete(0);
    }

    // Orders skills as passive, Q, W, E, R; a later skill with the same slot replaces an earlier one
    private List<Skill> filterSkills(List<? extends Skill> skills) {
        // Index 0 holds the passive or any unrecognised shortcut; indexes 1 to 4 hold Q, W, E and
        // R, which fixes the output order.
        Skill[] data = new Skill[5];
        ArrayList<Skill> list = new ArrayList<>();
        for (Skill skill : skills) {
            String keyCode = skill.getShortcut();
            if (keyCode != null) {
                // Matching is exact and case-sensitive, so "q" or "D" lands in slot 0 just like a
                // null shortcut. For example, passive, Q, W, E, R followed by a second Q gives
                // [passive, second Q, W, E, R].
                switch (keyCode) {
                    case "Q":
                        data[1] = skill;
                        break;
                    case "W":
                        data[2] = skill;
                        break;
                    case "E":
                        data[3] = skill;
                        break;
                    case "R":
                        data[4] = skill;
                        break;
                    default:
                        data[0] = skill;
                }
            } else {
                data[0] = skill;
            }
        }
        // Empty slots are skipped, so a hero with no W gives four entries and an empty input gives
        // an empty list.
        for (Skill dataSkill: data) {
            if (dataSkill != null) {
                list.add(dataSkill);
            }
        }
        return list;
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

        /**
         * The code goes into the arguments Bundle, which Android restores when it recreates the
         * fragment, so readArguments can read it back then as well.
         */
        public final HeroSkillFragment newInstance(String unCode) {
            Bundle bundle = new Bundle();
            bundle.putString("UNCode", unCode);
            HeroSkillFragment heroSkillFragment = new HeroSkillFragment();
            heroSkillFragment.setArguments(bundle);
            return heroSkillFragment;
        }
    }

}
