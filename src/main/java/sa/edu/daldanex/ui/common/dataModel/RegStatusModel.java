/*
 * Holds one student's enrollment-status row as read from JSON, mapping six upper-case keys to
 * nullable fields that the accessors read and write unchanged. It implements Serializable with a
 * fixed serialVersionUID, and Terms collects these rows in a list under its "terms" key.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegStatusModel implements Serializable {
    private static final long serialVersionUID = -5481139988691527022L;
    @Expose
    @SerializedName(value = "STUDENT_PIDM")
    private Long studentPIDM;
    @Expose
    @SerializedName("STUDENT_ID")
    private String studentId;
    @Expose
    @SerializedName("STUDENT_NAME")
    private String studentName;
    @Expose
    @SerializedName("ENROLLMENT_STATUS_CODE")
    private String enrollmentStatusCode;
    @Expose
    @SerializedName(value = "ENROLLMENT_STATUS_DESC")
    private String enrollmentStatusDesc;
    /**
     * Long rather than long, so a missing or null key leaves null instead of 0. Unboxing it for
     * arithmetic then throws NullPointerException.
     */
    @Expose
    @SerializedName("ENROLL_COUNT")
    private Long enrollCount;

    public Long getStudentPIDM() {
        return studentPIDM;
    }

    public void setStudentPIDM(Long studentPIDM) {
        this.studentPIDM = studentPIDM;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getEnrollmentStatusCode() {
        return enrollmentStatusCode;
    }

    public void setEnrollmentStatusCode(String enrollmentStatusCode) {
        this.enrollmentStatusCode = enrollmentStatusCode;
    }

    public String getEnrollmentStatusDesc() {
        return enrollmentStatusDesc;
    }

    public void setEnrollmentStatusDesc(String enrollmentStatusDesc) {
        this.enrollmentStatusDesc = enrollmentStatusDesc;
    }

    public Long getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(Long enrollCount) {
        this.enrollCount = enrollCount;
    }

    /**
     * Static, so it returns the same constant whatever instance or class it is reached through.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
