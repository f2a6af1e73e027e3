// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/** The server answered 401 or 403. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
