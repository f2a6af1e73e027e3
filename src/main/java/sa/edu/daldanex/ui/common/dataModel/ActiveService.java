/*
 * Holds one string per named service, filled by Gson from a JSON object whose keys are the
 * readable names given in @SerializedName, spaces included. Each field has a plain getter and
 * setter and no other logic. A key that is absent from the JSON leaves its field null.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java serialization derives one from the class
 * structure, and any change to the fields changes it.
 */
public class ActiveService implements Serializable {


    /**
     * The serialized names must match the JSON keys character for character, including spaces and
     * capitals; the Java field names play no part in the mapping.
     */
    @SerializedName("Certificate of salary identification")
    @Expose
    private String Certificateofsalaryidentification;
    /**
     * Values are kept as raw strings; nothing here parses or checks them.
     */
    @SerializedName("My Information")
    @Expose
    private String MyInformation;
    @SerializedName("Update Information")
    @Expose
    private String UpdateInformation;
    @SerializedName("Password Change")
    @Expose
    private String PasswordChange;
    @SerializedName("Current Vacations")
    @Expose
    private String CurrentVacations;
    @SerializedName("Previous Vacation")
    @Expose
    private String PreviousVacation;
    @SerializedName("Under Process")
    @Expose
    private String UnderProcess;
    @SerializedName("Completed")
    @Expose
    private String Completed;
    /**
     * Bound to the key exactly as written here, which is spelt differently from the field name;
     * editing the string to match the field would stop this value from being read.
     */
    @SerializedName("Techanical Support")
    @Expose
    private String TechnicalSupport;
    /**
     * The field RegisteratedList takes its value from the key "Registered List"; only the key
     * string matters to Gson.
     */
    @SerializedName("Registered List")
    @Expose
    private String RegisteratedList;
    @SerializedName("Academic Calender")
    @Expose
    private String AcademicCalender;
    @SerializedName("Semster Schedule")
    @Expose
    private String SemsterSchedule;
    /**
     * Certificateidentification carries the work certificate key, while the salary certificate
     * goes to Certificateofsalaryidentification.
     */
    @SerializedName("Certificate of work identification")
    @Expose
    private String Certificateidentification;

    public String getCertificateofsalaryidentification() {
        return Certificateofsalaryidentification;
    }

    public void setCertificateofsalaryidentification(String certificateofsalaryidentification) {
        this.Certificateofsalaryidentification = certificateofsalaryidentification;
    }

    public String getMyInformation() {
        return MyInformation;
    }

    public void setMyInformation(String myInformation) {
        this.MyInformation = myInformation;
    }

    public String getUpdateInformation() {
        return UpdateInformation;
    }

    public void setUpdateInformation(String updateInformation) {
        this.UpdateInformation = updateInformation;
    }

    public String getPasswordChange() {
        return PasswordChange;
    }

    public void setPasswordChange(String passwordChange) {
        this.PasswordChange = passwordChange;
    }

    public String getCurrentVacations() {
        return CurrentVacations;
    }

    public void setCurrentVacations(String currentVacations) {
        this.CurrentVacations = currentVacations;
    }

    public String getPreviousVacation() {
        return PreviousVacation;
    }

    public void setPreviousVacation(String previousVacation) {
        this.PreviousVacation = previousVacation;
    }

    public String getUnderProcess() {
        return UnderProcess;
    }

    public void setUnderProcess(String underProcess) {
        this.UnderProcess = underProcess;
    }

    public String getCompleted() {
        return Completed;
    }

    public void setCompleted(String completed) {
        this.Completed = completed;
    }

    public String getTechnicalSupport() {
        return TechnicalSupport;
    }

    public void setTechnicalSupport(String technicalSupport) {
        this.TechnicalSupport = technicalSupport;
    }

    /**
     * Accessor names follow the field spellings, not the JSON keys.
     */
    public String getRegisteratedList() {
        return RegisteratedList;
    }

    public void setRegisteratedList(String registeratedList) {
        this.RegisteratedList = registeratedList;
    }

    public String getAcademicCalender() {
        return AcademicCalender;
    }

    public void setAcademicCalender(String academicCalender) {
        this.AcademicCalender = academicCalender;
    }

    public String getSemsterSchedule() {
        return SemsterSchedule;
    }

    public void setSemsterSchedule(String semsterSchedule) {
        this.SemsterSchedule = semsterSchedule;
    }

    public String getCertificateidentification() {
        return Certificateidentification;
    }

    public void setCertificateidentification(String certificateidentification) {
        this.Certificateidentification = certificateidentification;
    }

}
