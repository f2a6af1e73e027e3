// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.error.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/** Runs one request over java.net.HttpURLConnection and returns the raw answer (any status). */
public class HurlStack {

    /** Percent-encodes spaces, controls and non-ASCII characters, as Android's HTTP stack does. */
    private static String encode(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b <= 0x20 || b == 0x7F) {
                out.append('%').append(String.format("%02X", b & 0xFF));
            } else {
                out.append((char) b);
            }
        }
        return out.toString();
    }

    public NetworkResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
        // Volley's HurlStack opens the URL unchanged, but this stub first percent-encodes each
        // byte up to 0x20 and 0x7F. Because Java bytes are signed, every non-ASCII UTF-8 byte is
        // encoded too, so 0xC3 (-61) becomes %C3.
        HttpURLConnection connection = (HttpURLConnection) new URL(encode(request.getUrl())).openConnection();
        try {
            int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            boolean hasContentType = false;
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() == null || header.getValue() == null) {
                        continue;
                    }
                    if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                        hasContentType = true;
                    }
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // Only POST writes a body: HttpURLConnection would turn a GET with a body into a POST.
            if (request.getMethod() == Request.Method.POST) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                // When getBody() is null, Volley writes no body at all, but this stub sends an
                // empty fixed-length body.
                if (body == null) {
                    body = new byte[0];
                } else if (!hasContentType) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                // Every other method, PUT and DELETE included, goes out here as a GET with no
                // body, while Volley's HurlStack sends each method it supports with its own verb.
                connection.setRequestMethod("GET");
            }

            int statusCode = connection.getResponseCode();
            if (statusCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; ; i++) {
                String key = connection.getHeaderFieldKey(i);
                String value = connection.getHeaderField(i);
                if (key == null && value == null) {
                    if (i == 0) {
                        continue; // some implementations have nothing at index 0
                    }
                    break;
                }
                if (key == null || value == null) {
                    continue; // the status line
                }
                String old = responseHeaders.get(key);
                responseHeaders.put(key, old == null ? value : old + ", " + value);
            }
            return new NetworkResponse(statusCode, readBody(connection, statusCode), responseHeaders, statusCode == 304);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readBody(HttpURLConnection connection, int statusCode) throws IOException {
        if (statusCode == 204 || statusCode == 304 || (statusCode >= 100 && statusCode < 200)) {
            return new byte[0];
        }
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
