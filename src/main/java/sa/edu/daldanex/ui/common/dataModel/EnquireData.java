/*
 * Holds one treatment enquiry result, which Gson maps from five JSON string keys. The fields use
 * the same PascalCase names as the keys, and each setter assigns its field without "this." because
 * the parameter name differs only in its first letter. The date and status arrive as raw text and
 * are not parsed.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnquireData {

    @SerializedName("LastHandReferral")
    @Expose
    private String LastHandReferral;
    @SerializedName("LastHandReferral2")
    @Expose
    private String LastHandReferral2;
    @SerializedName("TreatmentNumber")
    @Expose
    private String TreatmentNumber;
    @SerializedName("Date")
    @Expose
    private String Date;
    /**
     * The JSON key is TreatmentStatusDisplay, but the field and its accessors are named
     * reatmentStatusDisplay. Only this annotation links them, so it must stay if the field is
     * renamed.
     */
    @SerializedName("TreatmentStatusDisplay")
    @Expose
    private String reatmentStatusDisplay;

    public String getReatmentStatusDisplay() {
        return reatmentStatusDisplay;
    }

    public void setReatmentStatusDisplay(String reatmentStatusDisplay) {
        this.reatmentStatusDisplay = reatmentStatusDisplay;
    }

    public String getTreatmentNumber() {
        return TreatmentNumber;
    }

    public void setTreatmentNumber(String treatmentNumber) {
        TreatmentNumber = treatmentNumber;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getLastHandReferral() {
        return LastHandReferral;
    }

    public void setLastHandReferral(String lastHandReferral) {
        LastHandReferral = lastHandReferral;
    }

    public String getLastHandReferral2() {
        return LastHandReferral2;
    }

    public void setLastHandReferral2(String lastHandReferral2) {
        LastHandReferral2 = lastHandReferral2;
    }
}
