/*
 * Lists matches for the name passed in arguments, with pull-to-refresh for the first page and
 * load-more for later pages. The fragment acts as the MatchListView for a MatchListPresenter. Its
 * listeners call loadMatches or loadMoreMatches, and the presenter answers through showMatches,
 * appendMatches, loadFailure, showNoMore, rollbackPage and showMessage. matchList backs the
 * adapter and is only changed in place. currentIndex tracks the last requested page: it is reset
 * on refresh, advanced before each load-more and stepped back by rollbackPage. Tapping a row opens
 * ContainerActivity with that match's ID.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnLoadMoreListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.RecordMatchList;
import cn.quavolor.palm300heroes.presenter.MatchListPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;
import cn.quavolor.palm300heroes.view.adapter.MatchListAdapter;
import cn.quavolor.palm300heroes.view.contract.MatchListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MatchListFragment extends BaseFragment implements MatchListView {
    public static final Companion Companion = new Companion();
    /**
     * Empty string when no name argument was given. It is sent with each presenter request and
     * used as the title of the detail screen.
     */
    private String name = "";
    private final ArrayList<RecordMatchList.ListBean> matchList = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    private final MatchListPresenter presenter = new MatchListPresenter((MatchListView) this, this);
    /**
     * Page index of the latest request: 0 after a refresh, 1 for the first load-more, and so on.
     */
    private int currentIndex;
    private HashMap viewCache;

    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    protected boolean isAutoLoad() {
        return true;
    }

    protected void readArguments(Bundle arguments) {
        this.name = arguments.getString("name", "");
    }

    protected void initView() {
        // The wrapper takes the match adapter built on matchList, so rows appear once matchList is
        // filled and the wrapper is notified.
        this.wrapperAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) (new MatchListAdapter(context, (List) this.matchList)));
        LRecyclerViewAdapter adapter = this.wrapperAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener((OnItemClickListener) (new OnItemClickListener() {
                public void onItemClick(View view, final int position) {
                    // The click position is used directly as an index into matchList.
                    final RecordMatchList.ListBean listBean = (RecordMatchList.ListBean) matchList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 247);
                    bundle.putString("title", name);
                    bundle.putString("extra", String.valueOf(listBean.getMatchID()));
                    startActivity(ContainerActivity.class, bundle);
                }
            }));
        }

        LRecyclerView recyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(recyclerView.getContext(), 1, false)));
        recyclerView.setAdapter((RecyclerView.Adapter) wrapperAdapter);
        recyclerView.setOnRefreshListener((OnRefreshListener) (new OnRefreshListener() {
            public void onRefresh() {
                // A refresh shows the first page again, so load-more goes on from there.
                currentIndex = 0;
                presenter.loadMatches(name);
            }
        }));
        recyclerView.setOnLoadMoreListener((OnLoadMoreListener) (new OnLoadMoreListener() {
            public void onLoadMore() {
                // The index is advanced before the request. If that page fails, rollbackPage steps
                // it back so the next load-more asks for the same page. Example: at 2, a load-more
                // requests 3; a rollback returns the index to 2, and the retry requests 3 again.
                currentIndex = currentIndex + 1;
                presenter.loadMoreMatches(name, currentIndex);
            }
        }));
    }

    protected void lazyLoad(boolean isVisible, boolean isPrepare) {
        // Refreshes only on a prepared pass while no matches are held, so returning to the tab
        // keeps the loaded list instead of reloading it.
        if (isPrepare && matchList.isEmpty()) {
            LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
            lRecyclerView.refresh();
        }
    }

    public void showMatches(final List<? extends RecordMatchList.ListBean> matchList) {
        // Replaces the whole list. refreshComplete gets the size of the incoming page, because the
        // parameter shadows the field.
        this.matchList.clear();
        this.matchList.addAll((Collection) matchList);
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.refreshComplete(matchList.size());
        LRecyclerViewAdapter adapter = this.wrapperAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadFailure() {
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.refreshComplete(0);
    }

    public void appendMatches(final List<? extends RecordMatchList.ListBean> matchList) {
        // the extra 1 skips the refresh header
        int loadMorePosition = this.matchList.size() + 1;
        this.matchList.addAll((Collection) matchList);
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.refreshComplete(matchList.size());
        LRecyclerViewAdapter adapter = this.wrapperAdapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(loadMorePosition, matchList.size());
        }
    }

    public void showNoMore() {
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setNoMore(true);
    }

    /**
     * Ends the pending load with zero items and undoes the increment made in onLoadMore.
     */
    public void rollbackPage() {
        this.currentIndex += -1;
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.refreshComplete(0);
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout rootView = (LinearLayout) findCachedViewById(R.id.rootView);
        SnackbarUtils.showSnackbar((View) rootView, msg, false);
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same lazy id cache as in the other fragments: it returns null before the view exists and is
     * cleared in onDestroyView.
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
        clearFindViewByIdCache();
    }

    /**
     * These static accessors expose the private state to code that holds only a fragment
     * reference.
     */
    public static final ArrayList getMatchList(MatchListFragment fragment) {
        return fragment.matchList;
    }

    public static final void setCurrentIndex(MatchListFragment fragment, int currentIndex) {
        fragment.currentIndex = currentIndex;
    }

    public static final String getName(MatchListFragment fragment) {
        return fragment.name;
    }

    public static final MatchListPresenter getPresenter(MatchListFragment fragment) {
        return fragment.presenter;
    }

    public static final int getCurrentIndex(MatchListFragment fragment) {
        return fragment.currentIndex;
    }

    public static final class Companion {

        /**
         * Stores the hero under the key that readArguments reads, which is where name gets its
         * value.
         */
        public final MatchListFragment newInstance(String hero) {
            Bundle bundle = new Bundle();
            bundle.putString("name", hero);
            MatchListFragment fragment = new MatchListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
