/*
 * Holds one student's profile record as read from a JSON object. Each field is bound to one
 * upper-case key through @SerializedName, so an absent key leaves its field null and a key with no
 * matching field is ignored. Every field is a nullable wrapper: STUDENT_PIDM is the only numeric
 * one (Long), and all the others are strings. The getters and setters read and write the fields
 * with no checks or conversion. The class also implements Serializable, whose stream format
 * depends on the field names and the fixed serialVersionUID.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so instances come from the implicit no-argument one, with every
 * field null until Gson or a setter fills it.
 */
public class OLDPersonalInfo implements Serializable {
    /**
     * Long, the same type RegStatusModel uses for this key, while Semester reads it as Integer. A
     * null or missing key leaves null here, and unboxing that to long throws NullPointerException.
     */
    @Expose
    @SerializedName("STUDENT_PIDM")
    private Long studentPidm;
    /**
     * Term codes are strings, so a JSON number here is stored as its text: for example, 202410
     * becomes "202410". Any ordering done on this value is by text, not by numeric value.
     */
    @Expose
    @SerializedName("EFF_TERM_CODE")
    private String effTermCode;
    @Expose
    @SerializedName("EFF_TERM_DESC")
    private String effTermDesc;
    /**
     * Kept as a string, apart from the numeric STUDENT_PIDM; nothing in this class checks that the
     * two refer to the same student.
     */
    @Expose
    @SerializedName("STUDENT_ID")
    private String studentId;
    @Expose
    @SerializedName("STUDENT_ARABIC_NAME")
    private String studentArabicName;
    @Expose
    @SerializedName("STUDENT_ENGLISH_NAME")
    private String studentEnglishName;
    @Expose
    @SerializedName("STUDENT_SSN")
    private String studentSSN;
    @Expose
    @SerializedName("STUDENT_LOGIN_ID")
    private String studentLoginId;
    @Expose
    @SerializedName("STUDENT_NATIONALITY_CODE")
    private String studentNationalityCode;
    @Expose
    @SerializedName("STUDENT_ARABIC_NATIONALITY")
    private String studentArabicNationality;
    @Expose
    @SerializedName("STUDENT_ENGLISH_NATIONALITY")
    private String studentEnglishNationality;
    /**
     * Each code and its Arabic and English descriptions come from separate keys and are stored
     * independently, so a description may be null while its code is set, or the reverse.
     */
    @Expose
    @SerializedName("STUDENT_LEVEL_CODE")
    private String studentLevelCode;
    /**
     * The getter and setter repeat this field's spelling. The JSON key comes only from the
     * annotation, so renaming the field does not change which key is parsed into it.
     */
    @Expose
    @SerializedName("STUDENT_LEVEL_ARABIC_DESC")
    private String studentLevelarabicDesc;
    /**
     * Starts with an upper-case letter, unlike every other field; its setter depends on that
     * difference.
     */
    @Expose
    @SerializedName("STUDENT_LEVEL_ENGLISH_DESC")
    private String StudentLevelEnglishDesc;
    @Expose
    @SerializedName("STUDENT_CLASS")
    private String studentClass;
    /**
     * Admission, catalog and effective terms each come from their own keys; the class does not
     * order or compare them.
     */
    @Expose
    @SerializedName("ADMIT_TERM_CODE")
    private String admitTermCode;
    @Expose
    @SerializedName("ADMIT_TERM_DESC")
    private String admitTermDesc;
    @Expose
    @SerializedName("STUDENT_TYPE_CODE")
    private String studentTypeCode;
    @Expose
    @SerializedName("STUDENT_TYPE_DESC")
    private String studentTypeDesc;
    @Expose
    @SerializedName("STUDENT_STATUS_CODE")
    private String studentStatusCode;
    @Expose
    @SerializedName("STUDENT_STATUS_DESC")
    private String studentStatusDesc;
    @Expose
    @SerializedName("CATALOG_TERM_CODE")
    private String catalogTermCode;
    @Expose
    @SerializedName("CATALOG_TERM_DESC")
    private String catalogTermDesc;
    @Expose
    @SerializedName("STUDENT_COLLEGE_CODE")
    private String studentCollegeCode;
    /**
     * This spelling is carried into getStudentCollegearAbicDesc and its setter, which callers must
     * spell the same way. The annotation alone fixes the key STUDENT_COLLEGE_ARABIC_DESC.
     */
    @Expose
    @SerializedName("STUDENT_COLLEGE_ARABIC_DESC")
    private String studentCollegearAbicDesc;
    @Expose
    @SerializedName("STUDENT_COLLEGE_ENGLISH_DESC")
    private String studentCollegeEnglishDesc;
    @Expose
    @SerializedName("STUDENT_CAMPUS_CODE")
    private String studentCampusCode;
    @Expose
    @SerializedName("STUDENT_CAMPUS_DESC")
    private String studentCampusDesc;
    @Expose
    @SerializedName("STUDENT_MAJOR_CODE")
    private String studentMajorCode;
    @Expose
    @SerializedName("STUDENT_MAJOR_DESC")
    private String studentMajorDesc;
    /**
     * Declared ahead of its code field, the reverse of the other code and description pairs.
     * Declaration order has no effect on which key Gson binds to which field.
     */
    @Expose
    @SerializedName("STUDENT_DEPARTMENT_DESC")
    private String studentDepartmentDesc;
    /**
     * The accessors getStudentdepartmentcode and setStudentdepartmentcode keep this same spelling.
     */
    @Expose
    @SerializedName("STUDENT_DEPARTMENT_CODE")
    private String studentdepartmentcode;
    @Expose
    @SerializedName("STUDENT_DEGREE_CODE")
    private String studentDegreeCode;
    @Expose
    @SerializedName("STUDENT_DEGREE_DESC")
    private String studentDegreeDesc;
    @Expose
    @SerializedName("STUDENT_PROGRAM_CODE")
    private String studentProgramCode;
    @Expose
    @SerializedName("STUDENT_PROGRAM_DESC")
    private String studentProgramDesc;
    @Expose
    @SerializedName("STUDENT_ADMIT_TYPE_CODE")
    private String studentAdmitTypeCode;
    @Expose
    @SerializedName("STUDENT_ADMIT_TYPE_DESC")
    private String studentAdmitTypeDesc;
    /**
     * Java serialization reads this to accept streams written by this class. Fields are matched by
     * name, so a renamed field comes back null from a stream written under the old name. Gson
     * skips static fields, so this value never appears in JSON.
     */
    private static final long serialVersionUID = -408207657039633510L;

    /**
     * Returns the stored box as is, null included, with no default substituted.
     */
    public Long getStudentPidm() {
        return studentPidm;
    }

    /**
     * Accepts null and overwrites any value Gson set earlier; no check is made.
     */
    public void setStudentPidm(Long studentPidm) {
        this.studentPidm = studentPidm;
    }

    public String getEffTermCode() {
        return effTermCode;
    }

    public void setEffTermCode(String effTermCode) {
        this.effTermCode = effTermCode;
    }

    public String getEffTermDesc() {
        return effTermDesc;
    }

    public void setEffTermDesc(String effTermDesc) {
        this.effTermDesc = effTermDesc;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentArabicName() {
        return studentArabicName;
    }

    public void setStudentArabicName(String studentArabicName) {
        this.studentArabicName = studentArabicName;
    }

    public String getStudentEnglishName() {
        return studentEnglishName;
    }

    public void setStudentEnglishName(String studentEnglishName) {
        this.studentEnglishName = studentEnglishName;
    }

    public String getStudentSSN() {
        return studentSSN;
    }

    public void setStudentSSN(String studentSSN) {
        this.studentSSN = studentSSN;
    }

    public String getStudentLoginId() {
        return studentLoginId;
    }

    public void setStudentLoginId(String studentLoginId) {
        this.studentLoginId = studentLoginId;
    }

    public String getStudentNationalityCode() {
        return studentNationalityCode;
    }

    public void setStudentNationalityCode(String studentNationalityCode) {
        this.studentNationalityCode = studentNationalityCode;
    }

    public String getStudentArabicNationality() {
        return studentArabicNationality;
    }

    public void setStudentArabicNationality(String studentArabicNationality) {
        this.studentArabicNationality = studentArabicNationality;
    }

    public String getStudentEnglishNationality() {
        return studentEnglishNationality;
    }

    public void setStudentEnglishNationality(String studentEnglishNationality) {
        this.studentEnglishNationality = studentEnglishNationality;
    }

    public String getStudentLevelCode() {
        return studentLevelCode;
    }

    public void setStudentLevelCode(String studentLevelCode) {
        this.studentLevelCode = studentLevelCode;
    }

    public String getStudentLevelarabicDesc() {
        return studentLevelarabicDesc;
    }

    public void setStudentLevelarabicDesc(String studentLevelarabicDesc) {
        this.studentLevelarabicDesc = studentLevelarabicDesc;
    }

    public String getStudentLevelEnglishDesc() {
        return StudentLevelEnglishDesc;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this
     * unqualified assignment writes the field. Giving the parameter the field's exact name would
     * make it assign to itself and leave the field unchanged.
     */
    public void setStudentLevelEnglishDesc(String studentLevelEnglishDesc) {
        StudentLevelEnglishDesc = studentLevelEnglishDesc;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public String getAdmitTermCode() {
        return admitTermCode;
    }

    public void setAdmitTermCode(String admitTermCode) {
        this.admitTermCode = admitTermCode;
    }

    public String getAdmitTermDesc() {
        return admitTermDesc;
    }

    public void setAdmitTermDesc(String admitTermDesc) {
        this.admitTermDesc = admitTermDesc;
    }

    public String getStudentTypeCode() {
        return studentTypeCode;
    }

    public void setStudentTypeCode(String studentTypeCode) {
        this.studentTypeCode = studentTypeCode;
    }

    public String getStudentTypeDesc() {
        return studentTypeDesc;
    }

    public void setStudentTypeDesc(String studentTypeDesc) {
        this.studentTypeDesc = studentTypeDesc;
    }

    public String getStudentStatusCode() {
        return studentStatusCode;
    }

    public void setStudentStatusCode(String studentStatusCode) {
        this.studentStatusCode = studentStatusCode;
    }

    public String getStudentStatusDesc() {
        return studentStatusDesc;
    }

    public void setStudentStatusDesc(String studentStatusDesc) {
        this.studentStatusDesc = studentStatusDesc;
    }

    public String getCatalogTermCode() {
        return catalogTermCode;
    }

    public void setCatalogTermCode(String catalogTermCode) {
        this.catalogTermCode = catalogTermCode;
    }

    public String getCatalogTermDesc() {
        return catalogTermDesc;
    }

    public void setCatalogTermDesc(String catalogTermDesc) {
        this.catalogTermDesc = catalogTermDesc;
    }

    public String getStudentCollegeCode() {
        return studentCollegeCode;
    }

    public void setStudentCollegeCode(String studentCollegeCode) {
        this.studentCollegeCode = studentCollegeCode;
    }

    public String getStudentCollegearAbicDesc() {
        return studentCollegearAbicDesc;
    }

    public void setStudentCollegearAbicDesc(String studentCollegearAbicDesc) {
        this.studentCollegearAbicDesc = studentCollegearAbicDesc;
    }

    public String getStudentCollegeEnglishDesc() {
        return studentCollegeEnglishDesc;
    }

    public void setStudentCollegeEnglishDesc(String studentCollegeEnglishDesc) {
        this.studentCollegeEnglishDesc = studentCollegeEnglishDesc;
    }

    public String getStudentCampusCode() {
        return studentCampusCode;
    }

    public void setStudentCampusCode(String studentCampusCode) {
        this.studentCampusCode = studentCampusCode;
    }

    public String getStudentCampusDesc() {
        return studentCampusDesc;
    }

    public void setStudentCampusDesc(String studentCampusDesc) {
        this.studentCampusDesc = studentCampusDesc;
    }

    public String getStudentMajorCode() {
        return studentMajorCode;
    }

    public void setStudentMajorCode(String studentMajorCode) {
        this.studentMajorCode = studentMajorCode;
    }

    public String getStudentMajorDesc() {
        return studentMajorDesc;
    }

    public void setStudentMajorDesc(String studentMajorDesc) {
        this.studentMajorDesc = studentMajorDesc;
    }

    public String getStudentdepartmentcode() {
        return studentdepartmentcode;
    }

    public void setStudentdepartmentcode(String studentdepartmentcode) {
        this.studentdepartmentcode = studentdepartmentcode;
    }

    public String getStudentDepartmentDesc() {
        return studentDepartmentDesc;
    }

    public void setStudentDepartmentDesc(String studentDepartmentDesc) {
        this.studentDepartmentDesc = studentDepartmentDesc;
    }

    public String getStudentDegreeCode() {
        return studentDegreeCode;
    }

    public void setStudentDegreeCode(String studentDegreeCode) {
        this.studentDegreeCode = studentDegreeCode;
    }

    public String getStudentDegreeDesc() {
        return studentDegreeDesc;
    }

    public void setStudentDegreeDesc(String studentDegreeDesc) {
        this.studentDegreeDesc = studentDegreeDesc;
    }

    public String getStudentProgramCode() {
        return studentProgramCode;
    }

    public void setStudentProgramCode(String studentProgramCode) {
        this.studentProgramCode = studentProgramCode;
    }

    public String getStudentProgramDesc() {
        return studentProgramDesc;
    }

    public void setStudentProgramDesc(String studentProgramDesc) {
        this.studentProgramDesc = studentProgramDesc;
    }

    public String getStudentAdmitTypeCode() {
        return studentAdmitTypeCode;
    }

    public void setStudentAdmitTypeCode(String studentAdmitTypeCode) {
        this.studentAdmitTypeCode = studentAdmitTypeCode;
    }

    public String getStudentAdmitTypeDesc() {
        return studentAdmitTypeDesc;
    }

    public void setStudentAdmitTypeDesc(String studentAdmitTypeDesc) {
        this.studentAdmitTypeDesc = studentAdmitTypeDesc;
    }

    /**
     * Static, so it returns the same constant for every instance. Gson reads fields rather than
     * getters, so this method adds nothing to any JSON output.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
