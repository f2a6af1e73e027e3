/*
 * Carries one request row as Gson fills it from the server's JSON field names; it is read-only
 * after parsing, since it has only getters.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's e-service requests: its number, the service and status in both languages,
 * and the submission time (yyyy-MM-dd'T'HH:mm:ss, formatted by the list).
 */
public class StdRequest implements Serializable {

    private static final long serialVersionUID = 5093317762018446125L;

    /**
     * Kept as text, so it is shown as received.
     */
    @SerializedName("ReqID")
    @Expose
    private String reqID;

    /**
     * The Ar and En pairs hold the service and status names in two languages; nothing here chooses
     * between them.
     */
    @SerializedName("EServiceAr")
    @Expose
    private String eServiceAr;

    @SerializedName("EServiceEn")
    @Expose
    private String eServiceEn;

    @SerializedName("StatusAr")
    @Expose
    private String statusAr;

    @SerializedName("StatusEn")
    @Expose
    private String statusEn;

    /**
     * Stays a raw string, so a malformed value fails when the list parses it, not during
     * deserialization.
     */
    @SerializedName("DateOfSubmission")
    @Expose
    private String dateOfSubmission;

    public String getReqID() {
        return reqID;
    }

    public String getEServiceAr() {
        return eServiceAr;
    }

    public String getEServiceEn() {
        return eServiceEn;
    }

    public String getStatusAr() {
        return statusAr;
    }

    public String getStatusEn() {
        return statusEn;
    }

    public String getDateOfSubmission() {
        return dateOfSubmission;
    }
}
