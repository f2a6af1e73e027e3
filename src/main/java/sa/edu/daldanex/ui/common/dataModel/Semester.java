/*
 * Holds one term's academic result for a student as read from JSON: term code and text, a GPA
 * level, an indicator code and description, hour counts, quality points and the term GPA. Fields
 * are nullable wrappers filled by Gson from upper-case keys, and a missing key leaves null. The
 * class computes nothing, so the GPA is kept as given rather than derived from quality points and
 * GPA hours.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Semester implements Serializable {
    /**
     * Used by Java serialization to match streams written by this class. Unlike OLDPersonalInfo
     * and RegStatusModel, this class has no static getter for it.
     */
    private static final long serialVersionUID = 7803734587348462217L;
    /**
     * Integer here, as in Grade and TermsGpa, while RegStatusModel holds this key as Long. A value
     * such as 3000000000 exceeds 2,147,483,647 and fails to parse into this class even though it
     * fits that model.
     */
    @Expose
    @SerializedName("STUDENT_PIDM")
    private Integer studentPIDM;
    /**
     * The accessors are getStudentID and setStudentID, unlike getStudentId in the other models,
     * though the JSON key STUDENT_ID is the same.
     */
    @Expose
    @SerializedName("STUDENT_ID")
    private String studentID;
    @Expose
    @SerializedName("STUDENT_NAME")
    private String studentName;
    @Expose
    @SerializedName("TERM_CODE")
    private String termCode;
    @Expose
    @SerializedName("TERM_DESC")
    private String termDesc;
    @Expose
    @SerializedName("GPA_LEVEL")
    private String gpaLevel;
    @Expose
    @SerializedName("IND_CODE")
    private String indCode;
    @Expose
    @SerializedName("IND_DESC")
    private String indDesc;
    /**
     * Integer, so a JSON value with a fraction, such as 3.5, fails to parse rather than being
     * rounded; the same holds for the other hour counts.
     */
    @Expose
    @SerializedName("ATTEMPTED_HOURS")
    private Integer attemptedHours;
    @Expose
    @SerializedName("EARNED_HOURS")
    private Integer earnedHours;
    @Expose
    @SerializedName("GPA_HOURS")
    private Integer gpaHours;
    /**
     * Double, so fractional values are kept. For example, 45.0 quality points over 15 GPA hours
     * would give 3.0, but nothing here checks that termGPA agrees with that ratio.
     */
    @Expose
    @SerializedName("QUALITY_POINTS")
    private Double qualityPoints;
    @Expose
    @SerializedName("TERM_GPA")
    private Double termGPA;
    /**
     * Read from its own key, separate from earnedHours; nothing keeps the two equal or ordered.
     */
    @Expose
    @SerializedName("PASSED_HOURS")
    private Integer passedHours;

    public Integer getStudentPIDM() {
        return studentPIDM;
    }

    public void setStudentPIDM(Integer studentPIDM) {
        this.studentPIDM = studentPIDM;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getTermDesc() {
        return termDesc;
    }

    public void setTermDesc(String termDesc) {
        this.termDesc = termDesc;
    }

    public String getGpaLevel() {
        return gpaLevel;
    }

    public void setGpaLevel(String gpaLevel) {
        this.gpaLevel = gpaLevel;
    }

    public String getIndCode() {
        return indCode;
    }

    public void setIndCode(String indCode) {
        this.indCode = indCode;
    }

    public String getIndDesc() {
        return indDesc;
    }

    public void setIndDesc(String indDesc) {
        this.indDesc = indDesc;
    }

    public Integer getAttemptedHours() {
        return attemptedHours;
    }

    public void setAttemptedHours(Integer attemptedHours) {
        this.attemptedHours = attemptedHours;
    }

    public Integer getEarnedHours() {
        return earnedHours;
    }

    public void setEarnedHours(Integer earnedHours) {
        this.earnedHours = earnedHours;
    }

    public Integer getGpaHours() {
        return gpaHours;
    }

    public void setGpaHours(Integer gpaHours) {
        this.gpaHours = gpaHours;
    }

    public Double getQualityPoints() {
        return qualityPoints;
    }

    public void setQualityPoints(Double qualityPoints) {
        this.qualityPoints = qualityPoints;
    }

    public Double getTermGPA() {
        return termGPA;
    }

    public void setTermGPA(Double termGPA) {
        this.termGPA = termGPA;
    }

    public Integer getPassedHours() {
        return passedHours;
    }

    public void setPassedHours(Integer passedHours) {
        this.passedHours = passedHours;
    }
}
