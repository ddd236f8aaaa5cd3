/*
 * Hands a fixed list of image views to a banner when invoked, as a banner-to-Unit callback.
 */
package app.selnovex

import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner

class BannerDataSetter(private val views : List<ImageView>, private val pos : Int,
             private val mode : Int) : (BGABanner)->Unit{
    override fun invoke(banner: BGABanner) {
        banner.setData(views)
    }

}
