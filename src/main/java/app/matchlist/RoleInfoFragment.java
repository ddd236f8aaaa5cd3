/*
 * Shows one role's summary in a list header, with its ranks listed beneath, under pull-to-refresh
 * with load-more turned off. readArguments supplies the role name and title. setupViews builds the
 * hidden header and wraps a RankAdapter over rankList in an LRecyclerViewAdapter. The first time
 * the page is visible with no ranks it refreshes, and onRefresh asks RoleInfoPresenter for the
 * role. Data returns through showRoleInfo, which parses the rank JSON, fills and reveals the
 * header and replaces rankList, or through finishRefresh and showMessage.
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

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.Rank;
import cn.quavolor.palm300heroes.model.entity.RecordRoleInfo;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import app.image.SnackbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class RoleInfoFragment extends BaseMvpFragment implements RoleInfoView<RecordRoleInfo> {
    public static final Companion Companion = new Companion();
    public LRecyclerViewAdapter adapter;
    /**
     * Inflated in setupViews and written in showRoleInfo, so showRoleInfo must not run before
     * setupViews.
     */
    public View headView;
    public String roleName;
    public final RoleInfoPresenter presenter;
    /**
     * Passed to RankAdapter in setupViews; showRoleInfo clears and refills this same list, then
     * notifies the wrapper.
     */
    public final ArrayList<Rank> rankList;
    public String title;

    public RoleInfoFragment() {
        roleName = "";
        presenter = new RoleInfoPresenter(this, this);
        rankList = new ArrayList<>();
        title = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_lrecyclerview;
    }

    public static final void onNavigationClick(AppCompatActivity activity, View view) {
        activity.finish();
    }

    /**
     * Reloads the whole role each time; there is no paging state to reset.
     */
    public static final void onRefresh(RoleInfoFragment fragment) {
        fragment.presenter.loadRoleInfo(fragment.roleName);
    }

    /**
     * Reads the keys "roleName" and "title", both defaulting to empty strings; MatchListFragment
     * uses "name" for the role instead.
     */
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            this.roleName = arguments.getString("roleName", "");
            this.title = arguments.getString("title", "");
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar((Toolbar) appCompatActivity.findViewById(R.id.toolbar));
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            ((Toolbar) appCompatActivity.findViewById(R.id.toolbar)).setNavigationOnClickListener(view2 -> onNavigationClick(appCompatActivity, view2));
        }
        View view2 = getView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.toolbar);
        View findViewById2 = ((Toolbar) findViewById).findViewById(R.id.toolbarTitle);
        ((TextView) findViewById2).setText(this.title);
        LayoutInflater from = LayoutInflater.from(getMContext());
        View view3 = getView();
        View findViewById3 = view3 == null ? null : view3.findViewById(R.id.lRVRootView);
        // Inflated against the list's root for its layout params but not attached; the wrapper
        // adds it as a header instead.
        View inflate = from.inflate(R.layout.headview_role_info, (ViewGroup) findViewById3, false);
        this.headView = inflate;
        // The header stays hidden, but keeps its space, until showRoleInfo
        // fills it.
        inflate.setVisibility(View.INVISIBLE);
        // The header is added to the wrapper, so it sits above the rank rows and is not one of
        // them.
        this.adapter = new LRecyclerViewAdapter(new RankAdapter(getMContext(), this.rankList));
        this.adapter.addHeaderView(this.headView);
        View view4 = getView();
        View findViewById4 = view4 == null ? null : view4.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById4).setAdapter(this.adapter);
        View view5 = getView();
        // Load-more is turned off because the ranks arrive in one response; only pull-to-refresh
        // stays wired.
        View findViewById5 = view5 == null ? null : view5.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById5).setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false));
        ((LRecyclerView) findViewById5).setLoadMoreEnabled(false);
        ((LRecyclerView) findViewById5).setOnRefreshListener(() -> onRefresh(this));
    }

    /**
     * Starts the first load only once, and only while no ranks are held; refresh() relies on the
     * refresh listener set in setupViews.
     */
    @Override
    public void onVisibilityChanged(boolean visible, boolean firstVisible) {
        super.onVisibilityChanged(visible, firstVisible);
        if (firstVisible && this.rankList.isEmpty()) {
            View view = getView();
            View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
            ((LRecyclerView) findViewById).refresh();
        }
    }

    @Override
    public void showRoleInfo(RecordRoleInfo recordRoleInfo) {
        // Gson parses the rank JSON string carried inside the role record into a list of Rank.
        List list = (List) new Gson().fromJson(recordRoleInfo.getRankJson(), new TypeToken<List<? extends Rank>>(){}.getType());
        View view = this.headView;
        ((TextView) view.findViewById(R.id.roleNameAndLevel)).setText(recordRoleInfo.getRoleName() + "(Lv" + recordRoleInfo.getRoleLevel() + ')');
        ((TextView) view.findViewById(R.id.winRate)).setText("胜率：" + recordRoleInfo.getWinRate());
        // The jump value is shown in thousands with two decimals; for example, 2500 becomes 2.5f
        // and prints as "2.50k".
        String format = String.format("%.2fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) recordRoleInfo.getJumpValue()) / 1000.0f)}, 1));
        ((TextView) view.findViewById(R.id.jumpValue)).setText("节操值：" + format);
        ((TextView) view.findViewById(R.id.winCount)).setText("胜场：" + Long.valueOf(recordRoleInfo.getWinCount()));
        ((TextView) view.findViewById(R.id.matchCount)).setText("总场次：" + Long.valueOf(recordRoleInfo.getMatchCount()));
        ((TextView) view.findViewById(R.id.updateTime)).setText("更新时间：" + recordRoleInfo.getUpdateTime());
        // This reveals the header hidden in setupViews.
        view.setVisibility(View.VISIBLE);
        // Clearing first makes this a replace rather than an append, so repeated refreshes never
        // duplicate ranks.
        this.rankList.clear();
        this.rankList.addAll(list);
        this.adapter.notifyDataSetChanged();
        // Ends the refresh, passing the number of ranks parsed.
        View view2 = getView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById).refreshComplete(list.size());
    }

    /**
     * Stops the refresh indicator with zero new rows and leaves the header and ranks unchanged.
     */
    @Override
    public void finishRefresh() {
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById).refreshComplete(0);
    }

    @Override
    public void showMessage(String message) {
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(R.id.lRVRootView);
        SnackbarUtils.showSnackbar(findViewById, message, false);
    }

    /**
     * The toolbar is always shown here, unlike MatchListFragment, where it depends on the match
     * type.
     */
    @Override
    public boolean showToolbar() {
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Use this instead of the constructor so the bundle reaches readArguments.
         */
        public final RoleInfoFragment newInstance(Bundle arguments) {
            RoleInfoFragment roleInfoFragment = new RoleInfoFragment();
            roleInfoFragment.setArguments(arguments);
            return roleInfoFragment;
        }
    }
}
