/*
 * Holds one employee's profile record, which Gson fills from JSON keys named in each field's
 * @SerializedName annotation. Every field is a String, so numbers, identifiers and both Hijri and
 * Gregorian dates arrive as raw text and are never parsed or checked here. The getters and setters
 * only read and write the matching field. The class is Serializable with a pinned
 * serialVersionUID, so a whole record can be written and read back with Java serialization.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson and Java serialization both use the implicit no-argument one
 * and then set the private fields directly; the suppression only silences the IDE inspection about
 * fields.
 */
@SuppressWarnings("FieldCanBeLocal")
public class EmpDetails implements Serializable {


    /**
     * Pinned by hand so instances serialized earlier still deserialize after the class is
     * recompiled; changing it makes previously stored instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7505659160216748912L;

    @SerializedName("FullNameAr")
    @Expose
    private String fullNameAr;
    @SerializedName("FullNameEn")
    @Expose
    private String fullNameEn;
    @SerializedName("EmployeeNumber")
    @Expose
    private String employeeNumber;
    @SerializedName("SectionName")
    @Expose
    private String sectionName;
    @SerializedName("Floor")
    @Expose
    private String floor;
    @SerializedName("Office")
    @Expose
    private String office;
    @SerializedName("MobileNum")
    @Expose
    private String mobileNum;
    @SerializedName("Extension")
    @Expose
    private String extension;
    @SerializedName("AlternativeMail")
    @Expose
    private String alternativeMail;
    @SerializedName("DeptName")
    @Expose
    private String deptName;
    @SerializedName("DeptEmail")
    @Expose
    private String deptEmail;
    @SerializedName("Manager")
    @Expose
    private String manager;
    @SerializedName("DirectManagerEmail")
    @Expose
    private String directManagerEmail;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("GradeName")
    @Expose
    private String gradeName;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    /**
     * The location code is text, so a value such as "007" keeps its leading zeros.
     */
    @SerializedName("LocationCode")
    @Expose
    private String locationCode;
    /**
     * Stored as a String, so leading zeros are kept and no length or digit check is applied.
     */
    @SerializedName("NationalID")
    @Expose
    private String nationalID;
    /**
     * Each hire and birth date comes as two independent strings, one Hijri and one Gregorian;
     * nothing here keeps the pair consistent.
     */
    @SerializedName("HireDateHijri")
    @Expose
    private String hireDateHijri;
    @SerializedName("HireDateGreg")
    @Expose
    private String hireDateGreg;
    @SerializedName("BirthDateHijri")
    @Expose
    private String birthDateHijri;
    @SerializedName("BirthDateGreg")
    @Expose
    private String birthDateGreg;
    /**
     * Unlike the other fields, this one starts with a capital letter, but the accessors are still
     * named getEmail and setEmail.
     */
    @SerializedName("Email")
    @Expose
    private String Email;

    public String getFullNameAr() {
        return fullNameAr;
    }

    public void setFullNameAr(String fullNameAr) {
        this.fullNameAr = fullNameAr;
    }

    public String getFullNameEn() {
        return fullNameEn;
    }

    public void setFullNameEn(String fullNameEn) {
        this.fullNameEn = fullNameEn;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAlternativeMail() {
        return alternativeMail;
    }

    public void setAlternativeMail(String alternativeMail) {
        this.alternativeMail = alternativeMail;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptEmail() {
        return deptEmail;
    }

    public void setDeptEmail(String deptEmail) {
        this.deptEmail = deptEmail;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getDirectManagerEmail() {
        return directManagerEmail;
    }

    public void setDirectManagerEmail(String directManagerEmail) {
        this.directManagerEmail = directManagerEmail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getNationalID() {
        return nationalID;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public String getHireDateHijri() {
        return hireDateHijri;
    }

    public void setHireDateHijri(String hireDateHijri) {
        this.hireDateHijri = hireDateHijri;
    }

    public String getHireDateGreg() {
        return hireDateGreg;
    }

    public void setHireDateGreg(String hireDateGreg) {
        this.hireDateGreg = hireDateGreg;
    }

    public String getBirthDateHijri() {
        return birthDateHijri;
    }

    public void setBirthDateHijri(String birthDateHijri) {
        this.birthDateHijri = birthDateHijri;
    }

    public String getBirthDateGreg() {
        return birthDateGreg;
    }

    public void setBirthDateGreg(String birthDateGreg) {
        this.birthDateGreg = birthDateGreg;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * No "this." is needed here because the parameter's lower-case name differs from the field's
     * name.
     */
    public void setEmail(String email) {
        Email = email;
    }
}
