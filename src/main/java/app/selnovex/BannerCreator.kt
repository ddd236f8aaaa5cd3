/*
 * Builds a fresh auto-playing banner for a given context, usable as a context-to-banner factory.
 */
package app.selnovex

import android.content.Context
import cn.bingoogolapple.bgabanner.BGABanner
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect

object BannerCreator : (Context)->BGABanner{
    override fun invoke(context: Context): BGABanner {
        return BGABanner(context,null).apply {
            setAutoPlayAble(true)
            // Page change duration and autoplay interval are both 8000 ms.
            setPageChangeDuration(8000)
            setAutoPlayInterval(8000)
            setTransitionEffect(TransitionEffect.Default)
        }
    }
}
