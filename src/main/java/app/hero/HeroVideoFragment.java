/*
 * Shows videos in a RecyclerView inside a NestedScrollView and loads them page by page as the user
 * scrolls to the bottom. onViewCreated sets up the toolbar, builds the list, gets the
 * activity-scoped HeroDataViewModel, observes its video LiveData and requests page 1. Scrolling to
 * the bottom shows the loading footer and requests the next page; each delivered page is appended
 * to dataList and hides the footer again. The footer's visibility serves as the in-flight flag,
 * and a page shorter than pageSize sets allLoaded, which stops further requests.
 */
package app.hero;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.GameVideo;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;

import app.listener.ItemClickListener;
import app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of videos for one hero, given by the "heroId" and "heroName" arguments. Without a
 * heroId (type 20, "游戏视频") it lists the videos of all heroes.
 */
@StabilityInferred(parameters = 0)
public final class HeroVideoFragment extends Fragment {
    public static final Companion Companion = new Companion();
    public HeroDataViewModel heroDataViewModel;
    public VideoAdapter adapter;
    /**
     * Set once a page shorter than pageSize arrives, and never reset here.
     */
    public boolean allLoaded;
    public int heroId;
    public final ArrayList<GameVideo> dataList = new ArrayList<>();
    /**
     * Last requested page, starting at 1. It is raised before each further request and lowered
     * again when handling a page throws.
     */
    public int page = 1;
    public int pageSize = 10;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The bundle may carry "heroId" and "heroName". Without an id the screen lists all
         * videos.
         */
        public final HeroVideoFragment newInstance(Bundle bundle) {
            HeroVideoFragment fragment = new HeroVideoFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Needs the inflated view, because it finds the list, the footer and the scroll view through
     * getView, so it runs from onViewCreated.
     */
    public final void initRecyclerView() {
        this.adapter = new VideoAdapter(this.dataList);
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Context context = HeroVideoFragment.this.requireContext();
                GameVideo gameVideo = HeroVideoFragment.this.dataList.get(position);
                companion.launchVideo(context, gameVideo);
            }
        });
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.hvRV));
        recyclerView.setAdapter(this.adapter);
        // 16dp converted to pixels; SpacingDecoration turns it into side margins and half-size
        // vertical gaps.
        int spaceSize = DensityUtils.Instance.dpToPx(16.0f);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.hvRV))).addItemDecoration(new SpacingDecoration(spaceSize));
        View view3 = getView();
        ((LinearLayout) (view3 == null ? null : view3.findViewById(R.id.loadMoreViewContainer))).setVisibility(View.INVISIBLE);
        View view4 = getView();
        ((NestedScrollView) (view4 == null ? null : view4.findViewById(R.id.hvNSV))).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(this, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public static final void onNestedScrollChanged(HeroVideoFragment fragment, NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom check, for example: content 2000px, viewport 800px and scrollY 1200 count as the
        // bottom, since 2000 <= 800 + 1200.
        // Scrolled to the bottom: show the loading footer and request the next page, unless the
        // footer shows that a page is still loading
        View view = fragment.getView();
        if (!fragment.allLoaded && nestedScrollView != null && nestedScrollView.getChildAt(0).getHeight() <= nestedScrollView.getHeight() + scrollY
                && ((LinearLayout) view.findViewById(R.id.loadMoreViewContainer)).getVisibility() != 0) {
            ((LinearLayout) (view == null ? null : view.findViewById(R.id.loadMoreViewContainer))).setVisibility(View.VISIBLE);
            // The pre-increment stores the new page before the request, so page 1 becomes 2 and
            // page 2 is loaded.
            fragment.heroDataViewModel.loadHeroVideos(fragment.heroId, ++fragment.page);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A missing bundle or key leaves heroId at 0, and that value is passed to every video
        // request.
        this.heroId = arguments == null ? 0 : arguments.getInt("heroId");
        return inflater.inflate(R.layout.fragment_hero_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                // The toolbar is found in the activity and installed as its action bar, with an up
                // arrow and no default title, because the title goes in toolbarTitle.
                appCompatActivity.setSupportActionBar((Toolbar) appCompatActivity.findViewById(R.id.toolbar));
                ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setDisplayShowTitleEnabled(false);
                }
                ((Toolbar) appCompatActivity.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onToolbarNavigationClick(appCompatActivity, v));
            }
            View view2 = getView();
            TextView textView = (TextView) ((Toolbar) (view2 == null ? null : view2.findViewById(R.id.toolbar))).findViewById(R.id.toolbarTitle);
            Bundle arguments = getArguments();
            String string = arguments == null ? null : arguments.getString("heroName");
            if (string == null) {
                // Without a hero the screen lists all heroes' videos: the game videos.
                string = "游戏视频";
            }
            textView.setText(string);
            initRecyclerView();
            // Scoped to the activity, so fragments of the same activity share this view model and
            // its video LiveData.
            this.heroDataViewModel = new ViewModelProvider(requireActivity()).get(HeroDataViewModel.class);
            // Observed with the view's lifecycle, so updates stop when the view is destroyed. The
            // adapter built by initRecyclerView must already exist when results arrive.
            this.heroDataViewModel.getHeroVideos().observe(getViewLifecycleOwner(), hvList -> onHeroVideosLoaded(this, hvList));
            this.heroDataViewModel.loadHeroVideos(this.heroId, this.page);
        }
    }

    public static final void onToolbarNavigationClick(AppCompatActivity activity, View v) {
        activity.finish();
    }

    /**
     * Appends a delivered page and notifies only the inserted range. With 10 rows shown and 4
     * arriving, it calls notifyItemRangeInserted(10, 4), and since 4 < 10 it marks everything
     * loaded.
     */
    public static final void onHeroVideosLoaded(HeroVideoFragment fragment, List hvList) {
        try {
            if (!hvList.isEmpty()) {
                int startPosition = fragment.dataList.size();
                fragment.dataList.addAll(hvList);
                fragment.adapter.notifyItemRangeInserted(startPosition, hvList.size());
            }
            // A page of exactly pageSize items keeps paging open, so one more request is made, and
            // only an empty or short reply ends it.
            if (hvList.size() < fragment.pageSize) {
                fragment.allLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rolls page back so the next scroll to the bottom asks for the same page again.
            fragment.page--;
        } catch (Throwable th) {
            // Catches throwables that are not Exceptions, hides the footer and rethrows, so the
            // scroll trigger is not left blocked.
            View view = fragment.getView();
            ((LinearLayout) (view == null ? null : view.findViewById(R.id.loadMoreViewContainer))).setVisibility(View.INVISIBLE);
            throw th;
        }
        // Hiding the footer after a normal delivery re-enables the scroll trigger for the next
        // page.
        View view2 = fragment.getView();
        ((LinearLayout) (view2 == null ? null : view2.findViewById(R.id.loadMoreViewContainer))).setVisibility(View.INVISIBLE);
    }
}
