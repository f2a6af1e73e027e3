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
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests on worker threads (HttpURLConnection through a HurlStack) and delivers answers
 * and errors on the main thread.
 */
public class RequestQueue {
    private static final int DEFAULT_THREAD_POOL_SIZE = 4;

    private final Cache mCache;
    private final HurlStack mStack;
    private final int mThreadPoolSize;
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private ExecutorService mExecutor;

    public RequestQueue(Cache cache, HurlStack stack, int threadPoolSize) {
        mCache = cache;
        mStack = stack;
        mThreadPoolSize = threadPoolSize;
    }

    public RequestQueue(Cache cache, HurlStack stack) {
        this(cache, stack, DEFAULT_THREAD_POOL_SIZE);
    }

    public synchronized void start() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mThreadPoolSize, new ThreadFactory() {
                private int mCount;

                @Override
                public synchronized Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "Volley-" + (++mCount));
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    public synchronized void stop() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    public Cache getCache() {
        return mCache;
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        ExecutorService executor;
        synchronized (this) {
            start();
            executor = mExecutor;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
        return request;
    }

    /** Cancels every pending request whose tag equals the given one. */
    public void cancelAll(Object tag) {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (tag != null && tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void execute(Request<T> request) {
        try {
            if (request.isCanceled()) {
                return;
            }
            boolean cacheable = request.shouldCache() && request.getMethod() == Request.Method.GET;
            Cache.Entry cached = cacheable ? mCache.get(request.getCacheKey()) : null;
            if (cached != null && !cached.isExpired()) {
                Response<T> response = parse(request,
                        new NetworkResponse(200, cached.data, cached.responseHeaders, false, 0));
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
                    mCache.put(request.getCacheKey(), response.cacheEntry);
                }
                post(request, response);
            } else if (status == 401 || status == 403) {
                throw new AuthFailureError(networkResponse);
            } else if (status >= 400) {
                throw new ServerError(networkResponse);
            } else {
                throw new NetworkError(networkResponse);
            }
        } catch (VolleyError error) {
            post(request, Response.<T>error(request.parseNetworkError(error)));
        } catch (RuntimeException e) {
            post(request, Response.<T>error(new VolleyError(e)));
        } finally {
            synchronized (mCurrentRequests) {
                mCurrentRequests.remove(request);
            }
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

    /** Runs the request, retrying on timeouts as its RetryPolicy allows. */
    private NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return mStack.performRequest(request, null);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError(e));
            } catch (ConnectException e) {
                throw new NoConnectionError(e);
            } catch (UnknownHostException e) {
                throw new NoConnectionError(e);
            } catch (MalformedURLException e) {
                throw new VolleyError("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    private <T> void post(final Request<T> request, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }
}
