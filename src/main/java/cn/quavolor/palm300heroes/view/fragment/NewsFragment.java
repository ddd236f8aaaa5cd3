/*
 * Shows a news list with a header that holds a banner carousel and a four-item menu, all in one
 * LRecyclerView. A pull to refresh clears the banner page lists and asks the presenter for banners
 * and news. showBanners fills the carousel and then requests a banner ad, which showBannerAd
 * inserts as the first page. showNews replaces the list and adds a closing "more" entry that opens
 * the full news list. Taps on links containing "/details/" open NewsWebViewActivity, and other
 * links open WebViewActivity.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.mvp.utils.Logger;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.kBase.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.News;
import cn.quavolor.palm300heroes.model.bean.NewsBanner;
import cn.quavolor.palm300heroes.presenter.NewsPresenter;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.activity.ContainerActivity;
import cn.quavolor.palm300heroes.view.activity.NewsWebViewActivity;
import cn.quavolor.palm300heroes.view.activity.SearchActivity;
import cn.quavolor.palm300heroes.view.activity.TalentActivity;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;
import cn.quavolor.palm300heroes.view.adapter.NewsAdapter;
import cn.quavolor.palm300heroes.view.iview.NewsView;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class NewsFragment extends BaseFragment implements NewsView {
    private final ArrayList<News> newsList = new ArrayList<>();
    private LRecyclerViewAdapter adapter;
    private BGABanner banner;
    /**
     * menuTitles and menuIcons are parallel arrays, read by index against the views array built in
     * initView. Their order must stay record, hostrank, fightSkill, talent.
     */
    private final String[] menuTitles = new String[]{"战绩查询", "榜单查看", "战斗技能", "天赋技能"};
    private final int[] menuIcons = new int[]{R.drawable.ic_search_red, R.drawable.ic_rank, R.drawable.ic_fight_skill, R.drawable.ic_talent};

    private final NewsPresenter presenter = new NewsPresenter(this, this);
    /**
     * bannerList, bannerImages, bannerTitles and bannerViews are kept parallel: index i in each
     * describes the same carousel page. Any insert has to touch all four, or banner clicks map to
     * the wrong entry.
     */
    private final ArrayList<NewsBanner> bannerList = new ArrayList<>();         // banner 数据源列表
    private final ArrayList<String> bannerImages = new ArrayList<>();       // banner 图片列表
    private final ArrayList<String> bannerTitles = new ArrayList<>();       // banner 标题列表

    private final ArrayList<View> bannerViews = new ArrayList<>();            // banner 视图


    @Override
    protected void initView() {
        // 配置 Banner 试图
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.headview_news,
                (LinearLayout) findCachedViewById(R.id.rootView), false);
        banner = headView.findViewById(R.id.banner_guide_content);
        
        banner.setAdapter(new GlideImageLoader<>(banner));
        banner.setDelegate(new BGABanner.Delegate<View, Object>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (itemView instanceof ImageView) {
                    // position is the carousel page index, which matches bannerList because the ad
                    // is inserted at 0 in every list. The ad page is not an ImageView, so its
                    // empty NewsBanner is never read here.
                    NewsBanner newsBanner = bannerList.get(position);
                    String url = newsBanner.getUrl();

                    if (url.contains("/details/")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "资讯详情");
                        // Links containing "/details/" go to NewsWebViewActivity with type 884,
                        // the same pairing used for list clicks.
                        bundle.putInt("type", 884);
                        startActivity(NewsWebViewActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 340);
                        bundle.putString("url", url);
                        bundle.putString("title", "资讯详情");
                        startActivity(WebViewActivity.class, bundle);
                    }

                }
            }
        });

        // 配置 menu
        headView.findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(SearchActivity.class, bundle);
            }
        });
        headView.findViewById(R.id.hostrank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 564);
                bundle.putString("title", "服务器排行榜");
                // The extra is passed as the string "445", not as an int.
                bundle.putString("extra", String.valueOf(445));
                startActivity(ContainerActivity.class, bundle);
            }
        });
        headView.findViewById(R.id.fightSkill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 555);
                bundle.putString("title", "战斗技能");
                bundle.putString("extra", "");
                startActivity(ContainerActivity.class, bundle);
            }
        });

        headView.findViewById(R.id.talent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TalentActivity.class);
            }
        });

        View[] views = new View[]{headView.findViewById(R.id.record),
                headView.findViewById(R.id.hostrank),
                headView.findViewById(R.id.fightSkill),
                headView.findViewById(R.id.talent)};


        // i indexes views, menuIcons and menuTitles together, so all three must have the same
        // length (four here).
        for (int i = 0, length = views.length; i < length; i++) {
            View menuView = views[i];
            ImageView menuImg = menuView.findViewById(R.id.menu_img);
            TextView menuText = menuView.findViewById(R.id.menu_text);

            menuImg.setImageResource(menuIcons[i]);
            menuText.setText(menuTitles[i]);
        }


        adapter = new LRecyclerViewAdapter(new NewsAdapter(getContext(), newsList));
        adapter.addHeaderView(headView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                News news = newsList.get(position);
                // This matches only the closing entry that showNews adds, where both URL and type
                // are "allNews". It is checked first because that URL contains no "/details/".
                if (Objects.equals(news.getNewsUrl(), "allNews") && Objects.equals(news.getNewsType(), "allNews")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 858);
                    startActivity(ContainerActivity.class, bundle);
                } else if (news.getNewsUrl().contains("/details/")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", news.getNewsUrl());
                    bundle.putString("title", news.getNewsTitle());
                    bundle.putInt("type", 884);
                    startActivity(NewsWebViewActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", news.getNewsTitle());
                    bundle.putString("url", news.getNewsUrl());
                    bundle.putInt("type", 340);
                    startActivity(WebViewActivity.class, bundle);
                }
            }
        });
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(lRecyclerView.getContext(), OrientationHelper.VERTICAL, false));
        lRecyclerView.setAdapter(adapter);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because showBanners appends to these lists; without it,
                // pages would repeat on every refresh. The two loads are started back to back, and
                // this code does not fix the order in which their callbacks arrive.
                bannerViews.clear();
                bannerImages.clear();
                bannerTitles.clear();
                presenter.loadBanners();
                presenter.loadNews();
            }
        });
    }

    @Override
    protected void lazyLoad(boolean isVisible, boolean isFirstVisible) {
        // Loads only on first visibility and only while the list is empty, so coming back to the
        // tab does not reload.
        if (isFirstVisible && newsList.isEmpty()) {
            LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
            lRecyclerView.refresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The snackbar is anchored to the cached rootView.
        SnackbarUtils.showSnackbar(findCachedViewById(R.id.rootView), msg, false);
    }


    @Override
    public void showBanners(final List<? extends NewsBanner> bannerListInfo) {
        // bannerList is replaced here, while the other three lists are only appended to. This
        // relies on onRefresh having cleared them, which keeps all four the same length.
        bannerList.clear();
        bannerList.addAll(bannerListInfo);

        for (NewsBanner newsBanner : bannerListInfo) {
            // One fresh ImageView per banner. GlideImageLoader later loads that banner's image URL
            // into it.
            ImageView imageView = new ImageView(getContext());
            bannerViews.add(imageView);
            bannerImages.add(newsBanner.getImage());
            bannerTitles.add(newsBanner.getTitle());
        }

        // An empty response leaves the carousel untouched and requests no ad.
        if (!bannerViews.isEmpty() && !bannerImages.isEmpty() && !bannerTitles.isEmpty()) {
            banner.setData(bannerViews, bannerImages, bannerTitles);
            // The ad is requested only after real pages exist, so showBannerAd can put it in front
            // of them.
            presenter.loadBannerAD();
        }
    }

    @Override
    public void onBannerLoadFailed() {
        String TAG = getTAG();
        Logger.INSTANCE.debug(TAG, getTAG() + " -> loadBannerFailure");
    }

    @Override
    public void showNews(List<? extends News> newsList) {
        // A closing "more news" entry is built with "allNews" in both URL and type, which the item
        // click handler recognises.
        News news = new News();
        news.setContent("");
        news.setNewsDate("");
        news.setNewsImage("");
        news.setNewsTitle("更多资讯");
        news.setNewsType("allNews");
        news.setNewsUrl("allNews");
        this.newsList.clear();
        this.newsList.addAll(newsList);
        // Adding it last keeps it as the final row after the real news items.
        this.newsList.add(news);

        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // Here newsList is the parameter, so the count includes the extra entry: 10 fetched items
        // are reported as 11.
        lRecyclerView.refreshComplete(newsList.size() + 1);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void finishLoadingNews() {
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        // Ends the refresh with zero items, so the refresh indicator stops even when no news list
        // is shown.
        lRecyclerView.refreshComplete(0);
    }

    @Override
    public void onBannerADLoadFailed() {
        String TAG = getTAG();
        Logger.INSTANCE.debug(TAG, getTAG() + " -> loadBannerADFailure");
    }

    @Override
    public void showBannerAd(NativeExpressADView adView) {
        String TAG = getTAG();
        Logger.INSTANCE.debug(TAG, getTAG() + " -> showBannerAD");

        // A null ad leaves the lists unchanged, but the carousel data is still set again below.
        if (adView != null) {
            NewsBanner newsBanner = new NewsBanner();
            // Placeholder " " strings and an empty NewsBanner keep all four lists aligned with the
            // ad view at index 0. For example, three banners become four pages, and the first real
            // banner moves to position 1.
            bannerImages.add(0, " ");
            bannerTitles.add(0, " ");
            bannerList.add(0, newsBanner);
            bannerViews.add(0, adView);
        }

        if (!bannerViews.isEmpty() && !bannerImages.isEmpty() && !bannerTitles.isEmpty()) {
            banner.setData(bannerViews, bannerImages, bannerTitles);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The banner lists are emptied along with the view, so a recreated view starts with no
        // stale pages.
        bannerViews.clear();
        bannerList.clear();
        bannerTitles.clear();
        bannerImages.clear();
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        if (cachedViews != null) cachedViews.clear();
    }

    private HashMap cachedViews;

    @Override
    public View findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View)this.cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(viewId);
            this.cachedViews.put(Integer.valueOf(viewId), view);
            return view;
        }
        return view;
    }

    /**
     * Single static holder, reached as NewsFragment.Companion, that exposes the factory.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns a new fragment with no arguments set.
         */
        public final NewsFragment newInstance() {
            return new NewsFragment();
        }

        /**
         * The private constructor means the static Companion field is the only instance.
         */
        private Companion(){

        }

    }



}
