// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests on worker threads (HttpURLConnection through a HurlStack) and delivers on the main thread. */
public class RequestQueue {
    private final Cache mCache;
    private final HurlStack mStack;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "Volley");
        thread.setDaemon(true);
        return thread;
    });

    public RequestQueue(Cache cache, HurlStack stack) {
        mCache = cache;
        mStack = stack;
    }

    public Cache getCache() {
        return mCache;
    }

    public <T> Request<T> add(final Request<T> request) {
        // Runs the request at once on one of four daemon threads, whereas the library's queue runs
        // nothing until start() is called.
        mExecutor.execute(() -> execute(request));
        return request;
    }

    private <T> void execute(Request<T> request) {
        try {
            boolean cacheable = request.getMethod() == Request.Method.GET;
            Cache.Entry cached = cacheable ? mCache.get(request.getUrl()) : null;
            if (cached != null && cached.ttl >= System.currentTimeMillis()) {
                Response<T> response = parse(request, cached.response);
                if (response.isSuccess()) {
                    post(request, response);
                    return;
                }
            }

            NetworkResponse networkResponse = perform(request);
            int status = networkResponse.statusCode;
            if (status >= 200 && status <= 299) {
                Response<T> response = parse(request, networkResponse);
                if (cacheable && response.isSuccess() && response.cacheEntry != null) {
                    mCache.put(request.getUrl(), response.cacheEntry);
                }
                post(request, response);
            } else if (status == 401 || status == 403) {
                // A 401 or 403 fails here without a retry, whereas the library first hands an
                // AuthFailureError to the retry policy and fails only once the policy has no
                // attempts left.
                throw new AuthFailureError(networkResponse);
            } else if (status >= 400) {
                throw new ServerError(networkResponse);
            } else {
                throw new NetworkError(networkResponse);
            }
        } catch (VolleyError error) {
            post(request, Response.<T>error(error));
        } catch (RuntimeException e) {
            post(request, Response.<T>error(new VolleyError(e)));
        }
    }

    private <T> Response<T> parse(Request<T> request, NetworkResponse networkResponse) {
        try {
            Response<T> response = request.parseNetworkResponse(networkResponse);
            return response != null ? response : Response.<T>error(new ParseError(networkResponse));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    /** Runs the request, retrying on timeouts as its retry policy allows. */
    private NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return mStack.performRequest(request);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError(e));
            } catch (ConnectException | UnknownHostException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    private <T> void post(final Request<T> request, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccess()) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
        });
    }
}
