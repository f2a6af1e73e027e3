/*
 * Carries the single IsFirst flag from JSON. Because the field is a primitive boolean, a missing
 * key leaves it false.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FirstLogininfo implements Serializable {

    @SerializedName("IsFirst")
    @Expose
    private boolean IsFirst;

    public boolean isFirst() {
        return IsFirst;
    }

    public void setFirst(boolean first) {
        IsFirst = first;
    }
}
