/*
 * A JSON object request that keeps the HTTP response headers, sends ServerManager's header map,
 * declares a UTF-8 JSON body and uses a longer retry policy than Volley's default.
 */
package sa.edu.daldanex.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.ParseError;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonObjectRequest extends JsonObjectRequest {
    private static final int TIMES = 3;
    private static final int SOCKET_TIMEOUT_MS = 50000;
    /**
     * Set by parseNetworkResponse; null until a response has been parsed.
     */
    private Map<String, String> responseHeaders;

    public CustomJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // A 50000 ms timeout with 3 retries and a backoff multiplier of 1.0, so every attempt
        // keeps the same 50-second timeout, for up to four attempts.
        setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, TIMES, 1.0f));
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            responseHeaders = response.headers;
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return ServerManager.getHeaderMap();
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=UTF-8";
    }

}
