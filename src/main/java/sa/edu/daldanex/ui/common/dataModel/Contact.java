package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the phone directory: the department name in both languages, its phone and
 * its e-mail. Rows without a phone or an e-mail leave that part of the row blank.
 */
public class Contact implements Serializable {

    private static final long serialVersionUID = -3398815220931177552L;

    @SerializedName("DepartmentAr")
    @Expose
    private String departmentAr;

    @SerializedName("DepartmentEn")
    @Expose
    private String departmentEn;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    @SerializedName("Email")
    @Expose
    private String email;

    public String getDepartmentAr() {
        return departmentAr;
    }

    public String getDepartmentEn() {
        return departmentEn;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
