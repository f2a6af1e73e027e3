package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every call answers with: Status (200 on success, else a code that
 * FailResponseHandler maps to a message), Message and Body. Body is whatever the call sends,
 * so Gson gives a String for a JSON string, a Double for a number, and maps or lists for
 * objects and arrays; login casts it to String.
 */
public class ResponseData implements Serializable {

    private static final long serialVersionUID = -2263811048197364380L;

    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Body")
    @Expose
    private Object body;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getBody() {
        return body;
    }
}
