/*
 * Checks the two mappings in FailResponseHandler. The first turns Volley errors, with or without a
 * NetworkResponse, into string resources. The second turns the Status of a server reply into a
 * message: a 500 reply passes its own Message through, and falls back to the generic error when
 * that Message is empty.
 */
package sa.edu.daldanex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;

@RunWith(RobolectricTestRunner.class)
public class FailResponseHandlerTest {

    /**
     * The body and headers are empty and the response is not marked as not modified, so only the
     * status code varies between cases.
     */
    private static NetworkResponse response(int status) {
        return new NetworkResponse(status, new byte[0], new HashMap<String, String>(), false);
    }

    /**
     * The reply JSON is built by concatenation, so `message` must not contain quotes or
     * backslashes, which would break the JSON.
     */
    private static String handle(int status, String message) {
        return FailResponseHandler.handle(ServerManager.deSerializeStringToObject(
                "{\"Status\":" + status + ",\"Message\":\"" + message + "\"}", ResponseData.class));
    }

    @Test
    public void mapsVolleyErrorsWithOrWithoutAResponse() {
        Context context = RuntimeEnvironment.getApplication();
        // A ServerError carrying 401 gives the auth-failure text, not ServerError, so the status
        // code, and not only the error class, decides the message.
        assertEquals(context.getString(R.string.AuthFailureError), FailResponseHandler.handle(new ServerError(response(401)), context));
        assertEquals(context.getString(R.string.ServerError), FailResponseHandler.handle(new ServerError(response(500)), context));
        assertEquals(context.getString(R.string.AuthFailureError), FailResponseHandler.handle(new AuthFailureError(response(403)), context));
        assertEquals(context.getString(R.string.NoConnectionError), FailResponseHandler.handle(new NoConnectionError(response(503)), context));
        assertEquals(context.getString(R.string.NetworkError), FailResponseHandler.handle(new NetworkError(response(502)), context));
        assertEquals(context.getString(R.string.ParseError), FailResponseHandler.handle(new ParseError(response(200)), context));
        assertEquals(context.getString(R.string.TimeoutError), FailResponseHandler.handle(new TimeoutError(response(504)), context));
        // A plain VolleyError with an unmapped status such as 418 falls back to the generic error
        // string.
        assertEquals(context.getString(R.string.error), FailResponseHandler.handle(new VolleyError(response(418)), context));
        // These two errors carry no NetworkResponse; the error type alone must still choose the
        // message.
        assertEquals(context.getString(R.string.NoConnectionError), FailResponseHandler.handle(new NoConnectionError(), context));
        assertEquals(context.getString(R.string.TimeoutError), FailResponseHandler.handle(new TimeoutError(new java.net.SocketTimeoutException()), context));
    }

    @Test
    public void mapsServerStatusCodes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.locked), handle(402, "x"));
        assertEquals(context.getString(R.string.exp_pw), handle(403, "x"));
        assertEquals(context.getString(R.string.invalid_data), handle(404, "x"));
        assertEquals(context.getString(R.string.exception), handle(405, "x"));
        assertEquals(context.getString(R.string.send_fail), handle(406, "x"));
        assertEquals(context.getString(R.string.invalid_imie), handle(410, "x"));
        assertEquals(context.getString(R.string.service_not_active), handle(430, "x"));
        // For status 500 the server's own message is returned as it is; the next line shows that
        // an empty message falls back to the generic error.
        assertEquals("server says no", handle(500, "server says no"));
        assertEquals(context.getString(R.string.error), handle(500, ""));
    }
}
