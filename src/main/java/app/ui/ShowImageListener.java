/*
 * Coil Target that places the start, success and error drawables into PhotoViews and calls
 * update() on the paired PhotoViewAttacher after each one. The start and error drawables are
 * skipped when null. On success the URL is logged and an Animatable drawable is started before it
 * is shown.
 */
package app.ui;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import coil.target.Target;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;


import app.utils.Logger;

/**
 * Puts the drawable from each load stage into its PhotoView, then updates the paired attacher.
 */
public final class ShowImageListener implements Target {
    /**
     * The three view and attacher pairs let each stage use a different view. PhotoPagerAdapter
     * passes the same pair for all three.
     */
    public final PhotoView startView;
    public final PhotoViewAttacher startAttacher;
    public final PhotoView errorView;
    public final PhotoViewAttacher errorAttacher;
    public final String url;
    public final PhotoView resultView;
    public final PhotoViewAttacher resultAttacher;

    public ShowImageListener(PhotoView startView, PhotoViewAttacher startAttacher, PhotoView errorView, PhotoViewAttacher errorAttacher, String url, PhotoView resultView, PhotoViewAttacher resultAttacher) {
        this.startView = startView;
        this.startAttacher = startAttacher;
        this.errorView = errorView;
        this.errorAttacher = errorAttacher;
        this.url = url;
        this.resultView = resultView;
        this.resultAttacher = resultAttacher;
    }

    @Override
    public void onStart(Drawable drawable) {
        if (drawable != null) {
            this.startView.setImageDrawable(drawable);
            this.startAttacher.update();
        }
    }

    @Override
    public void onSuccess(Drawable drawable) {
        Logger.log("ShowImage", "success --> " + this.url);
        // Starting an Animatable here makes animated results play; any other drawable is set as it
        // is.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        // Unlike onStart and onError there is no null check, since Coil's success callback always
        // receives a drawable.
        this.resultView.setImageDrawable(drawable);
        this.resultAttacher.update();
    }

    @Override
    public void onError(Drawable drawable) {
        if (drawable != null) {
            this.errorView.setImageDrawable(drawable);
            this.errorAttacher.update();
        }
    }
}
