/*
 * Shows one match's result: a header with date, duration, type and kill score, then the players of
 * either the winning or the losing side, picked with two toolbar buttons. A refresh calls
 * MatchResultPresenter.loadMatchResult with the match ID from arguments, and the presenter answers
 * through showResult, loadFailure or showMessage. showResult stores both sides, so the buttons
 * switch between them without a new request, and selectedSide decides which side fills sides. The
 * @BindView fields are filled by the generated binding class and must be bound before initView
 * uses them. Tapping a player opens ContainerActivity for that player's record.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.RecordMatchResult;
import cn.quavolor.palm300heroes.presenter.MatchResultPresenter;
import cn.quavolor.palm300heroes.utils.CollectionUtils;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;
import cn.quavolor.palm300heroes.view.adapter.MatchResultAdapter;
import cn.quavolor.palm300heroes.view.contract.MatchResultView;

import java.util.ArrayList;
import java.util.List;

public class MatchResultFragment extends BaseFragment implements MatchResultView {

    /**
     * -1 marks a missing matchID argument; it is still passed to the presenter unchanged.
     */
    private long matchId = -1L;
    private String name = "";
    // 415 shows the winning side, 844 the losing side
    private int selectedSide = 415;
    /**
     * Null until the first result arrives, then kept so the toolbar buttons can swap sides
     * locally.
     */
    private List<RecordMatchResult.MatchBean.SideBean> winSide;
    private List<RecordMatchResult.MatchBean.SideBean> loseSide;
    /**
     * Backing list for the row adapter; it is only cleared and refilled, never reassigned.
     */
    private List<RecordMatchResult.MatchBean.SideBean> sides = new ArrayList<>();
    private MatchResultPresenter presenter;
    private View headerView;
    private TextView matchDateText;
    private TextView matchTime;
    private TextView matchType;
    private TextView scoreText;
    private LRecyclerViewAdapter wrapperAdapter;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.toolbar_select_1)
    RadioButton toolbarSelect1;
    @BindView(R.id.toolbar_select_2)
    RadioButton toolbarSelect2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    public static MatchResultFragment newInstance(String hero, long matchId) {
        Bundle bundle = new Bundle();
        bundle.putLong("matchID", matchId);
        bundle.putString("name", hero);
        MatchResultFragment fragment = new MatchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void readArguments(Bundle arguments) {
        matchId = arguments.getLong("matchID", -1L);
        name = arguments.getString("name", "");
    }

    @Override
    protected void initView() {
        toolbarSelect1.setText("胜利方");
        toolbarSelect2.setText("失败方");
        // The toolbar becomes the activity's action bar so the up arrow can be shown. Clicking
        // that arrow finishes the activity.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Inflated against rootView to get layout params but not attached; the wrapper adapter
        // adds it as a header. It stays invisible until showResult fills the labels.
        headerView = LayoutInflater.from(context).inflate(R.layout.headview_match_result, rootView, false);
        matchDateText = (TextView) headerView.findViewById(R.id.match_date);
        matchTime = (TextView) headerView.findViewById(R.id.match_time);
        matchType = (TextView) headerView.findViewById(R.id.match_type);
        scoreText = (TextView) headerView.findViewById(R.id.match_bifen);
        headerView.setVisibility(View.INVISIBLE);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        wrapperAdapter = new LRecyclerViewAdapter(new MatchResultAdapter(context, sides, name));
        lRecyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.addHeaderView(headerView);
        // Each result holds both full sides, so there is no further page to load.
        lRecyclerView.setLoadMoreEnabled(false);
        presenter = new MatchResultPresenter(this, this);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMatchResult(matchId);
            }
        });

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's role name becomes both the title and the extra for the record screen.
                RecordMatchResult.MatchBean.SideBean sideBean = sides.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 932);
                bundle.putString("title", sideBean.getRoleName() + "的战绩");
                bundle.putString("extra", sideBean.getRoleName());
                startActivity(ContainerActivity.class, bundle);
            }
        });
    }

    @Override
    protected void lazyLoad(boolean isVisible, boolean isPrepare) {
        // Refreshes only on a prepared pass while no players are shown.
        if (isPrepare && CollectionUtils.isEmpty(sides)) {
            lRecyclerView.refresh();
        }
    }

    @Override
    public void showResult(RecordMatchResult result) {
        RecordMatchResult.MatchBean match = result.getMatch();
        matchDateText.setText("比赛日期  " + match.getMatchDate());
        int time = match.getUsedTime();
        String timeText;
        // Duration is split into minutes and seconds only above 60. For example, 125 gives 2
        // minutes 5 seconds, while exactly 60 stays as 60 seconds.
        if (time > 60) {
            timeText = (time / 60) + "分" + (time % 60) + "秒";
        } else {
            timeText = time + "秒";
        }
        matchTime.setText("比赛用时  " + timeText);
        // Type 1 picks the first label, and every other value gets the second.
        String type = match.getMatchType() == 1 ? "竞技场" : "战场";
        matchType.setText("比赛类型  " + type);
        scoreText.setText(match.getWinSideKill() + " / " + match.getLoseSideKill());
        headerView.setVisibility(View.VISIBLE);
        winSide = match.getWinSide();
        loseSide = match.getLoseSide();
        // Both sides are kept, then only the selected one is copied into sides, and
        // refreshComplete receives that side's size.
        sides.clear();
        if (selectedSide == 415) {
            sides.addAll(winSide);
            lRecyclerView.refreshComplete(winSide.size());
            wrapperAdapter.notifyDataSetChanged();
        } else if (selectedSide == 844) {
            sides.addAll(loseSide);
            lRecyclerView.refreshComplete(loseSide.size());
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void loadFailure() {
        lRecyclerView.refreshComplete(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_result;
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    @OnClick({R.id.toolbar_select_1, R.id.toolbar_select_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_select_1:
                if (!CollectionUtils.isEmpty(winSide)) {
                    selectedSide = 415;
                    sides.clear();
                    sides.addAll(winSide);
                    lRecyclerView.refreshComplete(winSide.size());
                    wrapperAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.toolbar_select_2:
                if (!CollectionUtils.isEmpty(loseSide)) {
                    selectedSide = 844;
                    sides.clear();
                    sides.addAll(loseSide);
                    lRecyclerView.refreshComplete(loseSide.size());
                    wrapperAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
