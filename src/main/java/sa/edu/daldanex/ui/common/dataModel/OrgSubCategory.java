/*
 * Holds one sub-category entry read from JSON: a code, an English name, an Arabic name and a
 * PARENT_CODE string, each left null when its key is absent. It does not implement Serializable.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgSubCategory {

    @Expose
    @SerializedName("ORG_NAME_CODE")
    private String orgNameCode;
    @Expose
    @SerializedName("ORG_NAME_EN")
    private String orgNameEn;
    @Expose
    @SerializedName("ORG_NAME_AR")
    private String orgNameAr;
    /**
     * Only the string is stored; nothing here checks that it matches any OrgCategory code.
     */
    @Expose
    @SerializedName("PARENT_CODE")
    private String parentCode;

    public String getOrgNameCode() {
        return orgNameCode;
    }

    public void setOrgNameCode(String orgNameCode) {
        this.orgNameCode = orgNameCode;
    }

    public String getOrgNameEn() {
        return orgNameEn;
    }

    public void setOrgNameEn(String orgNameEn) {
        this.orgNameEn = orgNameEn;
    }

    public String getOrgNameAr() {
        return orgNameAr;
    }

    public void setOrgNameAr(String orgNameAr) {
        this.orgNameAr = orgNameAr;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
