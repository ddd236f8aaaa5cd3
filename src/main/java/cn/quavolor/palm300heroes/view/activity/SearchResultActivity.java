/*
 * Shows search results for one search type under a toolbar. readArguments reads type, searchText
 * and extras from the bundle. setupViews then sets the title from type and searchText and calls
 * loadFragment, which puts a MatchListFragment into fragment_content for type 0. Any other type
 * only shows a toast and leaves the content area empty.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import app.image.ToastUtils;
import cn.quavolor.palm300heroes.view.fragment.MatchListFragment;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * -1 marks a bundle without "type"; with no bundle at all it stays at the int default 0.
     */
    private int type;
    private String searchText;
    private String extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void configWindow(Bundle savedInstanceState) {
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setSlideExit();
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // A null bundle skips every read, leaving type 0 and searchText null, so setupViews still
        // takes the type-0 path.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", -1);
            searchText = savedInstanceState.getString("searchText", "");
            extras = savedInstanceState.getString("extras", "");

            // Only a missing "type" is rejected; an empty searchText is accepted and handled in
            // setupViews.
            if (type == -1) {
                ToastUtils.showShortToast("获取类型异常！");
                finish();
            }

        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For type 0 and searchText "abc" the title is "abc" plus a fixed suffix; other types show
        // searchText as it stands.
        switch (type) {
            case 0:
                toolbarTitle.setText(String.valueOf(searchText + "的战绩"));
                break;
            default:
                toolbarTitle.setText(searchText);
                break;
        }

        // Checked after the switch, so an empty or null searchText replaces either title with
        // fixed text. A null searchText in the type-0 case first builds "null" plus the suffix,
        // which this line then overwrites.
        if (TextUtils.isEmpty(searchText)) {
            toolbarTitle.setText("搜索结果");
        }

        loadFragment(type);
    }

    private void loadFragment(int type) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only type 0 adds a fragment; for other types the transaction is still committed, with no
        // change.
        switch (type) {
            case 0:
                // searchText is passed as it stands, so it may be null when no bundle was read.
                transaction.replace(R.id.fragment_content, MatchListFragment.Companion.newInstance(searchText));
                break;
            default:
                ToastUtils.showShortToast("未知类型！");
                break;
        }
        transaction.commit();
    }

}
