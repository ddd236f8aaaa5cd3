/*
 * Shows media gift entries in a two-column grid. Each refresh asks the presenter for data, and
 * showMediaGifts swaps the shared list in place and ends the refresh. Tapping an entry opens
 * WebViewActivity with that entry's name and URL. View lookups go through a per-view cache that is
 * cleared when the view is destroyed.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import android.view.View;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.MediaGifts;
import cn.quavolor.palm300heroes.presenter.MediaGiftsPresenter;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;
import cn.quavolor.palm300heroes.view.adapter.MediaGiftsAdapter;
import cn.quavolor.palm300heroes.view.iview.MediaGiftsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MediaGiftsFragment extends BaseFragment implements MediaGiftsView {
    private LRecyclerViewAdapter adapter;
    /**
     * This same list instance is handed to MediaGiftsAdapter, so it is changed in place and never
     * reassigned.
     */
    private ArrayList<MediaGifts.MediaListBean> mediaList = new ArrayList<>();

    private final MediaGiftsPresenter presenter = new MediaGiftsPresenter(this, this);

    @Override
    protected void initView() {
        super.initView();
        adapter = new LRecyclerViewAdapter(new MediaGiftsAdapter(context, mediaList));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into mediaList.
                MediaGifts.MediaListBean mediaListBean = mediaList.get(position);

                Bundle bundle = new Bundle();

                // The value 340 is the same type NewsFragment passes when it opens WebViewActivity
                // for plain links.
                bundle.putInt("type", 340);
                bundle.putString("title", mediaListBean.getName());
                bundle.putString("url", mediaListBean.getUrl());
                startActivity(WebViewActivity.class, bundle);
            }
        });
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);

        lRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, OrientationHelper.VERTICAL, false));
        lRecyclerView.setAdapter(adapter);
        // Load-more is off, so every refresh replaces the whole list rather than adding to it.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter answers through showMediaGifts, which also ends the refresh.
                presenter.loadMediaGifts();
            }
        });
    }

    @Override
    protected void lazyLoad(boolean isVisible, boolean isFirstVisible) {
        super.lazyLoad(isVisible, isFirstVisible);
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // A refresh is started on every call, with no check for first visibility or existing data.
        lRecyclerView.refresh();
    }

    @Override
    public void showMediaGifts(List<? extends MediaGifts.MediaListBean> mediaGifts) {
        // The list is cleared and then filled, not replaced, so the adapter's reference stays
        // valid.
        mediaList.clear();
        mediaList.addAll(mediaGifts);
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // The new item count is passed so the pull-to-refresh header can finish.
        lRecyclerView.refreshComplete(mediaGifts.size());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_gifts;
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a later view hierarchy from getting views of the destroyed one.
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        if (cachedViews != null) cachedViews.clear();
    }

    /**
     * Maps a view id, boxed as Integer, to the view found for it. It is created lazily on the
     * first lookup.
     */
    private HashMap cachedViews;

    @Override
    public View findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View)this.cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            view = getView();
            // If there is no view yet, or it is already gone, null is returned and nothing is
            // cached.
            if (view == null) {
                return null;
            }
            view = view.findViewById(viewId);
            // A null result from findViewById is also stored, but because get returns null the
            // next call looks it up again.
            this.cachedViews.put(Integer.valueOf(viewId), view);
            return view;
        }
        return view;
    }



}
