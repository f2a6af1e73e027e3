// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/** The request failed on the network, or the server answered with an unexpected non-error status. */
public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
