/*
 * Holds one user's home-screen profile summary, which Gson maps from JSON: names, faculty in
 * Arabic and English, IDs, status, term, level and cumulative GPA. Almost every value is kept as
 * text, except the image reference, which is Object, and the GPA, which is a boxed Float. Any key
 * missing from the JSON leaves its field null. The class is Serializable with a pinned
 * serialVersionUID, and its accessors only read and write the matching field.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This suppresses every inspection warning for the class.
 */
@SuppressWarnings("ALL")
public class HomeInfo implements Serializable {

    /**
     * Pinned so that Java-serialized instances stay readable after the class is recompiled.
     */
    private final static long serialVersionUID = -2929485308723177996L;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("FacultyAr")
    @Expose
    private String facultyAr;
    @SerializedName("FacultyEn")
    @Expose
    private String facultyEn;
    @SerializedName("UniversityID")
    @Expose
    private String universityID;
    /**
     * Unlike the other keys, this one is lower camelCase. The field is Object, so it holds a
     * String for a JSON string, null for JSON null, or another Gson type, and callers must check
     * its type before using it as a URL.
     */
    @SerializedName("urlImage")
    @Expose
    private Object urlImage;
    @SerializedName("FullArabicName")
    @Expose
    private String fullArabicName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("CurrentTerm")
    @Expose
    private String currentTerm;
    @SerializedName("Level")
    @Expose
    private String level;
    /**
     * The GPA is a boxed Float, so it is null when the key is absent or the JSON value is null,
     * and unboxing it then throws a NullPointerException. It has float precision: for example,
     * 4.85 is stored as about 4.8499999 once widened to double.
     */
    @SerializedName("CumGpa")
    @Expose
    private Float cumGpa;

    /**
     * Returns the raw Object exactly as Gson produced it, with no conversion to a String or URL.
     */
    public Object getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(Object urlImage) {
        this.urlImage = urlImage;
    }

    public String getFullArabicName() {
        return fullArabicName;
    }

    public void setFullArabicName(String fullArabicName) {
        this.fullArabicName = fullArabicName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFacultyAr() {
        return facultyAr;
    }

    public void setFacultyAr(String facultyAr) {
        this.facultyAr = facultyAr;
    }

    public String getFacultyEn() {
        return facultyEn;
    }

    public void setFacultyEn(String facultyEn) {
        this.facultyEn = facultyEn;
    }

    public String getUniversityID() {
        return universityID;
    }

    public void setUniversityID(String universityID) {
        this.universityID = universityID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Float getCumGpa() {
        return cumGpa;
    }

    public void setCumGpa(Float cumGpa) {
        this.cumGpa = cumGpa;
    }


}
