package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of vacation. The value is the code sent back as the search filter and the key of the
 * picker entry, so it is a plain int; the text is its display name.
 */
public class VacationType implements Serializable {

    private static final long serialVersionUID = 8845120397613207544L;

    @SerializedName("Value")
    @Expose
    private int value;

    @SerializedName("Text")
    @Expose
    private String text;

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
