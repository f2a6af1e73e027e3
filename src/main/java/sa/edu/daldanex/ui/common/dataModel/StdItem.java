package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One student registered in a course section. Every row also repeats the section's details
 * (course, CRN, duration, status and seat counts); the screen reads those from the first row.
 * The counts are boxed, so a missing one stays null and is not shown.
 */
public class StdItem implements Serializable {

    private static final long serialVersionUID = 2219468750361128409L;

    @SerializedName("STUDENT_ID")
    @Expose
    private String studentID;

    @SerializedName("STUDENT_NAME")
    @Expose
    private String studentName;

    @SerializedName("RSTS_DESC")
    @Expose
    private String rstsDesc;

    @SerializedName("CR_HR")
    @Expose
    private Integer crHr;

    @SerializedName("LEVEL_DESC")
    @Expose
    private String levelDesc;

    @SerializedName("COURSE_INFO")
    @Expose
    private String courseInfo;

    @SerializedName("CRN")
    @Expose
    private String crn;

    @SerializedName("COURSE_DURATION")
    @Expose
    private String courseDuration;

    @SerializedName("STATUS")
    @Expose
    private String status;

    @SerializedName("MAX_ENRL")
    @Expose
    private Integer maxEnrl;

    @SerializedName("ENRL")
    @Expose
    private Integer enrl;

    @SerializedName("AVAIL")
    @Expose
    private Integer avail;

    public String getStudentID() {
        return studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getRstsDesc() {
        return rstsDesc;
    }

    public Integer getCrHr() {
        return crHr;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public String getCrn() {
        return crn;
    }

    public String getCourseDuration() {
        return courseDuration;
    }

    public String getStatus() {
        return status;
    }

    public Integer getMaxEnrl() {
        return maxEnrl;
    }

    public Integer getEnrl() {
        return enrl;
    }

    public Integer getAvail() {
        return avail;
    }
}
