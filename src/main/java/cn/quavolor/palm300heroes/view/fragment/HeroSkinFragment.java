/*
 * Shows one hero's skins in a pull-to-refresh list. Tapping a row opens every skin as an image
 * gallery that starts at the tapped one. The hero code comes in through the Factory's argument
 * bundle and goes to SkinPresenter on the first lazy load and on each pull-to-refresh. The private
 * skins list is the same list object handed to SkinAdapter, so showSkins refills it in place and
 * then notifies the wrapper adapter. Views are looked up through a per-fragment id cache that
 * onDestroyView empties.
 */
package cn.quavolor.palm300heroes.view.fragment;

import network.ApiClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;


import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.Skin;
import cn.quavolor.palm300heroes.presenter.SkinPresenter;
import app.image.ImageUtils;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.adapter.SkinAdapter;
import cn.quavolor.palm300heroes.view.iview.SkinView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HeroSkinFragment extends BaseFragment implements SkinView {
    /**
     * The only Factory there is, since its constructor is private; callers build fragments through
     * FACTORY.newInstance.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Raw map from boxed view id to View, created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Built when the fragment is constructed, so it already exists before readArguments or
     * initView run.
     */
    private final SkinPresenter presenter = new SkinPresenter((SkinView) this, this);
    /**
     * Stays "" unless the argument bundle supplies a "UNCode" value.
     */
    private String unCode = "";
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Shared with SkinAdapter; replacing this reference instead of mutating it would leave the
     * adapter showing the old list.
     */
    private ArrayList<Skin> skins = new ArrayList<Skin>();

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing key yields "" rather than null.
            String code = bundle.getString("UNCode", "");
            this.unCode = code;
        }

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        RecyclerView.LayoutManager manager = layoutManager;
        // Relies on the fragment view already existing, because findCachedViewById returns null
        // while getView() is null.
        LRecyclerView recyclerView = (LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView);
        recyclerView.setLayoutManager(manager);

        // The click listener below is set on this LRecyclerViewAdapter wrapper, not on the inner
        // SkinAdapter.
        LRecyclerViewAdapter adapter = this.lRecyclerViewAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) (new SkinAdapter(this.context, (List) this.skins)));
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        // Skins arrive as one whole list, so there is no paging.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener((OnRefreshListener) (new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh passes true; the first lazy load passes false.
                presenter.loadSkins(unCode, true);
            }
        }));
        LRecyclerViewAdapter currentAdapter = this.lRecyclerViewAdapter;
        if (currentAdapter != null) {
            currentAdapter.setOnItemClickListener((OnItemClickListener) (new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    Context context;
                    // Collects a URL for every skin, not only the tapped one, so the viewer gets
                    // the whole set plus the tapped position as its start index; tapping the third
                    // row passes position 2.
                    ArrayList<String> urlList = new ArrayList();
                    Iterator iterator = skins.iterator();

                    while (iterator.hasNext()) {
                        Skin skin = (Skin) iterator.next();
                        // Uri.encode escapes the skin path as one segment, so "a b/c.jpg" becomes
                        // "a%20b%2Fc.jpg" before serverUrl receives the full address.
                        String url = ApiClient.INSTANCE.serverUrl("http://files.example/skin/" + Uri.encode(skin.getUrl()));
                        urlList.add(url);
                    }


                    context = getAppContext(HeroSkinFragment.this);
                    ImageUtils.INSTANCE.showImages(context, (List) urlList, position);
                }
            }));
        }

    }

    @Override
    protected void lazyLoad(boolean isAllowLazy, boolean isFirstLazy) {
        // Loads only on the first lazy call and only while the list is empty, so coming back to
        // the tab does not refetch.
        if (isFirstLazy) {
            if (this.skins.isEmpty()) {
                this.presenter.loadSkins(this.unCode, false);
            }

        }
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout layout = (LinearLayout) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.rootView);
        SnackbarUtils.showSnackbar((View) layout, msg, false);
    }

    public void showSkins(List<? extends Skin> skinList) {
        // Clear and addAll keep the list instance that the adapter holds.
        this.skins.clear();
        this.skins.addAll((Collection) skinList);
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(skinList.size());
        LRecyclerViewAdapter adapter = this.lRecyclerViewAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends the refresh with a count of 0 and leaves the current items shown.
     */
    public void loadFailure() {
        ((LRecyclerView) this.findCachedViewById(cn.quavolor.palm300heroes.R.id.lRecyclerView)).refreshComplete(0);
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A cache miss searches the fragment view and stores the result. Before the view exists, or
     * after it is gone, it returns null and stores nothing.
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
     * These static accessors expose private fields to code outside the instance.
     */
    public static final SkinPresenter getPresenter(HeroSkinFragment obj) {
        return obj.presenter;
    }

    public static final String getUnCode(HeroSkinFragment obj) {
        return obj.unCode;
    }

    public static final ArrayList getSkins(HeroSkinFragment obj) {
        return obj.skins;
    }

    public static final Context getAppContext(HeroSkinFragment obj) {
        return obj.context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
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
         * Stores unCode under "UNCode", the key readArguments reads back.
         */
        public final HeroSkinFragment newInstance(String unCode) {
            Bundle bundle = new Bundle();
            bundle.putString("UNCode", unCode);
            HeroSkinFragment fragment = new HeroSkinFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }

}
