/*
 * Callbacks for the older news screen, which loads three things independently. The banners arrive
 * through showBanners or onBannerLoadFailed, and a native express ad view arrives through
 * showBannerAd or onBannerADLoadFailed. The news list arrives through showNews, followed by
 * finishLoadingNews.
 */
package cn.quavolor.palm300heroes.view.iview;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.News;
import cn.quavolor.palm300heroes.model.bean.NewsBanner;

/** The older news screen: banners (and a banner ad), then the latest news. */
public interface NewsView extends MessageView {
    void showBanners(List<? extends NewsBanner> banners);

    void onBannerLoadFailed();

    void showBannerAd(NativeExpressADView adView);

    void onBannerADLoadFailed();

    void showNews(List<? extends News> newsList);

    void finishLoadingNews();
}
