/*
 * Presenter that only ever reports failure: loadArticle calls loadAdFailure on the attached view
 * right away, and does nothing when iView() returns null.
 */
package cn.quavolor.palm300heroes.presenter

import android.content.Context
import app.matchlist.BasePresenter
import cn.quavolor.palm300heroes.view.contract.ArticleAdView

/** The ad under an article of the older article screen. */
class ArticlePresenter(iView: ArticleAdView, context: Context) : BasePresenter<ArticleAdView, Context>(iView, context) {
    /** No ad SDK serves an ad here (stubs/sdk), so the screen hides the ad's place. */
    fun loadArticle() {
        iView()?.loadAdFailure()
    }
}
