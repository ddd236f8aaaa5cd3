/*
 * Fills each banner page with a picture that Glide loads from the page's model, which is expected
 * to be a URL string. Pages whose view is not an ImageView are left as they are.
 */
package cn.quavolor.palm300heroes.view.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.quavolor.palm300heroes.R;

import com.bumptech.glide.Glide;

final class GlideImageLoader<V extends View, M> implements BGABanner.Adapter<View, Object> {
    final BGABanner banner;

    GlideImageLoader(BGABanner banner) {
        this.banner = banner;
    }

    @Override
    public final void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // Only ImageView pages are loaded. Other pages, such as the ad view NewsFragment puts in
        // front, keep their own content, and their model is never cast to String.
        if (itemView instanceof ImageView) {
            Glide.with(this.banner.getContext())
                    .load((String) model)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_error)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .fitCenter()
                    .into((ImageView) itemView);
        }
    }
}
