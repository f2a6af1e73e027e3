/*
 * Wraps the JSON array under the key "terms" as a list of RegStatusModel rows. The list starts
 * empty, so a response without that key yields an empty list. An explicit JSON null, or a null
 * passed to the setter, replaces it with null.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Terms implements Serializable {
    private static final long serialVersionUID = 330162264993311954L;

    @Expose
    @SerializedName("terms")
    private List<RegStatusModel> regStatusModelList = new ArrayList<>();

    public List<RegStatusModel> getRegStatusModelList() {
        return regStatusModelList;
    }

    public void setRegStatusModelList(List<RegStatusModel> regStatusModelList) {
        this.regStatusModelList = regStatusModelList;
    }
}
