// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.toolbox;

import com.android.volley.RequestQueue;
import com.android.volley.cache.BitmapImageCache;

/** The app only constructs it and never loads an image through it. */
public class ImageLoader {

    public ImageLoader(RequestQueue queue, BitmapImageCache imageCache) {
    }
}
