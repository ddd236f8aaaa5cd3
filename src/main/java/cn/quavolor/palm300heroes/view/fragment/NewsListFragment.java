/*
 * Shows a paged news list for the url and type passed in its arguments, inside a pull-to-refresh
 * LRecyclerView. The refresh and load-more listeners send url, type and the page counter to
 * NewsListPresenter. The presenter answers through the NewsListView callbacks below, which replace
 * or extend newsList and then notify the wrapping adapter. The first fetch comes from lazyLoad,
 * when the fragment becomes visible while the list is empty. A tap on an item opens one of two web
 * activities, chosen by the item's URL.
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
import cn.quavolor.palm300heroes.model.bean.News;
import cn.quavolor.palm300heroes.presenter.NewsListPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.contract.NewsListView;
import cn.quavolor.palm300heroes.view.activity.NewsWebViewActivity;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;
import cn.quavolor.palm300heroes.view.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表 Fragment
 */
public final class NewsListFragment extends BaseFragment implements NewsListView {

    /**
     * Holds newInstance, the factory that puts in the arguments that readArguments later reads.
     */
    public static final Companion Companion = new Companion();


    private LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Shared by reference with NewsAdapter, so each change here needs a notify call on
     * lRecyclerAdapter before the rows update.
     */
    private ArrayList<News> newsList = new ArrayList();

    /**
     * Receives this fragment as both the view and the second argument, and exists from
     * construction on, before any view is built.
     */
    private final NewsListPresenter presenter = new NewsListPresenter((NewsListView) this, this);
    private String url = "";
    private String type = "";

    /**
     * These static accessors let the anonymous listeners in initView read and write private state;
     * they add no logic of their own.
     */
    public static final NewsListPresenter getPresenter(NewsListFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Page of the last requested batch, starting at 1; load-more raises it before the request and
     * onLoadMoreFailure lowers it again.
     */
    private int page = 1;

    public static final void setPage(NewsListFragment fragment, int page) {
        fragment.page = page;
    }

    public static final String getUrl(NewsListFragment fragment) {
        return fragment.url;
    }

    public static final String getType(NewsListFragment fragment) {
        return fragment.type;
    }

    public static final int getPage(NewsListFragment fragment) {
        return fragment.page;
    }

    public static final ArrayList getNewsList(NewsListFragment fragment) {
        return fragment.newsList;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With no arguments, url and type stay empty strings and go to the presenter as they are.
        if (arguments != null) {
            this.url = arguments.getString("url", "");
            this.type = arguments.getString("type", "");
        }
    }

    @Override
    protected void initView() {
        // The NewsAdapter is wrapped so LRecyclerView can add refresh and load-more handling; list
        // changes must be reported to this wrapper.
        this.lRecyclerAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) new NewsAdapter(this.context, (List) this.newsList));
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // Orientation 1 is LinearLayoutManager's vertical value, and the layout is not reversed.
        lRecyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(lRecyclerView.getContext(), 1, false));
        lRecyclerView.setAdapter((RecyclerView.Adapter) this.lRecyclerAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh shows page 1 again, so load-more goes on from there.
                NewsListFragment.setPage(NewsListFragment.this, 1);
                NewsListFragment.getPresenter(NewsListFragment.this).refreshNews(NewsListFragment.getUrl(NewsListFragment.this), NewsListFragment.getType(NewsListFragment.this));
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                NewsListFragment fragment = NewsListFragment.this;
                // The page goes up before the request, e.g. from 1 to 2, so the presenter asks for
                // page 2; if that fails, onLoadMoreFailure puts it back to 1.
                NewsListFragment.setPage(fragment, NewsListFragment.getPage(fragment) + 1);
                NewsListFragment.getPresenter(NewsListFragment.this).loadMoreNews(NewsListFragment.getUrl(NewsListFragment.this), NewsListFragment.getType(NewsListFragment.this), NewsListFragment.getPage(NewsListFragment.this));
            }
        });
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The position indexes newsList directly, the same list the adapter shows.
                    News news = (News) NewsListFragment.getNewsList(NewsListFragment.this).get(position);
                    String newsUrl = news.getNewsUrl();
                    // URLs that contain /details/ open NewsWebViewActivity and all others open
                    // WebViewActivity; both get url and title, each with its own type value.
                    if (newsUrl.contains("/details/")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", news.getNewsUrl());
                        bundle.putString("title", news.getNewsTitle());
                        bundle.putInt("type", 884);
                        NewsListFragment.this.startActivity(NewsWebViewActivity.class, bundle);
                        return;
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", news.getNewsTitle());
                    bundle2.putString("url", news.getNewsUrl());
                    bundle2.putInt("type", 340);
                    NewsListFragment.this.startActivity(WebViewActivity.class, bundle2);
                }
            });
        }
    }

    @Override
    protected boolean isSpecialUrl() {
        // Returns true for one fixed page URL and otherwise defers to the base class check.
        return "http://300.jumpw.com/item/40.html".equals(this.url) || super.isSpecialUrl();
    }

    @Override
    protected void lazyLoad(boolean isInView, boolean isVisible) {
        // Data is loaded only when the fragment is visible with no items, so later visibility
        // changes keep the current list; a load that returned nothing is retried the next time the
        // fragment becomes visible.
        if (isVisible && this.newsList.isEmpty()) {
            ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).forceRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar((View) (LinearLayout) findCachedViewById(R.id.rootView), msg, false);
    }

    /**
     * Replaces the whole list after a refresh and turns load-more back on, which showNoMoreData
     * may have turned off.
     */
    public void showNews(List<? extends News> list) {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).setLoadMoreEnabled(true);
        this.newsList.clear();
        this.newsList.addAll(list);
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showMoreNews(List<? extends News> list) {
        // New rows start one past the old size: with 10 items and 5 new ones, the wrapper is told
        // about 5 rows inserted from position 11.
        int count = this.newsList.size() + 1;
        this.newsList.addAll(list);
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(count, list.size());
        }
    }

    public void onLoadMoreFailure() {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again.
        this.page--;
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(0);
    }

    /**
     * Ends the refresh animation and leaves the list and the page counter as they are.
     */
    public void loadFailure() {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(0);
    }

    /**
     * Blocks further load-more until showNews turns it back on.
     */
    public void showNoMoreData() {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).setLoadMoreEnabled(false);
    }

    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    /**
     * Looks up each id once and caches the result; returns null while getView() is null, and an id
     * that findViewById did not find is looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    /**
     * Map from view id to View, created on first lookup and emptied in onDestroyView.
     */
    private HashMap findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being returned once a
        // new view is built.
        clearFindViewByIdCache();
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * The keys url and type match the keys readArguments reads.
         */
        public final NewsListFragment newInstance(String url, String type) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("type", type);
            NewsListFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
