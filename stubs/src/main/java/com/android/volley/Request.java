// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.util.Collections;
import java.util.Map;

/** Base class of a request: method, URL, headers, body and how the answer is parsed and delivered. */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** HTTP methods. */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private Object mTag;
    private boolean mShouldCache = true;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() { return mMethod; }

    public String getUrl() { return mUrl; }

    public String getCacheKey() { return mUrl; }

    public Request<?> setTag(Object tag) { mTag = tag; return this; }

    public Object getTag() { return mTag; }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) { mRetryPolicy = retryPolicy; return this; }

    public RetryPolicy getRetryPolicy() { return mRetryPolicy; }

    public final int getTimeoutMs() { return mRetryPolicy.getCurrentTimeout(); }

    public final Request<?> setShouldCache(boolean shouldCache) { mShouldCache = shouldCache; return this; }

    public final boolean shouldCache() { return mShouldCache; }

    public void cancel() { mCanceled = true; }

    public boolean isCanceled() { return mCanceled; }

    public Response.ErrorListener getErrorListener() { return mErrorListener; }

    /** Extra HTTP headers to send. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Raw body to send (only used for POST, PUT and PATCH); null for none. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /** Called on a worker thread with the raw answer of a 2xx status. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Lets subclasses refine a network error before delivery (worker thread). */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /** Called on the main thread with the parsed result. */
    protected abstract void deliverResponse(T response);

    /** Called on the main thread with the error. */
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        return 0;
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + mUrl + " " + mTag;
    }
}
