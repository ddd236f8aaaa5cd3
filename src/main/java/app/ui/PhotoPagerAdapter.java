package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.PagerAdapter;

import app.utils.Logger;

import app.imageloader.a_2;

import cn.quavolor.palm300heroes.R;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import m2.o_2;

import n0.i_2;

import t0.k_2;

/**
 * Creates one zoomable PhotoView per URL when a page is needed and removes it when the page is
 * destroyed.
 */
@StabilityInferred(parameters = 0)
public final class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> images;

    public PhotoPagerAdapter(Context context, List<String> imageList) {
        o_2.f(context, "context");
        o_2.f(imageList, "imageList");
        this.context = context;
        this.images = imageList;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        o_2.f(view, "view");
        o_2.f(object, "object");
        // The page key is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        o_2.f(container, "container");
        final String url = this.images.get(position);
        final PhotoView photoView = new PhotoView(this.context);
        final k_2 target = new k_2(photoView);
        Logger.log("ShowImage", o_2.m("load --> ", url));
        // Loading and error drawables are set here. The same view and target receive the start,
        // error and success results.
        i_2 request = new i_2.a_2(this.context).d(url).g(R.drawable.img_loading).f(R.drawable.img_error).c(true)
                .r(new ShowImageListener(photoView, target, photoView, target, url, photoView, target)).a();
        a_2.a(this.context).a(request);
        // The page must be in the container before it is returned.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        o_2.f(container, "container");
        o_2.f(object, "object");
        // This object is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }
}
