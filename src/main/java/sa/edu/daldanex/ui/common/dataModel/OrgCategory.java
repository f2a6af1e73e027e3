package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped category holding a code and two localized names; absent keys leave null. Unlike most
 * other models here it does not implement Serializable.
 */
public class OrgCategory {
    @Expose
    @SerializedName("ORG_CAT_CODE")
    private String orgCatCode;
    @Expose
    @SerializedName("ORG_CAT_EN_NAME")
    private String orgCatEnName;
    @Expose
    @SerializedName("ORG_CAT_AR_NAME")
    private String orgCatArName;

    public String getOrgCatCode(){ return orgCatCode; }
    public void setOrgCatCode(String orgCatCode){ this.orgCatCode = orgCatCode; }

    public String getOrgCatEnName(){ return orgCatEnName; }
    public void setOrgCatEnName(String orgCatEnName){ this.orgCatEnName = orgCatEnName; }

    public String getOrgCatArName(){ return orgCatArName; }
    public void setOrgCatArName(String orgCatArName){ this.orgCatArName = orgCatArName; }
}
