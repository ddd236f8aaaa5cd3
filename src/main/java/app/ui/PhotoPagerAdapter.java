/*
 * Pages through image URLs, building a zoomable PhotoView for each page and loading its URL with
 * Coil using loading and error placeholders. ShowImageListener receives the load stages and
 * refreshes the PhotoViewAttacher after each drawable is set. Each page's view is also its key
 * object, so isViewFromObject is an identity check and destroyItem can remove the object directly.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.PagerAdapter;

import app.utils.Logger;

import cn.quavolor.palm300heroes.R;

import coil.Coil;
import coil.request.ImageRequest;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.List;


@StabilityInferred(parameters = 0)
public final class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> images;

    public PhotoPagerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.images = imageList;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String url = this.images.get(position);
        final PhotoView photoView = new PhotoView(this.context);
        final PhotoViewAttacher target = new PhotoViewAttacher(photoView);
        Logger.log("ShowImage", "load --> " + url);
        ImageRequest request = new ImageRequest.Builder(this.context).data(url).placeholder(R.drawable.img_loading).error(R.drawable.img_error).crossfade(true)
                .target(new ShowImageListener(photoView, target, photoView, target, url, photoView, target)).build();
        // enqueue is asynchronous, so the view is added and returned before any image arrives.
        Coil.imageLoader(this.context).enqueue(request);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
