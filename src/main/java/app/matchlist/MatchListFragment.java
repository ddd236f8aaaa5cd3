/*
 * Shows one player's match history as a paged list with pull-to-refresh. readArguments takes the
 * role name, source, match type and title. setupViews wires the toolbar, a MatchListAdapter
 * wrapped in an LRecyclerViewAdapter, and the refresh and load-more listeners. A refresh reloads
 * page one and a load-more asks MatchListPresenter for the next page; results come back through
 * the PagedListView callbacks. dataList is shared with the inner adapter, so each change to it is
 * followed by a notify on the wrapper.
 */
package app.matchlist;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.MatchInfo;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import app.image.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class MatchListFragment extends BaseMvpFragment implements PagedListView<MatchInfo> {
    public static final Companion Companion = new Companion();
    /**
     * Backs both the inner adapter and item clicks. MatchListAdapter holds this same instance, so
     * change it only together with a notify on adapter.
     */
    public final ArrayList<MatchInfo> dataList = new ArrayList<>();
    /**
     * Read from the arguments and forwarded unchanged to the single-match screen.
     */
    public int from;
    /**
     * Assigned in setupViews and null before that, so showData must not run earlier.
     */
    public LRecyclerViewAdapter adapter;
    /**
     * Defaults to 2 when no argument is given; the toolbar is shown only for that value.
     */
    public int matchType = 2;
    /**
     * The last page requested: 1 after a refresh, raised by each load-more, and lowered again when
     * finishLoading ends a load-more.
     */
    public int page = 1;
    public final MatchListPresenter presenter = new MatchListPresenter(this, this);
    public String roleName = "";
    public String title = "";

    public MatchListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_lrecyclerview;
    }

    /**
     * Advances the page before requesting it. For example, from page 1 this asks for page 2 with
     * addToEnd true; if finishLoading(true) follows, page drops back to 1.
     */
    public static final void onLoadMore(MatchListFragment fragment) {
        fragment.page++;
        fragment.presenter.loadMatchList(fragment.roleName, fragment.page, true);
    }

    /**
     * The toolbar's back arrow closes the whole host activity.
     */
    public static final void onNavigationClick(AppCompatActivity activity, View it) {
        activity.finish();
    }

    /**
     * Opens the single-match screen in ContainerActivity. The bundle carries the clicked match's
     * id, this fragment's role name and from value, and a title built from the role name.
     */
    public static final void onItemClick(MatchListFragment fragment, View itemView, int i) {
        MatchInfo item = fragment.dataList.get(i);
        MatchInfo matchInfo = item;
        Bundle bundle = new Bundle();
        bundle.putInt("type", ContainerActivity.TYPE_RECORD_MATCH_RESULT);
        bundle.putString("title", fragment.roleName + "的单场数据");
        bundle.putString("matchId", matchInfo.getMatchId());
        bundle.putString("roleName", fragment.roleName);
        bundle.putBoolean("showToolbar", true);
        bundle.putInt("from", fragment.from);
        fragment.openActivity(ContainerActivity.class, bundle);
    }

    /**
     * Resets paging and reloads page one with addToEnd false, so showData replaces the rows
     * instead of appending them.
     */
    public static final void onRefresh(MatchListFragment fragment) {
        fragment.page = 1;
        fragment.presenter.loadMatchList(fragment.roleName, 1, false);
    }

    /**
     * Reads the role from the key "name", whereas RoleInfoFragment reads "roleName". Missing keys
     * leave empty strings, from at 0 and matchType at 2.
     */
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            this.roleName = arguments.getString("name", "");
            this.from = arguments.getInt("from", 0);
            this.matchType = arguments.getInt("matchType", 2);
            this.title = arguments.getString("title", "");
        }
    }

    /**
     * Any match type other than the default 2 hides the toolbar.
     */
    @Override
    public boolean showToolbar() {
        return this.matchType == 2;
    }

    /**
     * Tints every menu icon black before handing the menu on to the superclass.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_match_list, menu);
        int size = menu.size();
        // The size check guards the do-while so an empty menu is never indexed; otherwise each
        // index from 0 to size-1 is tinted.
        if (size > 0) {
            int i = 0;
            do {
                int i2 = i;
                i++;
                MenuItem item = menu.getItem(i2);
                // mutate() gives this item its own drawable state, so the tint does not spread to
                // other users of the same icon resource.
                item.getIcon().mutate().setColorFilter(requireActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            } while (i < size);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the role details with the roleName and title keys that
        // RoleInfoFragment.readArguments reads.
        if (item.getItemId() == R.id.menuRecordRole) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", ContainerActivity.TYPE_RECORD_ROLE);
            bundle.putString("title", this.roleName + "的信息");
            bundle.putString("roleName", this.roleName);
            bundle.putBoolean("showToolbar", true);
            openActivity(ContainerActivity.class, bundle);
        }
        // Every item, including the one handled above, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstVisible) {
        super.onVisibilityChanged(visible, firstVisible);
        // Loads only the first time the page becomes visible, and only while there are no rows;
        // later visibility changes keep the current rows. The list's refresh listener, set in
        // setupViews, is onRefresh.
        if (firstVisible && this.dataList.isEmpty()) {
            View view = getView();
            View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
            ((LRecyclerView) findViewById).refresh();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        FragmentActivity activity = getActivity();
        // Toolbar wiring runs only when the host is an AppCompatActivity; the title text below is
        // set either way.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar((Toolbar) appCompatActivity.findViewById(R.id.toolbar));
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // The built-in title is hidden because the title string goes into the custom
                // toolbarTitle view.
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            ((Toolbar) appCompatActivity.findViewById(R.id.toolbar)).setNavigationOnClickListener(clicked -> onNavigationClick(appCompatActivity, clicked));
        }
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(R.id.toolbar);
        View findViewById2 = ((Toolbar) findViewById).findViewById(R.id.toolbarTitle);
        ((TextView) findViewById2).setText(this.title);
        // Without this, onCreateOptionsMenu is not called for the fragment.
        setHasOptionsMenu(true);
        // The inner adapter gets dataList itself, so changes made in showData reach it once the
        // wrapper is notified.
        LRecyclerViewAdapter createLRecyclerViewAdapter = new MatchListAdapter(getMContext(), this.dataList).createLRecyclerViewAdapter();
        this.adapter = createLRecyclerViewAdapter;
        // The click listener sits on the wrapper, which passes the clicked view and position to
        // onItemClick.
        createLRecyclerViewAdapter.setOnItemClickListener((itemView, position) -> onItemClick(this, itemView, position));
        View view2 = getView();
        // Orientation 1 is vertical, not reversed. The refresh and load-more listeners are
        // attached after the adapter.
        View findViewById3 = view2 == null ? null : view2.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById3).setLayoutManager(new LinearLayoutManager(getMContext(), 1, false));
        ((LRecyclerView) findViewById3).setAdapter(this.adapter);
        ((LRecyclerView) findViewById3).setOnRefreshListener(() -> onRefresh(this));
        ((LRecyclerView) findViewById3).setOnLoadMoreListener(() -> onLoadMore(this));
    }

    /**
     * addToEnd true means a load-more result and false means a refresh result; both end the list's
     * loading indicator with the batch size.
     */
    @Override
    public void showData(List<? extends MatchInfo> list, boolean addToEnd) {
        if (addToEnd) {
            // +1 skips the refresh header row of the wrapping adapter
            int size = this.dataList.size() + 1;
            this.dataList.addAll(list);
            View view = getView();
            View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
            ((LRecyclerView) findViewById).refreshComplete(list.size());
            // Example: with 20 rows held and 10 arriving, size is 21, and 10 rows starting at
            // wrapper position 21 are announced as inserted.
            this.adapter.notifyItemRangeInserted(size, list.size());
        } else {
            View view2 = getView();
            View findViewById2 = view2 == null ? null : view2.findViewById(R.id.lRecyclerView);
            ((LRecyclerView) findViewById2).setNoMore(false);
            this.dataList.clear();
            this.dataList.addAll(list);
            View view3 = getView();
            View findViewById3 = view3 == null ? null : view3.findViewById(R.id.lRecyclerView);
            ((LRecyclerView) findViewById3).refreshComplete(list.size());
            // The whole list was replaced, so a full notify is used instead of a range.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with no new rows. A failed load-more undoes onLoadMore's increment so the next
     * attempt asks for the same page; a failed refresh leaves page at 1.
     */
    @Override
    public void finishLoading(boolean addToEnd) {
        if (addToEnd) {
            this.page--;
        }
        // refreshComplete(0) stops the indicator without reporting any new rows.
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById).refreshComplete(0);
    }

    /**
     * Stops further load-more after the last page; the next refresh clears this in showData.
     */
    @Override
    public void onNoMoreData() {
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(R.id.lRecyclerView);
        ((LRecyclerView) findViewById).setNoMore(true);
    }

    @Override
    public void showMessage(String message) {
        View view = getView();
        // The snackbar is anchored on the list's root view from the layout.
        View findViewById = view == null ? null : view.findViewById(R.id.lRVRootView);
        SnackbarUtils.showSnackbar(findViewById, message, false);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Use this instead of the constructor so the arguments travel with the fragment and reach
         * readArguments.
         */
        public final MatchListFragment newInstance(Bundle arguments) {
            MatchListFragment matchListFragment = new MatchListFragment();
            matchListFragment.setArguments(arguments);
            return matchListFragment;
        }
    }
}
