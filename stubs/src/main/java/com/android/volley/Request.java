// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.util.Collections;
import java.util.Map;

/** Base class of a request: method, URL, headers, body and how the answer is parsed and delivered. */
public abstract class Request<T> {

    /** HTTP methods. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(2500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private Object mTag;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() { return mMethod; }

    public String getUrl() { return mUrl; }

    public Request<?> setTag(Object tag) { mTag = tag; return this; }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) { mRetryPolicy = retryPolicy; return this; }

    public DefaultRetryPolicy getRetryPolicy() { return mRetryPolicy; }

    /** Extra HTTP headers to send. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Raw body to send (only used for POST); null for none. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /** Called on a worker thread with the raw answer of a 2xx status. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Called on the main thread with the parsed result. */
    protected abstract void deliverResponse(T response);

    /** Called on the main thread with the error. */
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
