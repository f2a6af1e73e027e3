/*
 * Posts one file as a multipart/form-data body built in memory. A boundary fixed at construction
 * serves both as the Content-Type parameter from getBodyContentType and as the delimiter written
 * by getBody, so the two always agree. getBody reads the whole file into a byte array each time it
 * is called. Headers come from ServerManager, and the reply is decoded to text and handed to the
 * listener.
 */
package sa.edu.daldanex.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Uploads one file to ServerUri.getUploadURL() as multipart/form-data, in a single part named
 * "file" that carries the file name and its content type. The reply body is delivered as a
 * string.
 */
public class MultiPartRequest extends Request<String> {
    private static final String TAG = "MultiPartRequest";
    private static final String FILE_PART_NAME = "file";
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final File mFile;
    /**
     * Made once per request, so the header and the body use the same value.
     */
    private final String mBoundary = "----DaldanexBoundary" + System.currentTimeMillis();

    public MultiPartRequest(Response.ErrorListener errorListener, Response.Listener<String> listener, File file) {
        super(Method.POST, ServerUri.getUploadURL(), errorListener);
        mListener = listener;
        mFile = file;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return ServerManager.getHeaderMap();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The type is guessed from the name's extension only, not from the content; a name the
        // platform does not recognise yields null and the generic type.
        String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Part layout: delimiter line, Content-Disposition, Content-Type, blank line, raw
            // bytes, then the closing delimiter.
            bos.write(("--" + mBoundary + LINE_END).getBytes("UTF-8"));
            bos.write(("Content-Disposition: form-data; name=\"" + FILE_PART_NAME + "\"; filename=\""
                    + mFile.getName() + "\"" + LINE_END).getBytes("UTF-8"));
            // The doubled LINE_END ends the part headers with the blank line that must precede the
            // data.
            bos.write(("Content-Type: " + contentType + LINE_END + LINE_END).getBytes("UTF-8"));
            InputStream in = new FileInputStream(mFile);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The CRLF before the closing delimiter belongs to the delimiter, not the file; the
            // trailing "--" marks the last part.
            bos.write((LINE_END + "--" + mBoundary + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "could not read " + mFile + ": " + e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // parseCharset uses the charset named in Content-Type, falling back to Volley's
            // default when none is given; UTF-8 is used only if decoding throws.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (Exception e) {
            body = new String(response.data, Charset.forName("UTF-8"));
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the decoded reply is discarded.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
