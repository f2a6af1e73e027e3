// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import java.util.Map;
import java.util.TreeMap;

/** The raw answer of a request: status, body bytes and headers (header names are case-insensitive). */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    /** notModified is accepted for the original signature only; nothing reads it. */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }
}
