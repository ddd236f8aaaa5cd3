package cn.quavolor.palm300heroes.view.activity;

import a.a.e.a_2;
import a.a.e.d.c_2;
import a.a.e.i.a.d_2;
import a.a.e.i.a.g_2;
import a.a.e.i.a.h_2;
import a.a.e.i.a.k;
import a.a.e.i.b.p;
import a.a.e.i.e.f_2;
import a.a.e.i.f.ma;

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
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.model.entity.SearchHistory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面
 */

public final class SearchActivity extends BaseActivity implements f_2 {

    /**
     * This type value switches the screen to player record search.
     */
    public final static int TYPE_RECORD_MATCH = 932;

    public final static class Companion {

        public Companion() {
        }

        public Companion(d.f.b.g_2 defaultConstructorMarker) {
            this();
        }
    }

    public final static Companion Companion = new Companion(null);

    public final ArrayList<SearchHistory> searchHistory = new ArrayList<>();

    public p adapter;

    public int type;

    public final ma presenter = new ma(this, this);

    /**
     * Static accessors let helper classes outside this one read and set these fields.
     */
    public static final p access$getAdapter$p(SearchActivity activity) {
        return activity.adapter;
    }

    public static final void access$setAdapter$p(SearchActivity activity, p adapter) {
        activity.adapter = adapter;
    }

    public static final void access$setMContext$p(SearchActivity activity, Context context) {
        activity.p(context);
    }

    public static final void access$setType$p(SearchActivity activity, int type) {
        activity.type = type;
    }

    @Override
    public int Ma() {
        return R.layout.activity_search;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setSlideExit();

    }

    /**
     * type is restored under the key "type". It falls back to 0, which is not record mode, so the
     * default layout is used.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    public void Ga() {
        super.Ga();
        ((ImageView) _$_findCachedViewById(a_2.toolbar_back)).setOnClickListener(new g_2(this));
        ((Button) _$_findCachedViewById(a_2.bt_submit)).setOnClickListener(new h_2(this));
        // Only record-match mode changes the title and the input hint.
        if (type == TYPE_RECORD_MATCH) {
            TextView historyTextTitle = (TextView) _$_findCachedViewById(a_2.historyTextTitle);
            Intrinsics.checkNotNullExpressionValue(historyTextTitle, "historyTextTitle");
            historyTextTitle.setText("历史查询");
            EditText toolbar_search_edit = (EditText) _$_findCachedViewById(a_2.toolbar_search_edit);
            Intrinsics.checkNotNullExpressionValue(toolbar_search_edit, "toolbar_search_edit");
            toolbar_search_edit.setHint("玩家名称");
        }
        ((ImageView) _$_findCachedViewById(a_2.delete)).setOnClickListener(new a.a.e.i.a.j(this));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(a_2.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // History entries are shown in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(Ja(), 3, GridLayoutManager.VERTICAL, false));
        // The adapter holds this same list. showList refills it in place, so the field must never
        // be given a new list object.
        adapter = new p(Ja(), searchHistory);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(a_2.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(adapter);
        adapter.setOnItemClickListener(new d_2(this));
        adapter.setOnItemLongClickListener(new a.a.e.i.a.f_2(this));
        // The history load runs after the adapter is set, because showList calls
        // adapter.notifyDataSetChanged() and needs it in place.
        presenter.L(type);
        ((EditText) _$_findCachedViewById(a_2.toolbar_search_edit)).setOnKeyListener(new k(this));
    }

    public final void Na() {
        EditText toolbar_search_edit = (EditText) _$_findCachedViewById(a_2.toolbar_search_edit);
        Intrinsics.checkNotNullExpressionValue(toolbar_search_edit, "toolbar_search_edit");
        String key = toolbar_search_edit.getText().toString();
        // An empty query only shows a message. A non-empty query opens ContainerActivity only in
        // record-match mode and does nothing in any other mode.
        if (key.length() == 0) {
            showMessage("请输入要搜索的内容！");
        } else if (type == TYPE_RECORD_MATCH) {
            Bundle bundle = new Bundle();
            // The title is the player name followed by 的战绩, e.g. the input "abc" gives "abc的战绩".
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
        f_2.a_2.b(this);
    }

    @Override
    public void closeLoading() {
        f_2.a_2.a(this);

    }

    @Override
    public void showList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Clearing and then adding keeps the list instance the adapter was built with.
        searchHistory.clear();
        searchHistory.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        LinearLayout searchRootView = (LinearLayout) _$_findCachedViewById(a_2.searchRootView);
        Intrinsics.checkNotNullExpressionValue(searchRootView, "searchRootView");
        c_2.a(msg, searchRootView, false, 2, null);
    }


    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * Each view is looked up once and then served from the map. Call _$_clearFindViewByIdCache if
     * the layout is replaced, or stale views will be returned.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) _$_findViewCache = new HashMap();
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

}
