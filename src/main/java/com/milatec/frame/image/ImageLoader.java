/*
 * Wraps Glide loads from a URL, a file or a resource id. Each load uses the same drawable as both
 * placeholder and error image. The circle variant adds a transformation that cuts the middle
 * square out of the decoded bitmap and paints it into a round bitmap.
 */
package com.milatec.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Loads pictures into image views through Glide, showing the placeholder while loading and on error.
 */
public class ImageLoader {
    public static void loadUrl2Image(RequestManager glide, String url, ImageView view, int placeholder) {
        glide.load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadUrl2CircleImage(RequestManager glide, String url, ImageView view, int placeholder) {
        // Circle is built from the view's context, so the view must already be created.
        glide.load(url).bitmapTransform(new Circle(view.getContext())).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadFile2Image(RequestManager glide, File file, ImageView view, int placeholder) {
        glide.load(file).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadResId2Image(RequestManager glide, int resId, ImageView view, int placeholder) {
        glide.load(resId).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * Crops the middle square of the picture to a circle.
     */
    private static class Circle extends BitmapTransformation {
        Circle(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result's size follows the source's shorter side, not outWidth or outHeight. For
            // example, a 300x200 source gives size 200, x offset (300-200)/2 = 50 and y offset 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // Reuses a bitmap from Glide's pool when one of that size exists. get returns null
            // otherwise, so a new bitmap is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP never matters here, because the circle lies inside the square, which is
            // exactly as large as the shader's bitmap.
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // Centre and radius are size/2, so the circle touches all four edges. Corners outside
            // it stay transparent in the ARGB_8888 bitmap.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key for transformed images. If the drawing
            // changes but the id doesn't, older cached circles can still be served.
            return "ImageLoader.Circle";
        }
    }
}
