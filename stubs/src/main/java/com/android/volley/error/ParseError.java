// Stand-in for the VolleyPlus-style library com.android.volley, written for this app (small working subset).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/** The answer could not be parsed. */
public class ParseError extends VolleyError {
    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
