/*
 * Holds one timetable entry decoded by Gson: course code, sub-department number, instructor,
 * building, room, day and an integer start time, with start and end times also supplied as
 * preformatted strings. Every member is a passive getter/setter pair. Nothing derives the strings
 * from beginTime or checks the range of day.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeekScheduleLst implements Serializable {


    private final static long serialVersionUID = -5905361114653758709L;

    public Integer getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Integer beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Declaring this field after its accessors changes nothing for Gson, which binds by the
     * annotation string regardless of where the field sits.
     */
    @SerializedName("BeginTime")
    @Expose
    private Integer beginTime;

    /**
     * These strings are stored exactly as received and are independent of beginTime, so changing
     * one through a setter does not update the other.
     */
    @SerializedName("BeginTimeFormed")
    @Expose
    private String beginTimeFormed;
    @SerializedName("EndTimeFormed")
    @Expose
    private String endTimeFormed;
    @SerializedName("CourseCode")
    @Expose
    private String courseCode;
    @SerializedName("SubDepartmentNO")
    @Expose
    private String subDepartmentNO;
    /**
     * The annotation value must stay exactly equal to the key in the incoming JSON, or the
     * instructor name is left null. The Java field and accessor names can change freely.
     */
    @SerializedName("InstractorName")
    @Expose
    private String instractorName;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("RoomCode")
    @Expose
    private String roomCode;
    /**
     * A boxed Integer, so an entry whose JSON lacks Day keeps null here. getDay must be
     * null-checked before its result is unboxed to int.
     */
    @SerializedName("Day")
    @Expose
    private Integer day;

    public String getBeginTimeFormed() {
        return beginTimeFormed;
    }

    public void setBeginTimeFormed(String beginTimeFormed) {
        this.beginTimeFormed = beginTimeFormed;
    }

    public String getEndTimeFormed() {
        return endTimeFormed;
    }

    public void setEndTimeFormed(String endTimeFormed) {
        this.endTimeFormed = endTimeFormed;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getSubDepartmentNO() {
        return subDepartmentNO;
    }

    public void setSubDepartmentNO(String subDepartmentNO) {
        this.subDepartmentNO = subDepartmentNO;
    }

    public String getInstractorName() {
        return instractorName;
    }

    public void setInstractorName(String instractorName) {
        this.instractorName = instractorName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

}
