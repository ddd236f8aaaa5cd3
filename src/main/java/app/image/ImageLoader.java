/*
 * Wraps Glide so callers can load a model into an ImageView with shared options. Every request
 * caches the source data on disk and carries a signature taken from CacheConfig. load is the usual
 * entry point: it builds options with loading and error drawables and passes them to loadImage.
 */
package app.image;

import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import config.CacheConfig;
import app.utils.Logger;

import cn.quavolor.palm300heroes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;


@StabilityInferred(parameters = 0)
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final <T> void loadImage(ImageView imageView, T data, RequestOptions requestOptions) {

        Logger.log("Glide", "load model --> " + data);

        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(data).apply(requestOptions).into(imageView);

    }

    /** Loads data with the loading and error placeholders. */
    public static void load(ImageView imageView, Object data) {
        INSTANCE.loadImage(imageView, data, INSTANCE.createOptionsWithPlaceholder());
    }

    public final RequestOptions createOptionsWithPlaceholder() {
        RequestOptions options = new RequestOptions();
        // DATA stores the unmodified source bytes on disk rather than the transformed result.
        options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        // The signature is part of Glide's cache key, so a new value from getGlideCacheTime makes
        // earlier disk entries miss and be fetched again.
        options = options.signature(new ObjectKey(CacheConfig.INSTANCE.getGlideCacheTime()));
        options = options.placeholder(R.drawable.img_loading);
        options = options.error(R.drawable.img_error);
        return options;
    }

    /**
     * Uses the same caching and signature as createOptionsWithPlaceholder, but sets no placeholder
     * or error drawable.
     */
    public final RequestOptions createOptions() {
        RequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        options = options.signature(new ObjectKey(CacheConfig.INSTANCE.getGlideCacheTime()));
        return options;
    }
}
