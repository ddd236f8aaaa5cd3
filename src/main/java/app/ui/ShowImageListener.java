package app.ui;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.github.chrisbanes.photoview.PhotoView;

import m2.o_2;

import app.utils.Logger;

import t0.k_2;

/**
 * Puts the drawable from each load stage into its PhotoView, then calls e0 on the paired object.
 */
public final class ShowImageListener implements p0.b {
    public final PhotoView startView;
    public final k_2 startAttacher;
    public final PhotoView errorView;
    public final k_2 errorAttacher;
    public final String url;
    public final PhotoView resultView;
    public final k_2 resultAttacher;

    public ShowImageListener(PhotoView startView, k_2 startAttacher, PhotoView errorView, k_2 errorAttacher, String url, PhotoView resultView, k_2 resultAttacher) {
        this.startView = startView;
        this.startAttacher = startAttacher;
        this.errorView = errorView;
        this.errorAttacher = errorAttacher;
        this.url = url;
        this.resultView = resultView;
        this.resultAttacher = resultAttacher;
    }

    @Override
    public void a(Drawable drawable) {
        // A null placeholder is ignored and the view is left as it was.
        if (drawable != null) {
            this.startView.setImageDrawable(drawable);
            this.startAttacher.e0();
        }
    }

    @Override
    public void c(Drawable drawable) {
        o_2.f(drawable, "result");
        Logger.log("ShowImage", o_2.m("success --> ", this.url));
        // Animated results are started before display so they play.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        this.resultView.setImageDrawable(drawable);
        this.resultAttacher.e0();
    }

    @Override
    public void e(Drawable drawable) {
        // A null error drawable is ignored as well.
        if (drawable != null) {
            this.errorView.setImageDrawable(drawable);
            this.errorAttacher.e0();
        }
    }
}
