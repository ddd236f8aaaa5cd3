/*
 * Declares a keyed bitmap transformation that takes an input bitmap and target size and returns an
 * Object.
 */
package app.image2;

import android.graphics.Bitmap;

import coil.size.Size;

import d0.b;

import d2.d_2;

public interface ImageTransformation {
    String key();

    Object transform(b pool, Bitmap input, Size size, d_2<? super Bitmap> continuation);
}
