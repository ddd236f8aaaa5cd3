/*
 * Runs a search screen that lists past queries in a three-column grid. SearchPresenter loads,
 * adds, deletes and clears history for the current type and hands the result back through
 * showList. The type is taken from the saved state or set through the static accessor, and
 * setupViews and Na branch on it. In TYPE_RECORD_MATCH mode, a search is recorded and opens
 * ContainerActivity with that player name. Views are fetched through a lazily built id-to-view
 * cache.
 */
package cn.quavolor.palm300heroes.view.activity;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.model.entity.SearchHistory;
import cn.quavolor.palm300heroes.presenter.SearchPresenter;
import cn.quavolor.palm300heroes.view.adapter.SearchAdapter;
import cn.quavolor.palm300heroes.view.iview.ISearchView;
import android.view.KeyEvent;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面
 */

public final class SearchActivity extends BaseActivity implements ISearchView {

    /**
     * Marks the player-record search mode, and Na only launches a search when type equals this
     * value.
     */
    public final static int TYPE_RECORD_MATCH = 932;

    public final static class Companion {

        public Companion() {
        }

    }

    public final static Companion Companion = new Companion();

    /**
     * The adapter is built on this list, and showList refills it in place instead of replacing the
     * reference.
     */
    public final ArrayList<SearchHistory> searchHistory = new ArrayList<>();
    /** The views that the screen's ButterKnife binding fills. */
    public EditText toolbarSearchEdit;
    public RecyclerView recyclerView;
    public LinearLayout rootView;

    public SearchAdapter adapter;

    public int type;

    /**
     * The activity is passed twice, and the presenter is created at construction time before any
     * view exists.
     */
    public final SearchPresenter presenter = new SearchPresenter(this, this);

    /**
     * Static accessors that read or write the adapter, the inherited context and type fields from
     * outside the class.
     */
    public static final SearchAdapter access$getAdapter$p(SearchActivity activity) {
        return activity.adapter;
    }

    public static final void access$setAdapter$p(SearchActivity activity, SearchAdapter adapter) {
        activity.adapter = adapter;
    }

    public static final void access$setMContext$p(SearchActivity activity, Context context) {
        activity.context = context;
    }

    public static final void access$setType$p(SearchActivity activity, int type) {
        activity.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void configWindow(Bundle savedInstanceState) {
        super.configWindow(savedInstanceState);
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setSlideExit();

    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Without saved state, type keeps its current value, which is 0 unless set through
        // access$setType$p.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ((ImageView) findCachedViewById(R.id.toolbar_back)).setOnClickListener(this::onViewClicked);
        ((Button) findCachedViewById(R.id.bt_submit)).setOnClickListener(this::onViewClicked);
        if (type == TYPE_RECORD_MATCH) {
            TextView historyTextTitle = (TextView) findCachedViewById(R.id.historyTextTitle);
            historyTextTitle.setText("历史查询");
            EditText toolbar_search_edit = (EditText) findCachedViewById(R.id.toolbar_search_edit);
            toolbar_search_edit.setHint("玩家名称");
        }
        ((ImageView) findCachedViewById(R.id.delete)).setOnClickListener(this::onViewClicked);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        // Uses 3 columns with vertical scrolling and no reversed layout.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapter = new SearchAdapter(context, searchHistory);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView2.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, id) -> {
            // A tapped entry is searched again.
            ((EditText) findCachedViewById(R.id.toolbar_search_edit)).setText(searchHistory.get(position).getText());
            Na();
        });
        // A long press removes that single entry through the presenter, which is expected to
        // report back through showList. Returning true reports the press as handled.
        adapter.setOnItemLongClickListener((view, position, id) -> {
            presenter.deleteHistory(searchHistory.get(position));
            return true;
        });
        // Must run after adapter is assigned, because showList calls adapter.notifyDataSetChanged
        // and would fail on a null adapter if the presenter answered at once.
        presenter.loadHistory(type);
        ((EditText) findCachedViewById(R.id.toolbar_search_edit)).setOnKeyListener((view, keyCode, event) -> {
            // Enter sends both a down and an up event. Acting only on the up event gives one
            // search per press, and returning false for other keys lets normal typing through.
            if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) return false;
            Na();
            return true;
        });
    }

    /** The bar's back, the search button and the history's delete. */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.bt_submit) {
            Na();
        } else if (id == R.id.delete) {
            // Clears only the history stored for the current type.
            presenter.clearHistory(type);
        }
    }

    public final void Na() {
        EditText toolbar_search_edit = (EditText) findCachedViewById(R.id.toolbar_search_edit);
        String key = toolbar_search_edit.getText().toString();
        // Only a truly empty field is rejected, so input made only of spaces still goes through.
        if (key.length() == 0) {
            showMessage("请输入要搜索的内容！");
        } else if (type == TYPE_RECORD_MATCH) {
            presenter.addHistory(type, key);
            Bundle bundle = new Bundle();
            // For example, the key "abc" gives the title "abc的战绩".
            bundle.putString("title", key + "的战绩");
            bundle.putString("name", key);
            bundle.putInt("type", TYPE_RECORD_MATCH);
            bundle.putInt("from", 0);
            bundle.putBoolean("showToolbar", true);
            startActivity(ContainerActivity.class, bundle);
        }
    }

    @Override
    public void loadFailure() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showList(List list) {
        // Clears and refills the list in place so the adapter holding the same list sees the new
        // entries.
        searchHistory.clear();
        searchHistory.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        LinearLayout searchRootView = (LinearLayout) findCachedViewById(R.id.searchRootView);
        SnackbarUtils.showSnackbar(searchRootView, msg, false);
    }


    /**
     * Maps boxed view ids to views and is created on first lookup.
     */
    public HashMap viewCache;

    public void clearFindViewByIdCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Each view is looked up once and then served from the map. Call clearFindViewByIdCache if
     * the layout is replaced, or stale views will be returned.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(i);
        // A null lookup result is stored but still reads back as null, so ids missing from the
        // layout are searched again on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

}
