// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** A process-wide LRU memory cache of bitmaps (an eighth of the VM's memory, counted in KB). */
public class BitmapImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private static BitmapImageCache sInstance;

    private BitmapImageCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    /** The shared cache; the argument (a fragment manager in the original library) is ignored. */
    public static synchronized BitmapImageCache getInstance(Object fragmentManager) {
        if (sInstance == null) {
            int maxKb = (int) Math.max(1024, Runtime.getRuntime().maxMemory() / 1024 / 8);
            sInstance = new BitmapImageCache(maxKb);
        }
        return sInstance;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return Math.max(1, bitmap.getByteCount() / 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            put(url, bitmap);
        }
    }
}
