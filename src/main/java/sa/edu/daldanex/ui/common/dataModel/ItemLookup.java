/*
 * Holds one label and its value, filled by Gson from Label and Value or built directly through the
 * constructor.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A label/value row, as LookupAdapter shows it.
 */
public class ItemLookup implements Serializable {

    /**
     * Fixed so that Java serialization does not compute a class-derived id.
     */
    private static final long serialVersionUID = -4472901852266043971L;

    @SerializedName("Label")
    @Expose
    private String label;

    @SerializedName("Value")
    @Expose
    private String value;

    public ItemLookup(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
