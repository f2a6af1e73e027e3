// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;

/** Holds the queue and the bitmap cache used for images (the app only constructs it). */
public class ImageLoader {

    /** A memory cache of decoded bitmaps keyed by URL. */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageCache getImageCache() {
        return mCache;
    }

    public boolean isCached(String requestUrl) {
        return mCache != null && mCache.getBitmap(requestUrl) != null;
    }
}
