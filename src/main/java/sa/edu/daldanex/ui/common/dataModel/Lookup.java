package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text/value pair, such as an academic stage. The value is what the app sends back to the
 * server; the text is what it shows.
 */
public class Lookup implements Serializable {

    private static final long serialVersionUID = 6032183410775924121L;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("Value")
    @Expose
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
