// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/** The server answered 401 or 403, or the request could not build its headers or body. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(Throwable cause) {
        super(cause);
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }
}
