package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A term an instructor teaches in. The code must parse as an int, because the registered list
 * keys its picker by it.
 */
public class TermLookup implements Serializable {

    private static final long serialVersionUID = -1840357722961205384L;

    @SerializedName("TERM_CODE")
    @Expose
    private String termCode;

    @SerializedName("TERM_DESC")
    @Expose
    private String termDesc;

    public String getTermCode() {
        return termCode;
    }

    public String getTermDesc() {
        return termDesc;
    }
}
