/*
 * Holds a person's identity and job details read from JSON: a national identifier, full names in
 * English and Arabic, grade, title, department, a Hijri hire date, and split first and last names.
 * Every field maps through its @SerializedName key and has a plain getter and setter. The class is
 * Serializable, so instances can be written with Java serialization.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so one is derived from the class structure and changes
 * whenever the fields do.
 */
public class EmpCertData implements Serializable {

    @SerializedName("NationalIdentifier")
    @Expose
    private String nationalIdentifier;
    @SerializedName("FullNameEng")
    @Expose
    private String fullNameEng;
    @SerializedName("FullNameAr")
    @Expose
    private String fullNameAr;
    @SerializedName("GradeName")
    @Expose
    private String gradeName;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("DeptName")
    @Expose
    private String deptName;
    /**
     * The hire date is kept as a Hijri string, with no conversion here.
     */
    @SerializedName("HireDateHijri")
    @Expose
    private String hireDateHijri;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, and an object becomes a Map; callers must check the type before
     * casting.
     */
    @SerializedName("FirstNameEng")
    @Expose
    private Object firstNameEng;
    @SerializedName("LastNameEng")
    @Expose
    private Object lastNameEng;
    @SerializedName("FirstNameAr")
    @Expose
    private String firstNameAr;
    @SerializedName("LastNameAr")
    @Expose
    private String lastNameAr;

    public String getNationalIdentifier() {
        return nationalIdentifier;
    }

    public void setNationalIdentifier(String nationalIdentifier) {
        this.nationalIdentifier = nationalIdentifier;
    }

    public String getFullNameEng() {
        return fullNameEng;
    }

    public void setFullNameEng(String fullNameEng) {
        this.fullNameEng = fullNameEng;
    }

    public String getFullNameAr() {
        return fullNameAr;
    }

    public void setFullNameAr(String fullNameAr) {
        this.fullNameAr = fullNameAr;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHireDateHijri() {
        return hireDateHijri;
    }

    public void setHireDateHijri(String hireDateHijri) {
        this.hireDateHijri = hireDateHijri;
    }

    /**
     * Returns Object, so casting it to String throws ClassCastException if the JSON held a value
     * that was not a string.
     */
    public Object getFirstNameEng() {
        return firstNameEng;
    }

    public void setFirstNameEng(Object firstNameEng) {
        this.firstNameEng = firstNameEng;
    }

    public Object getLastNameEng() {
        return lastNameEng;
    }

    public void setLastNameEng(Object lastNameEng) {
        this.lastNameEng = lastNameEng;
    }

    public String getFirstNameAr() {
        return firstNameAr;
    }

    public void setFirstNameAr(String firstNameAr) {
        this.firstNameAr = firstNameAr;
    }

    public String getLastNameAr() {
        return lastNameAr;
    }

    public void setLastNameAr(String lastNameAr) {
        this.lastNameAr = lastNameAr;
    }


}
