/*
 * Shows the talent list in a three-column grid and opens a detail screen for a tapped talent.
 * setupViews wires up the toolbar, adapter and listeners, creates a TalentPresenter with this
 * activity as its view, and asks it for data. The presenter answers through showTalentList or
 * loadFailure. The talents field is the list the adapter was built around, so updates replace its
 * contents in place rather than reassigning the field.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnNetWorkErrorListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.model.bean.Talent;
import cn.quavolor.palm300heroes.presenter.TalentPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.iview.ITalentView;
import cn.quavolor.palm300heroes.view.adapter.TalentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TalentActivity extends BaseActivity implements ITalentView {

    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TalentPresenter presenter;
    /**
     * Shared with the TalentAdapter created in setupViews; showTalentList clears and refills it,
     * and item clicks index into it.
     */
    private List<Talent> talents = new ArrayList<>();
    private LRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_lrecyclerview;
    }

    @Override
    protected void configWindow(Bundle savedInstanceState) {
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setSlideExit();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        toolbarTitle.setText("天赋技能");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Three columns per row; showTalentList pads each section header with two blank entries so
        // that a header fills a whole row.
        lRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        adapter = new LRecyclerViewAdapter(new TalentAdapter(context, talents));
        lRecyclerView.setAdapter(adapter);
        lRecyclerView.setLoadMoreEnabled(false);
        presenter = new TalentPresenter(this, this);

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and the network-error reload both call loadTalents(true); the first load
                // at the end of setupViews passes false.
                presenter.loadTalents(true);
            }
        });

        lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                presenter.loadTalents(true);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Talent talent = talents.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("picture", talent.getPicture());
                bundle.putString("name", talent.getName());
                bundle.putString("recommend", talent.getRecommend());
                bundle.putString("belongTo", talent.getBelongTo());
                bundle.putString("skill", talent.getSkill());
                // Level is passed as a string because TalentDetailActivity reads every value with
                // getString.
                bundle.putString("level", String.valueOf(talent.getLevel()));
                startActivity(TalentDetailActivity.class, bundle);
            }
        });
        presenter.loadTalents(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    @Override
    public void showTalentList(List<Talent> mTalents) {
        // Section headers, each padded with blank entries to fill a grid row
        Talent functionHeader = new Talent();
        functionHeader.setType("T");
        functionHeader.setName("功能专精");
        // Modifies the list the presenter passed in, before copying it into talents.
        mTalents.add(0, functionHeader);
        Talent talent = new Talent();
        talent.setType("T");
        talent.setName("");
        // The same blank object fills both padding slots; only its type and empty name are set.
        mTalents.add(1, talent);
        mTalents.add(2, talent);
        Talent attackHeader = new Talent();
        attackHeader.setType("T");
        attackHeader.setName("攻击专精");
        // Indices count the entries already inserted. After the three at 0–2, positions 3–17 hold
        // the first 15 talents, so the second header row lands at 18–20 and the next 15 talents
        // sit at 21–35 before the third header at 36. Insertion at 36 needs at least 30 talents in
        // the received list, otherwise add throws IndexOutOfBoundsException; with 45 talents the
        // final list has 54 entries.
        mTalents.add(18, attackHeader);
        Talent talent1 = new Talent();
        talent1.setType("T");
        talent1.setName("");
        mTalents.add(19, talent1);
        mTalents.add(20, talent1);
        Talent defenseHeader = new Talent();
        defenseHeader.setType("T");
        defenseHeader.setName("防御专精");
        mTalents.add(36, defenseHeader);
        Talent talent2 = new Talent();
        talent2.setType("T");
        talent2.setName("");
        mTalents.add(37, talent2);
        mTalents.add(38, talent2);
        talents.clear();
        talents.addAll(mTalents);
        // The item count given here includes the nine inserted header and padding entries.
        lRecyclerView.refreshComplete(talents.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure() {
        // Ends the refresh state with zero items and leaves the list already shown unchanged.
        lRecyclerView.refreshComplete(0);
    }
}
