/*
 * Screen that loads one match's result and shows a summary header above a list of team and player
 * rows. Arguments give the match id, highlighted role and title; setupViews builds the toolbar,
 * hidden header and adapter, then starts a refresh. Each refresh asks the presenter to load the
 * match. showMatchResult fills the header, refills the shared list with winners then losers, and
 * reveals the header. Tapping a row opens that role's match record list in ContainerActivity.
 */
package app.matchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.MatchResultWrapper;
import cn.quavolor.palm300heroes.model.entity.MatchSideWrapper;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;

import java.util.ArrayList;

import app.image.SnackbarUtils;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;


@StabilityInferred(parameters = 0)
public final class MatchResultFragment extends BaseMvpFragment implements MatchResultView {

    /**
     * Creates fragments with their argument bundle attached, which readArguments reads later.
     */
    public static final Factory factory = new MatchResultFragment.Factory();
    /**
     * Built with this fragment, which implements MatchResultView; finishRefresh, showMessage and
     * showMatchResult below are its MatchResultView methods.
     */
    public final MatchResultPresenter presenter = new MatchResultPresenter(this, this);

    /**
     * matchId, roleName and title stay "" when no bundle is given or a key is absent.
     */
    public String matchId = "";
    public String roleName = "";
    public String title = "";
    /**
     * The same list instance is handed to MatchResultAdapter, so refilling it here changes what
     * the list shows after notify.
     */
    public final ArrayList<MatchSideWrapper> dataList;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public View headView;


    public MatchResultFragment() {
        this.dataList = new ArrayList<>();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The bundle becomes the fragment's arguments so it survives recreation and reaches
         * readArguments.
         */
        public final MatchResultFragment newInstance(Bundle bundle) {
            MatchResultFragment fragment = new MatchResultFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_lrecyclerview;
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            matchId = arguments.getString("matchId", "");
            roleName = arguments.getString("roleName", "");
            arguments.getInt("from", 2);
            title = arguments.getString("title", "");
        }
    }

    @Override
    public void setupViews() {
        Toolbar toolbarView;
        TextView toolbarTitle;
        // Only an AppCompatActivity host gets its toolbar set as the action bar, with the up arrow
        // shown, the built-in title hidden and navigation closing the activity.
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar activityToolbar = (Toolbar) appCompatActivity.findViewById(R.id.toolbar);
            appCompatActivity.setSupportActionBar(activityToolbar);
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            activityToolbar.setNavigationOnClickListener(view -> MatchResultFragment.finishActivity(appCompatActivity, view));
        }

        toolbarView = (Toolbar) this.getView().findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarView.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(title);

        // The header is inflated against the list's root for layout params but not attached; the
        // wrapper adapter adds it above the rows.
        LayoutInflater inflaterView = LayoutInflater.from(this.getMContext());
        ViewGroup root = this.getView().findViewById(R.id.lRVRootView);
        this.headView = inflaterView.inflate(R.layout.headview_match_result, root, false);
        // The header stays hidden until match data arrives
        this.headView.setVisibility(View.INVISIBLE);

        // The wrapper adapter from the base adapter is kept in a field so showMatchResult can
        // notify it.
        MatchResultAdapter matchResultAdapter = new MatchResultAdapter(this.getMContext(), this.dataList, roleName);
        LRecyclerViewAdapter wrapperAdapter = matchResultAdapter.createLRecyclerViewAdapter();
        this.lRecyclerViewAdapter = wrapperAdapter;
        wrapperAdapter.addHeaderView(headView);

        // A tapped row's position indexes dataList directly to find the role to open.
        wrapperAdapter.setOnItemClickListener((view2, i) -> onItemClick(MatchResultFragment.this, view2, i));
        LRecyclerView lRecyclerView = (LRecyclerView) this.getView().findViewById(R.id.lRecyclerView);
        lRecyclerView.setBackgroundResource(R.color.bg_grey);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(MatchResultFragment.this.getMContext(), LinearLayoutManager.VERTICAL, false));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Only pull-to-refresh is used; refresh() starts the first load right away through the
        // refresh listener.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(() -> onRefresh(this));
        lRecyclerView.refresh();
    }

    public static final void finishActivity(AppCompatActivity appCompatActivity, View view) {
        appCompatActivity.finish();
    }

    public static final void onItemClick(MatchResultFragment matchResultFragment, View view, int i) {
        // Opens the record match list for the tapped row's role, titled "<name>的战绩", with from set
        // to 0 and the toolbar shown.
        MatchSideWrapper item = matchResultFragment.dataList.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ContainerActivity.TYPE_RECORD_MATCH_LIST);
        bundle.putString("title", item.getRoleName() + "的战绩");
        bundle.putString("name", item.getRoleName());
        bundle.putInt("from", 0);
        bundle.putBoolean("showToolbar", true);
        matchResultFragment.openActivity(ContainerActivity.class, bundle);
    }

    public static final void onRefresh(MatchResultFragment matchResultFragment) {
        // Reloads with the ids read from the arguments; results come back through the
        // MatchResultView methods.
        matchResultFragment.presenter.loadMatchResult(matchResultFragment.matchId, matchResultFragment.roleName);
    }

    @Override // MatchResultView
    public void finishRefresh() {
        ((LRecyclerView) this.getView().findViewById(R.id.lRecyclerView)).refreshComplete(0);
    }

    @Override // MatchResultView
    public void showMessage(String str) {
        // Shows the message as a snackbar on the list's root view.
        SnackbarUtils.showSnackbar(this.getView().findViewById(R.id.lRVRootView), str, false);
    }

    @Override // MatchResultView
    public void showMatchResult(MatchResultWrapper matchResultWrapper) {
        ((TextView) this.headView.findViewById(R.id.matchDateTexView)).setText("比赛日期  " + matchResultWrapper.getMatchDate());
        ((TextView) this.headView.findViewById(R.id.matchTimeTextView)).setText("比赛用时  " + matchResultWrapper.getUsedTimeFormat());
        ((TextView) this.headView.findViewById(R.id.matchTypeTextView)).setText("比赛类型  " + matchResultWrapper.getMatchTypeFormat());
        ((TextView) this.headView.findViewById(R.id.matchBifenTextView)).setText(matchResultWrapper.getWinKillCount() + " / " + matchResultWrapper.getLoseKillCount());
        ((TextView) this.headView.findViewById(R.id.matchResultTextView)).setText("比赛结果  " + matchResultWrapper.getMatchResultFormat());
        // Cleared before adding, so repeated refreshes replace rows instead of adding to them. The
        // winning side comes first, then the losing side.
        this.dataList.clear();
        this.dataList.addAll(matchResultWrapper.getWinMatchSide());
        this.dataList.addAll(matchResultWrapper.getLoseMatchSide());
        ((LRecyclerView) this.getView().findViewById(R.id.lRecyclerView)).refreshComplete(this.dataList.size());
        // Needed because the shared list was changed in place; without this the list would keep
        // showing old rows.
        this.lRecyclerViewAdapter.notifyDataSetChanged();
        this.headView.setVisibility(View.VISIBLE);
    }
}
