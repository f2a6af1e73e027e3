// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.toolbox;

import com.android.volley.Cache;

import java.util.HashMap;
import java.util.Map;

/** A plain in-memory Cache (nothing is written to disk). */
public class InMemoryCache implements Cache {
    private final Map<String, Entry> mEntries = new HashMap<String, Entry>();

    @Override
    public synchronized Entry get(String key) {
        return mEntries.get(key);
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        mEntries.put(key, entry);
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = mEntries.get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
        }
    }

    @Override
    public synchronized void remove(String key) {
        mEntries.remove(key);
    }

    @Override
    public synchronized void clear() {
        mEntries.clear();
    }
}
