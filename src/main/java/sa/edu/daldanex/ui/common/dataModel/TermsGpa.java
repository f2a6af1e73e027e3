/*
 * Carries one student's term record (ids, name, term code and description, hour counts, quality
 * points, a GPA value and a cumulative-or-term marker), filled by Gson from JSON keyed by each
 * field's @SerializedName. It can pass between Android components by Java serialization or as a
 * Parcelable. The Parcelable side is two mirrored routines: writeToParcel writes the fifteen
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order into a
 * fresh instance. Every field is a String or boxed number, so any of them may be null, and that
 * null survives a parcel round trip.
 */
package sa.edu.daldanex.ui.common.dataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TermsGpa implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization identity so previously serialized instances stay readable after
     * compatible edits to the fields; changing the number makes them unreadable.
     */
    private final static long serialVersionUID = -5910570969259375836L;
    @SerializedName("STUDENT_PIDM")
    @Expose
    private Integer studentPidm;
    @SerializedName("STUDENT_ID")
    @Expose
    private String studentId;
    @SerializedName("STUDENT_NAME")
    @Expose
    private String studentName;
    @SerializedName("TERM_CODE")
    @Expose
    private String termCode;
    @SerializedName("TERM_DESC")
    @Expose
    private String termDesc;
    @SerializedName("GPA_LEVEL")
    @Expose
    private String gpaLevel;
    @SerializedName("IND_CODE")
    @Expose
    private String indCode;
    @SerializedName("IND_DESC")
    @Expose
    private String indDesc;
    @SerializedName("ATTEMPTED_HOURS")
    @Expose
    private Integer attemptedHours;
    @SerializedName("EARNED_HOURS")
    @Expose
    private Integer earnedHours;
    @SerializedName("GPA_HOURS")
    @Expose
    private Integer gpaHours;
    @SerializedName("QUALITY_POINTS")
    @Expose
    private Double qualityPoints;
    @SerializedName("TERM_GPA")
    @Expose
    private Double termGpa;
    @SerializedName("PASSED_HOURS")
    @Expose
    private Integer passedHours;
    @SerializedName("CumOrTerm")
    @Expose
    private String cumOrTerm;
    /**
     * Android looks up a public static field with exactly this name to recreate instances from a
     * Parcel, so it cannot be renamed.
     */
    public final static Parcelable.Creator<TermsGpa> CREATOR = new Parcelable.Creator<TermsGpa>() {

        @SuppressWarnings({
                "unchecked"
        })
        public TermsGpa createFromParcel(Parcel in) {
            // Building an empty instance and assigning its private fields directly works because
            // this anonymous class is nested inside TermsGpa.
            TermsGpa instance = new TermsGpa();
            // Each readValue consumes the next typed entry that writeToParcel wrote, so these
            // reads must match its writes one for one. For example, if writeToParcel wrote
            // studentId before studentPidm while this order stayed the same, the first read would
            // return a String and the Integer cast here would throw ClassCastException.
            instance.studentPidm = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.studentId = ((String) in.readValue((String.class.getClassLoader())));
            instance.studentName = ((String) in.readValue((String.class.getClassLoader())));
            instance.termCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.termDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.gpaLevel = ((String) in.readValue((String.class.getClassLoader())));
            instance.indCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.indDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.attemptedHours = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.earnedHours = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.gpaHours = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // writeValue tags these two fields as Double, so they must be cast back to Double; a
            // Float cast would fail.
            instance.qualityPoints = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.termGpa = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.passedHours = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.cumOrTerm = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Called when an array of this class is unparcelled; it only allocates, so every slot
        // starts null.
        public TermsGpa[] newArray(int size) {
            return (new TermsGpa[size]);
        }

    };

    /**
     * The upper-case accessor names do not affect JSON mapping, because Gson reads and writes the
     * fields directly rather than through getters.
     */
    public Integer getSTUDENTPIDM() {
        return studentPidm;
    }

    public void setSTUDENTPIDM(Integer studentPidm) {
        this.studentPidm = studentPidm;
    }

    public String getSTUDENTID() {
        return studentId;
    }

    public void setSTUDENTID(String studentId) {
        this.studentId = studentId;
    }

    public String getSTUDENTNAME() {
        return studentName;
    }

    public void setSTUDENTNAME(String studentName) {
        this.studentName = studentName;
    }

    public String getTERMCODE() {
        return termCode;
    }

    public void setTERMCODE(String termCode) {
        this.termCode = termCode;
    }

    public String getTERMDESC() {
        return termDesc;
    }

    public void setTERMDESC(String termDesc) {
        this.termDesc = termDesc;
    }

    public String getGPALEVEL() {
        return gpaLevel;
    }

    public void setGPALEVEL(String gpaLevel) {
        this.gpaLevel = gpaLevel;
    }

    public String getINDCODE() {
        return indCode;
    }

    public void setINDCODE(String indCode) {
        this.indCode = indCode;
    }

    public String getINDDESC() {
        return indDesc;
    }

    public void setINDDESC(String indDesc) {
        this.indDesc = indDesc;
    }

    public Integer getATTEMPTEDHOURS() {
        return attemptedHours;
    }

    public void setATTEMPTEDHOURS(Integer attemptedHours) {
        this.attemptedHours = attemptedHours;
    }

    public Integer getEARNEDHOURS() {
        return earnedHours;
    }

    public void setEARNEDHOURS(Integer earnedHours) {
        this.earnedHours = earnedHours;
    }

    public Integer getGPAHOURS() {
        return gpaHours;
    }

    public void setGPAHOURS(Integer gpaHours) {
        this.gpaHours = gpaHours;
    }

    public Double getQUALITYPOINTS() {
        return qualityPoints;
    }

    public void setQUALITYPOINTS(Double qualityPoints) {
        this.qualityPoints = qualityPoints;
    }

    public Double getTERMGPA() {
        return termGpa;
    }

    public void setTERMGPA(Double termGpa) {
        this.termGpa = termGpa;
    }

    public Integer getPASSEDHOURS() {
        return passedHours;
    }

    public void setPASSEDHOURS(Integer passedHours) {
        this.passedHours = passedHours;
    }

    public String getCumOrTerm() {
        return cumOrTerm;
    }

    public void setCumOrTerm(String cumOrTerm) {
        this.cumOrTerm = cumOrTerm;
    }

    /**
     * writeValue prefixes each value with a type tag and writes a null marker for null fields.
     * That is what lets createFromParcel restore both nulls and the right boxed type. The flags
     * argument is not consulted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(studentPidm);
        dest.writeValue(studentId);
        dest.writeValue(studentName);
        dest.writeValue(termCode);
        dest.writeValue(termDesc);
        dest.writeValue(gpaLevel);
        dest.writeValue(indCode);
        dest.writeValue(indDesc);
        dest.writeValue(attemptedHours);
        dest.writeValue(earnedHours);
        dest.writeValue(gpaHours);
        dest.writeValue(qualityPoints);
        dest.writeValue(termGpa);
        dest.writeValue(passedHours);
        dest.writeValue(cumOrTerm);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits because every
     * field is a String or a boxed number.
     */
    public int describeContents() {
        return 0;
    }
}
