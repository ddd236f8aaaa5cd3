/*
 * Shows a ranking list in one of two modes chosen by the "type" argument. Type 445 loads one
 * unpaged list whose rows open ContainerActivity. Type 266 loads the ranking for an index, fills a
 * column header from the response, pages with load-more, and its rows open a search for the row's
 * name. The page counter is reset to 0 on refresh, increased before each load-more request and
 * decreased by rollbackPage. rankList is the adapter's backing list: showRank replaces its
 * contents and appendRank adds to the end.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnLoadMoreListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.RecordRank;
import cn.quavolor.palm300heroes.presenter.RankPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;
import cn.quavolor.palm300heroes.view.activity.SearchResultActivity;
import cn.quavolor.palm300heroes.view.adapter.HostRankAdapter;
import cn.quavolor.palm300heroes.view.iview.RankView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class HostRankFragment extends BaseFragment implements RankView {
    /**
     * The only Factory there is, since its constructor is private.
     */
    public static final Factory FACTORY = new Factory();
    private HashMap viewCache;
    private final RankPresenter presenter = new RankPresenter((RankView) this, this);
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Shared with HostRankAdapter, so it is only ever changed in place.
     */
    private final ArrayList<RecordRank.RankBean.ListBean> rankList = new ArrayList();
    /**
     * Zero-based page of the type 266 list; page 0 comes from a refresh and later pages from
     * load-more.
     */
    private int page;
    private int index;
    /**
     * Without arguments the fragment runs in the 445 mode.
     */
    private int type = 445;

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            this.type = arguments.getInt("type", 445);
            this.index = arguments.getInt("index", 0);
        }

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        RecyclerView.LayoutManager manager = layoutManager;
        LRecyclerView recyclerView = (LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView);
        recyclerView.setLayoutManager(manager);

        LRecyclerViewAdapter adapter = this.lRecyclerViewAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) (new HostRankAdapter(this.context, (List) this.rankList)));
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        // For type 266, load-more is turned on by showRank once the first page has arrived.
        if (this.type == 445) {
            recyclerView.setLoadMoreEnabled(false);
        }

        recyclerView.setOnRefreshListener((OnRefreshListener) (new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Any type other than 445 or 266 falls through both cases, so no load starts.
                switch (type) {
                    case 445:
                        presenter.loadRankList();
                        break;
                    case 266:
                        // A refresh starts the paging again.
                        page = 0;
                        presenter.loadRank(index);
                        break;
                }
            }
        }));

        recyclerView.setOnLoadMoreListener((OnLoadMoreListener) (new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                if (type == 266) {
                    // The page is advanced before the request; on failure rollbackPage takes it
                    // back, so page 0 becomes 1 and then returns to 0.
                    ++page;
                    presenter.loadMoreRank(index, page);
                }
            }
        }));

        LRecyclerViewAdapter currentAdapter = this.lRecyclerViewAdapter;
        if (currentAdapter != null) {
            currentAdapter.setOnItemClickListener((OnItemClickListener) (new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    Bundle bundle;
                    // position is used directly as an index into rankList.
                    RecordRank.RankBean.ListBean list = (RecordRank.RankBean.ListBean) rankList.get(position);
                    switch (type) {
                        case 266:
                            bundle = new Bundle();
                            // Opens a search with type 0, using the ranked name as the search
                            // text.
                            bundle.putInt("type", 0);
                            bundle.putString("searchText", list.getName());
                            startActivity(SearchResultActivity.class, bundle);
                            break;
                        case 445:
                            bundle = new Bundle();
                            bundle.putInt("type", 880);
                            bundle.putString("title", list.getName());
                            // Passes one less than the item's index as text, so an index of 3
                            // becomes "2".
                            bundle.putString("extra", String.valueOf(list.getIndex() + -1L));
                            startActivity(ContainerActivity.class, bundle);
                            break;
                    }

                }
            }));
        }

    }

    @Override
    protected void lazyLoad(boolean isAllowLazy, boolean isLazy) {
        if (isLazy) {

            // The first load goes through the list's own refresh, not a direct presenter call, and
            // only while rankList is empty.
            if (this.rankList.isEmpty()) {
                ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refresh();
            }

        }
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout layout = (LinearLayout) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.rootView);
        SnackbarUtils.showSnackbar((View) layout, msg, false);
    }

    public void showRank(RecordRank recordRank) {
        if (this.type != 445) {
            ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).setLoadMoreEnabled(true);
        }

        // The response's list is used as given; a null list would fail at addAll below.
        RecordRank.RankBean ranks = recordRank.getRank();
        List<RecordRank.RankBean.ListBean> list = ranks.getList();

        // only the type 266 list shows the column header
        if (this.type == 266) {
            // Only type 266 responses supply the column titles; each header view takes one title.
            TextView rankView = (TextView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.rank);
            rankView.setText(ranks.getIndexName());
            TextView nameView = (TextView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.name);
            nameView.setText(ranks.getNameName());
            TextView valueView = (TextView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.value);
            valueView.setText(ranks.getValueName());
            TextView changeView = (TextView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.change);
            changeView.setText(ranks.getChangeName());
            FrameLayout rankTitle = (FrameLayout) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.rank_title);
            rankTitle.setVisibility(View.VISIBLE);
        }

        // Type 445 never pages, so load-more stays off for it.
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).setLoadMoreEnabled(this.type != 445);
        // Replacing the contents, not the list reference, keeps the adapter in sync.
        this.rankList.clear();
        this.rankList.addAll((Collection) list);
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerViewAdapter;
        // No null check here, so this needs initView to have set the adapter.
        adapter.notifyDataSetChanged();
    }

    public void appendRank(RecordRank recordRank) {
        RecordRank.RankBean ranks = recordRank.getRank();
        List<RecordRank.RankBean.ListBean> list = ranks.getList();
        // +1 skips the adapter's header position
        int start = this.rankList.size() + 1;
        this.rankList.addAll((Collection) list);
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerViewAdapter;
        // With 20 rows already shown, start is 21, and 20 new rows are inserted from there.
        adapter.notifyItemRangeInserted(start, list.size());
    }

    public void rollbackPage() {
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again.
        --this.page;
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(0);
    }

    public void loadFailure() {
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(0);
    }

    public void disableLoadMore() {
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).setLoadMoreEnabled(false);
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A cache miss searches the fragment view and stores the result. Before the view exists, it
     * returns null and stores nothing.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * These static accessors read and write private fields from code outside the instance.
     */
    public static final int getType(HostRankFragment obj) {
        return obj.type;
    }

    public static final void setPage(HostRankFragment obj, int value) {
        obj.page = value;
    }

    public static final RankPresenter getPresenter(HostRankFragment obj) {
        return obj.presenter;
    }

    public static final int getIndex(HostRankFragment obj) {
        return obj.index;
    }

    public static final int getPage(HostRankFragment obj) {
        return obj.page;
    }

    public static final ArrayList getRankList(HostRankFragment obj) {
        return obj.rankList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_rank;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would get views cached from the destroyed one.
        this.clearFindViewByIdCache();
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * type picks the mode and index is passed to the type 266 rank requests.
         */
        public final HostRankFragment newInstance(int type, int index) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            HostRankFragment fragment = new HostRankFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }

}
