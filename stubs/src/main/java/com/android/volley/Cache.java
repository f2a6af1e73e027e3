// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

/** An in-memory cache of GET answers keyed by URL. */
public class Cache {
    private final Map<String, Entry> mEntries = new HashMap<String, Entry>();

    synchronized Entry get(String key) {
        return mEntries.get(key);
    }

    synchronized void put(String key, Entry entry) {
        mEntries.put(key, entry);
    }

    public synchronized void remove(String key) {
        mEntries.remove(key);
    }

    /** A cached answer, valid until ttl (epoch ms). */
    public static class Entry {
        final NetworkResponse response;
        final long ttl;

        public Entry(NetworkResponse response, long ttl) {
            this.response = response;
            this.ttl = ttl;
        }
    }
}
