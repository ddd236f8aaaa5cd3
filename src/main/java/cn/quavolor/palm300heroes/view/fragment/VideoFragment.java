/*
 * Shows a paged video list from VideoPresenter in a pull-to-refresh LRecyclerView. Refresh sets
 * page to 1 and calls refreshVideos. Load-more raises page and calls loadVideos with it, and the
 * network-error reload repeats loadVideos for the current page. Results arrive through showVideos,
 * which replaces videoList, and showMoreVideos, which appends to it. showNoMoreData and showVideos
 * switch the list's no-more state on and off. A tap opens the video's mobile page in
 * WebViewActivity.
 */
package cn.quavolor.palm300heroes.view.fragment;

import network.ApiClient;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnLoadMoreListener;
import cn.quavolor.lrecyclerview.interfaces.OnNetWorkErrorListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.Bilibili;
import cn.quavolor.palm300heroes.presenter.VideoPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.contract.VideoView;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;
import cn.quavolor.palm300heroes.view.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bilibili 视频 Fragment
 */
public final class VideoFragment extends BaseFragment implements VideoView {

    public static final Companion Companion = new Companion();


    private LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Shared by reference with VideoAdapter, so each change needs a notify call on
     * lRecyclerAdapter.
     */
    private final ArrayList<Bilibili.DataBean.VlistBean> videoList = new ArrayList();

    /**
     * Created with the fragment, with this fragment as both the view and the second argument.
     */
    private final VideoPresenter presenter = new VideoPresenter((VideoView) this, this);

    public static final VideoPresenter getPresenter(VideoFragment fragment) {
        return fragment.presenter;
    }

    public static final ArrayList getVideoList(VideoFragment fragment) {
        return fragment.videoList;
    }

    /**
     * Page of the last requested batch, starting at 1.
     */
    private int page = 1;

    public static final int getPage(VideoFragment fragment) {
        return fragment.page;
    }

    public static final void setPage(VideoFragment fragment, int page) {
        fragment.page = page;
    }

    @Override
    protected void initView() {
        this.lRecyclerAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) new VideoAdapter(this.context, (List) this.videoList));
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(lRecyclerView.getContext(), 1, false));
        lRecyclerView.setAdapter((RecyclerView.Adapter) this.lRecyclerAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Going back to 1 makes later load-more requests count on from the first page.
                VideoFragment.setPage(VideoFragment.this, 1);
                VideoFragment.getPresenter(VideoFragment.this).refreshVideos();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                VideoPresenter presenter = VideoFragment.getPresenter(VideoFragment.this);
                VideoFragment videoFragment = VideoFragment.this;
                // For example, page 3 becomes 4 and page 4 is requested; onLoadMoreFailure sets it
                // back to 3.
                VideoFragment.setPage(videoFragment, VideoFragment.getPage(videoFragment) + 1);
                presenter.loadVideos(VideoFragment.getPage(videoFragment));
            }
        });
        lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public final void reload() {
                // Retries the page as it stands, without raising it.
                VideoFragment.getPresenter(VideoFragment.this).loadVideos(VideoFragment.getPage(VideoFragment.this));
            }
        });
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The URL is built from the item's aid between the mobile video prefix and
                    // ".html", then passed through ApiClient.INSTANCE.serverUrl.
                    Bilibili.DataBean.VlistBean vlistBean = (Bilibili.DataBean.VlistBean) VideoFragment.getVideoList(VideoFragment.this).get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 517);
                    bundle.putString("title", vlistBean.getTitle());
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://m.bilibili.com/video/av");
                    stringBuilder.append(vlistBean.getAid());
                    stringBuilder.append(".html");
                    bundle.putString("url", ApiClient.INSTANCE.serverUrl(stringBuilder.toString()));
                    VideoFragment.this.startActivity(WebViewActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected void lazyLoad(boolean isInView, boolean isVisible) {
        // Loads only when the fragment is visible with no videos; an empty result makes the next
        // visibility change refresh again.
        if (isVisible && this.videoList.isEmpty()) {
            ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).forceRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar((View) (LinearLayout) findCachedViewById(R.id.rootView), msg, false);
    }

    /**
     * Clears the no-more state first, so load-more works again after a refresh.
     */
    public void showVideos(List<? extends Bilibili.DataBean.VlistBean> list) {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).setNoMore(false);
        this.videoList.clear();
        this.videoList.addAll(list);
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showMoreVideos(List<? extends Bilibili.DataBean.VlistBean> list) {
        // Insertion starts one past the old size: with 20 videos and 10 new ones, the wrapper is
        // told about 10 rows inserted from position 21.
        int count = this.videoList.size() + 1;
        this.videoList.addAll(list);
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(list.size());
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(count, list.size());
        }
    }

    public void onLoadMoreFailure() {
        // Undoes the increment from onLoadMore, so a retry asks for the same page.
        this.page--;
        int page = this.page;
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(0);
    }

    /**
     * Stops the refresh animation and leaves the list and the page counter as they are.
     */
    public void loadFailure() {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(0);
    }

    /**
     * Marks the end of the data with setNoMore instead of turning load-more off.
     */
    public void showNoMoreData() {
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).setNoMore(true);
    }

    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    /**
     * Caches views by id; returns null while getView() is null, and an id that was not found is
     * looked up again on the next call.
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

    private HashMap findViewCache;

    /**
     * Both are no-ops; the list's refreshComplete and setNoMore calls are this fragment's only
     * loading feedback.
     */
    public void showLoading() {
    }

    public void closeLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the old hierarchy from being returned later.
        clearFindViewByIdCache();
    }


    public static final class Companion {
        private Companion() {
        }

        public final VideoFragment newInstance() {
            return new VideoFragment();
        }
    }
}
