/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader built on it. One of the init
 * overloads must run before either getter; otherwise the getters throw IllegalStateException.
 * Calling init again replaces both objects, and code that kept the old ones keeps using them.
 */
package sa.edu.daldanex.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.cache.BitmapImageCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    private RequestManager() {
        // no instances
    }

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);

        mImageLoader = new ImageLoader(mRequestQueue,
                BitmapImageCache.getInstance(null));
    }

    /**
     * Same as init(Context), but Volley uses the supplied HurlStack for its HTTP connections.
     */
    public static void init(Context context, HurlStack stack) {
        mRequestQueue = Volley.newRequestQueue(context, stack);

        mImageLoader = new ImageLoader(mRequestQueue,
                BitmapImageCache.getInstance(null));
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
