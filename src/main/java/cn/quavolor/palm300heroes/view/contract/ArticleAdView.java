/*
 * Callbacks for the article's ad; of these, ArticlePresenter calls only loadAdFailure, and always
 * right away.
 */
package cn.quavolor.palm300heroes.view.contract;

import com.qq.e.ads.nativ.NativeExpressADView;

/** The older article screen's ad under the article. */
public interface ArticleAdView {
    void showAd(NativeExpressADView ad);

    void loadAdFailure();

    void onAdClosed();
}
