// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** A process-wide LRU memory cache of bitmaps (an eighth of the VM's memory, counted in KB). */
public class BitmapImageCache extends LruCache<String, Bitmap> {
    private static BitmapImageCache sInstance;

    private BitmapImageCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    /** The shared cache; the argument (a fragment manager in the original library) is ignored. */
    public static synchronized BitmapImageCache getInstance(Object fragmentManager) {
        if (sInstance == null) {
            sInstance = new BitmapImageCache((int) Math.max(1024, Runtime.getRuntime().maxMemory() / 1024 / 8));
        }
        return sInstance;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return Math.max(1, bitmap.getByteCount() / 1024);
    }
}
