package com.mm.marathisongs.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.mm.marathisongs.App;
import com.mm.marathisongs.R;

/**
 * Helpers around the generated GlideRequests. Each call binds one request to the given ImageView.
 */
public class ImageUtil {

    /**
     * Load an image from a web url into the given {@link ImageView}.
     *
     * @param imageView the view to sets the drawable into.
     * @param url       the url of the drawable.
     */
    public static void loadImage(GlideRequests requests, String url, ImageView imageView) {
        // Defaults to caching on disk.
        loadImage(requests, url, imageView, DiskCacheStrategy.ALL);
    }

    public static void loadImage(GlideRequests requests, String url, ImageView imageView, DiskCacheStrategy diskCacheStrategy) {
        requests.load(url).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    /**
     * Tries the high-resolution thumbnail first, showing the placeholder meanwhile. If that fails,
     * the low-resolution URL loads instead. The listener is attached only to that fallback, so it
     * reports only the low-resolution result.
     */
    public static void loadImageThumbnail(GlideRequests requests, String url, ImageView imageView, Drawable placeHolderDrawable, RequestListener<Drawable> listener) {
        RequestOptions options = new RequestOptions().centerCrop();
        requests.load(buildHighUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .placeholder(placeHolderDrawable)
                .error(requests.load(buildLowUrl(url)).listener(listener))
                .into(imageView);
    }

    /**
     * The same drawable serves as placeholder and error image, so a failed load leaves the default
     * in place.
     */
    public static void loadCircleImage(GlideRequests glide, String url, ImageView imageView, Drawable drawable) {
        RequestOptions options = new RequestOptions().circleCrop();
        glide.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }

    /**
     * Load an Local storage place image in circular form into the given {@link ImageView}.
     *
     * @param imageView the view to sets the drawable into.
     * @param model     the model object of type {@code ModelType}.
     */
    public static void loadLocalCircleImage(GlideRequests glide, Object model, ImageView imageView, Drawable placeHolderDrawable) {
        // Disk and memory caches are both skipped, so each call reads the source again. A file
        // replaced under the same path shows its new content.
        RequestOptions options = new RequestOptions().circleCrop();
        glide.load(model)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(options)
                .placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
                .into(imageView);
    }

    public static void loadLocalSimpleImage(GlideRequests glide, Object model, ImageView imageView, Drawable placeHolderDrawable) {
        glide.load(model)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
                .into(imageView);
    }

    /**
     * Convert density independent pixels to pixels.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5. It needs the App
        // context to be available.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * The url is the only format argument. The string resource template decides the final form.
     */
    private static String buildHighUrl(String url) {
        return App.getContext().getResources().getString(R.string.thumbnail_high, url);
    }

    private static String buildLowUrl(String url) {
        return App.getContext().getResources().getString(R.string.thumbnail_low, url);
    }
}
