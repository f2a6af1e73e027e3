// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import java.util.Collections;
import java.util.Map;

/** A cache of raw answers keyed by cache key (the URL). */
public interface Cache {

    Entry get(String key);

    void put(String key, Entry entry);

    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /** A cached answer. */
    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
