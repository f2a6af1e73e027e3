/*
 * Wraps the single JSON value under OnlineStaffVer; because it is typed Object, Gson stores
 * whatever JSON type arrives, such as a string, number or map.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Version implements Serializable{

    @SerializedName("OnlineStaffVer")
    @Expose
    private Object onlineStaffVer;

    public Object getOnlineStaffVer() {
        return onlineStaffVer;
    }

    public void setOnlineStaffVer(Object onlineStaffVer) {
        this.onlineStaffVer = onlineStaffVer;
    }

}
