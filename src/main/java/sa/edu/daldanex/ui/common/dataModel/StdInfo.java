package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A staff member's contact details as GetStaffDetails sends them: the three name parts,
 * the alternative mail and the mobile. The update-info screen shows them and sends mail and
 * mobile back when a change is confirmed.
 */
public class StdInfo implements Serializable {

    private static final long serialVersionUID = 4127530981624403817L;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("SecondName")
    @Expose
    private String secondName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("Mail")
    @Expose
    private String mail;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    public String getFNmae() {
        return firstName;
    }

    public String getSecName() {
        return secondName;
    }

    public String getLName() {
        return lastName;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }
}
