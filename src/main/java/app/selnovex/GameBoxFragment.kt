/*
 * Shows a game box screen with a banner, a row of buttons, a row of hero images and an
 * activity-center image, each loaded through ImageLoader and linked to a URL. It observes the
 * gameBox LiveData of an activity-scoped SelnoVexViewModel and rebinds every view on each
 * emission. Pull-to-refresh asks the view model to load again, and bindGameBox turns the spinner
 * off. Clicks go through openWebView, openUrl or openHeroOrUrl, which choose between the web view,
 * a container activity and the native hero page.
 */
package app.selnovex

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.GameBox
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.view.pages.hero.GameHeroActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import app.image.ImageLoader
import com.google.gson.Gson
import kotlin.math.abs

class GameBoxFragment : Fragment() {

    private lateinit var selnoVexViewModel: SelnoVexViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_game_box, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // Only an AppCompatActivity host gets the toolbar as its action bar, with an up arrow and
        // no default title. The visible title is set on a TextView inside the toolbar instead.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
            // The navigation arrow closes the whole host activity, not just this fragment.
            activity.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onToolbarNavigationClick(activity, it) }
        }

        val gameBoxToolbar = this.view?.findViewById<View>(R.id.toolbar) as Toolbar
        gameBoxToolbar.findViewById<TextView>(R.id.toolbarTitle).text = "更多"

        // The view model is scoped to the activity, so fragments in the same activity share it and
        // its loaded box. It must be assigned before observeGameBox runs.
        selnoVexViewModel = ViewModelProvider(requireActivity()).get(SelnoVexViewModel::class.java)

        with(this.view?.findViewById<View>(R.id.gameBoxSwipeRefreshView) as SwipeRefreshLayout) {
            setOnRefreshListener { onRefresh() }
        }

        observeGameBox()
    }

    private fun onToolbarNavigationClick(activity: AppCompatActivity, it: View?) {
        activity.finish()
    }

    /**
     * The spinner is shown before observing. A value the LiveData already holds is delivered at
     * once, and bindGameBox then clears the spinner. Using viewLifecycleOwner stops callbacks once
     * this view is destroyed.
     */
    private fun observeGameBox() {
        (view?.findViewById<View>(R.id.gameBoxSwipeRefreshView) as SwipeRefreshLayout).isRefreshing = true
        selnoVexViewModel.gameBox.observe(viewLifecycleOwner) { box -> bindGameBox(box) }
    }

    private fun onRefresh() {
        selnoVexViewModel.loadGameBox()
    }

    /**
     * A null box only stops the spinner and leaves the views as they were.
     */
    private fun bindGameBox(e: GameBox?) {
        if (e == null) {
            (view?.findViewById<View>(R.id.gameBoxSwipeRefreshView) as SwipeRefreshLayout).isRefreshing = false
            return
        }

        // If any cast or image load throws, the error is printed and the finally block still
        // clears the spinner, so views bound before the failure stay updated.
        try {
            // The options are built once, on first use, and shared by every image in this bind.
            // The signature is derived from the box serialised to JSON, so any change in its
            // content gives a new cache key and disk-cached images are fetched again.
            val glideOptions = lazy {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .signature(ObjectKey(abs(Gson().toJson(e).hashCode())))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_error)
            }

            val banner = view?.findViewById<View>(R.id.bannerView) as ImageView
            ImageLoader.INSTANCE.loadImage(banner, e.banner.img, glideOptions.value)
            // Each listener captures the box from this bind, and a later bind replaces it.
            banner.setOnClickListener { onBannerClicked(e, it) }

            val buttonContainer = view?.findViewById<View>(R.id.buttonsContainerView) as LinearLayoutCompat
            // Only min(items, child views) are bound. For example, 5 buttons and 4 child views
            // bind indices 0 to 3, and the fifth button is ignored.
            for (i in 0 until e.buttons.size.coerceAtMost(buttonContainer.childCount)) {
                val buttonView = buttonContainer.getChildAt(i) as ImageView
                ImageLoader.INSTANCE.loadImage(buttonView, e.buttons[i].img, glideOptions.value)
                buttonView.setOnClickListener { onButtonClicked(e, i, it) }
            }

            val heroContainer = view?.findViewById<View>(R.id.heroesContainerView) as LinearLayoutCompat
            // Hero images follow the same rule as the buttons, and extra child views keep whatever
            // they showed before.
            for (i in 0 until e.heroes.size.coerceAtMost(heroContainer.childCount)) {
                val heroView = heroContainer.getChildAt(i) as ImageView
                ImageLoader.INSTANCE.loadImage(heroView, e.heroes[i].img, glideOptions.value)
                heroView.setOnClickListener { onHeroClicked(e, i, it) }
            }

            val actCenter = view?.findViewById<View>(R.id.actCenterView) as ImageView
            ImageLoader.INSTANCE.loadImage(actCenter, e.actCenter.img, glideOptions.value)
            actCenter.setOnClickListener { onActCenterClicked(e, it) }

            (view?.findViewById<View>(R.id.gameBoxSwipeRefreshView) as SwipeRefreshLayout).setBackgroundResource(R.drawable.bg_game_box)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            (view?.findViewById<View>(R.id.gameBoxSwipeRefreshView) as SwipeRefreshLayout).isRefreshing = false
        }
    }

    private fun onBannerClicked(box: GameBox, view: View) {
        openWebView(box.banner.url)
    }

    private fun onButtonClicked(box: GameBox, index: Int, view: View) {
        openWebView(box.buttons[index].url)
    }

    private fun onHeroClicked(box: GameBox, index: Int, view: View) {
        openHeroOrUrl(box.heroes[index].url)
    }

    private fun onActCenterClicked(box: GameBox, view: View) {
        openUrl(box.actCenter.url)
    }

    /**
     * Only the activity-center image uses this route. One exact address opens ContainerActivity
     * with its toolbar hidden, and every other address opens the web view.
     */
    private fun openUrl(url: String) {
        if (url == "https://300.jumpw.com/item/295.html") {
            val bundle = Bundle().apply {
                putBoolean("showToolbar", false)
                putInt("type", ContainerActivity.TYPE_JUMPER_ACTIVITY_ALL)
            }
            val intent = Intent(requireContext(), ContainerActivity::class.java).apply {
                putExtras(bundle)
            }
            startActivity(intent)
        } else {
            openWebView(url)
        }
    }

    private fun openHeroOrUrl(raw: String) {
        var handled = false
        // Hero detail links open the native hero page; anything else falls back to the web view
        if (raw.contains("://datasite.jumpw.com/data/info-defail?id=")) {
            // Stripping the schemes and then the hero-detail prefix leaves only the id. A
            // hero-detail link ending in "id=42" leaves "42", which opens GameHeroActivity with
            // heroId 42.
            val digits = raw
                .replace("https", "")
                .replace("http", "")
                .replace("://datasite.jumpw.com/data/info-defail?id=", "")
            // A remainder that is no hero id, such as one with extra query parameters, an empty one
            // or one too long for an id, falls through to the web view.
            if (TextUtils.isDigitsOnly(digits) && digits.toIntOrNull() != null) {
                val intent = Intent(context, GameHeroActivity::class.java).apply {
                    putExtra("heroId", digits.toInt())
                }
                startActivity(intent)
                handled = true
            }
        }
        if (!handled) {
            openWebView(raw)
        }
    }

    /**
     * The URL travels as a WebViewParam parcelable under the "WebViewParam" key.
     */
    private fun openWebView(url: String) {
        val bundle = Bundle().apply {
            putParcelable("WebViewParam", WebViewActivity.WebViewParam(url = url))
        }
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }

    companion object {
        fun newInstance(): GameBoxFragment {
            return GameBoxFragment()
        }
    }
}
