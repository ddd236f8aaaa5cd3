/*
 * Displays one hero's detail data in a pull-to-refresh LRecyclerView whose header view holds the
 * picture, stat lines, background text and prices. The hero code goes from createInstance through
 * the argument bundle into readArguments, and initView then builds the header, adapter and refresh
 * listener. The first load is requested from lazyLoad, and refreshes use the same presenter with a
 * true flag. The HeroDetailView callbacks either fill the header or just stop the refresh
 * indicator. headView is lateinit, so initView must run before showHeroDetail, and pictureUrl is
 * shared with the picture click listener.
 */
package cn.quavolor.palm300heroes.view.fragment

import network.ApiClient
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.base.BaseFragment
import cn.quavolor.palm300heroes.presenter.HeroDetailPresenter
import cn.quavolor.palm300heroes.model.bean.HeroDetail
import app.image.ImageUtils
import app.image.SnackbarUtils
import cn.quavolor.palm300heroes.view.iview.HeroDetailView
import cn.quavolor.palm300heroes.view.adapter.HeroDataAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HeroDataFragment : BaseFragment(), HeroDetailView {

    companion object {
        /**
         * The code is kept only in the arguments bundle, under the same key that readArguments
         * reads back, so it survives fragment recreation.
         */
        fun createInstance(UNCode: String): HeroDataFragment {
            val bundle = Bundle()
            bundle.putString("heroUNCode", UNCode)
            val fragment = HeroDataFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays empty if the bundle is null, and the presenter is then asked with an empty code.
     */
    private var heroUNCode: String = ""
    private lateinit var headView: View
    private val presenter: HeroDetailPresenter
    /**
     * Set only by a successful showHeroDetail, so lazyLoad stops requesting once data has arrived.
     */
    private var dataLoaded: Boolean = false
    /**
     * Built in showHeroDetail and read by PictureClickListener at click time, so a tap opens the
     * most recently loaded picture.
     */
    private var pictureUrl = ""

    init {
        presenter = HeroDetailPresenter(this, this)
    }

    override fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            heroUNCode = bundle.getString("heroUNCode", "")
        }
    }

    override fun initView() {
        // The root view only supplies layout params; attachToRoot is false because the header is
        // attached through addHeaderView below.
        headView = LayoutInflater.from(context)
                .inflate(R.layout.hero_detail_data, view?.findViewById<LinearLayout>(R.id.rootView), false)
        val adapter = HeroDataAdapter(context)
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        lRecyclerViewAdapter.addHeaderView(headView)

        val lRecyclerView = view!!.findViewById<LRecyclerView>(R.id.lRecyclerView)
        lRecyclerView.layoutManager = LinearLayoutManager(lRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        lRecyclerView.adapter = lRecyclerViewAdapter
        // With load-more off, the list only reloads through the refresh listener.
        lRecyclerView.setLoadMoreEnabled(false)

        // A pull refresh passes true, while the first lazy load passes false.
        lRecyclerView.setOnRefreshListener { presenter.loadHeroDetail(heroUNCode, true) }

        // hidden until the hero detail has been loaded
        val heroRootView = headView.findViewById<LinearLayout>(R.id.heroRootView)
        heroRootView.visibility = View.INVISIBLE

        // The listener reads pictureUrl when clicked rather than capturing it now, so later
        // refreshes are reflected.
        headView.findViewById<View>(R.id.heroPicture).setOnClickListener(PictureClickListener(headView, this))
    }

    override fun lazyLoad(isVisible: Boolean, isFirstVisible: Boolean) {
        // Loads only the first time the fragment becomes visible and ignores isVisible; dataLoaded
        // prevents a repeat after a successful load.
        if (isFirstVisible && !dataLoaded) {
            presenter.loadHeroDetail(heroUNCode, false)
        }
    }

    override fun showHeroDetail(heroDetail: HeroDetail) {
        val lRecyclerView = view!!.findViewById<LRecyclerView>(R.id.lRecyclerView)
        // Ends the refresh indicator for both pull refreshes and the initial load.
        lRecyclerView.refreshComplete(0)
        // The picture path is URI-encoded before it is appended, so slashes, spaces or non-ASCII
        // characters in it are escaped; the result then goes through ApiClient.serverUrl.
        pictureUrl = ApiClient.serverUrl("http://images.example/picture/" + Uri.encode(heroDetail.pictureUrl))
        dataLoaded = true
        val heroRootView = headView.findViewById<LinearLayout>(R.id.heroRootView)
        heroRootView.visibility = View.VISIBLE
        // The memory cache is skipped and only the original data is cached on disk, so each show
        // decodes the picture again.
        Glide.with(activity as FragmentActivity)
                .load(pictureUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop().into(headView.findViewById<ImageView>(R.id.heroPicture))
        headView.findViewById<TextView>(R.id.heroHealthValue).text = "生命值：" + heroDetail.healthValue
        headView.findViewById<TextView>(R.id.heroMagicPointValue).text = "魔法值：" + heroDetail.magicPointValue
        headView.findViewById<TextView>(R.id.heroPhysicalAttackValue).text = "物理攻击：" + heroDetail.physicalAttackValue
        headView.findViewById<TextView>(R.id.heroMagicAttackValue).text = "法术强度：" + heroDetail.magicAttackValue
        headView.findViewById<TextView>(R.id.heroPhysicalDefenseValue).text = "物理防御：" + heroDetail.physicalDefenseValue
        headView.findViewById<TextView>(R.id.heroMagicDefenseValue).text = "魔法抗性：" + heroDetail.magicDefenseValue
        headView.findViewById<TextView>(R.id.heroCritValue).text = "暴击：" + heroDetail.critValue
        headView.findViewById<TextView>(R.id.heroAttackSpeedValue).text = "攻击速度：" + heroDetail.attackSpeedValue
        headView.findViewById<TextView>(R.id.heroAttackRangeValue).text = "攻击范围：" + heroDetail.attackRangeValue
        headView.findViewById<TextView>(R.id.heroMovementSpeedValue).text = "移动速度：" + heroDetail.movementSpeedValue
        // The background arrives as HTML markup and is rendered as styled text.
        headView.findViewById<TextView>(R.id.heroBackground).text = Html.fromHtml(heroDetail.background)


        // Trimming ensures that whitespace neither makes an empty price look filled nor breaks the
        // digits-only check.
        var coinPrice: String = heroDetail.coinsPrice.trim()
        var diamondPrice: String = heroDetail.diamondPrice.trim()

        // plain numbers and the "not available" marker get a currency prefix
        if (!TextUtils.isEmpty(coinPrice)) {
            // For example, "1200" gets the coin prefix, while other text is shown as is; an empty
            // price leaves the TextView unchanged.
            if (TextUtils.isDigitsOnly(coinPrice) || (coinPrice == "未开放")) {
                coinPrice = "金币：" + coinPrice
            }
            headView.findViewById<TextView>(R.id.heroCoinPrice).text = coinPrice
        }

        if (!TextUtils.isEmpty(diamondPrice)) {
            // Same rule as the coin price, with the diamond prefix.
            if (TextUtils.isDigitsOnly(diamondPrice) || (diamondPrice == "未开放")) {
                diamondPrice = "钻石：" + diamondPrice
            }
            headView.findViewById<TextView>(R.id.heroDiamondPrice).text = diamondPrice
        }

    }

    /**
     * Only stops the refresh indicator; the header keeps its contents, or stays invisible if
     * nothing has been loaded yet.
     */
    override fun loadFailure() {
        val lRecyclerView = view!!.findViewById<LRecyclerView>(R.id.lRecyclerView)
        lRecyclerView.refreshComplete(0)
    }

    override fun showMessage(msg: String) {
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.rootView)
        SnackbarUtils.showSnackbar(linearLayout, msg, false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_lrecyclerview


    override fun isAutoLoad(): Boolean = true


    /**
     * Keeps the header for its context and the fragment for its current pictureUrl.
     */
    private class PictureClickListener(val headView: View, val fragment: HeroDataFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            ImageUtils.showImage(headView.context, fragment.pictureUrl)
        }
    }
}
