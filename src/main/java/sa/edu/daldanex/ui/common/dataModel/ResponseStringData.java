package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A failure answer that carries its code as Code rather than Status, with an optional
 * Message; FailResponseHandler maps the code the same way.
 */
public class ResponseStringData implements Serializable {

    private static final long serialVersionUID = 7716408253914082206L;

    @SerializedName("Code")
    @Expose
    private int code;

    @SerializedName("Message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
