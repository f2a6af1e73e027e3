// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;

/** Makes a RequestQueue with an in-memory cache. */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static RequestQueue newRequestQueue(Context context, HurlStack stack) {
        return new RequestQueue(new Cache(), stack != null ? stack : new HurlStack());
    }
}
