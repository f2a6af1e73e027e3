package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text/value pair for a course choice. Unlike most other models, it is not Serializable.
 */
public class CourseLookup {

    @SerializedName("CourseText")
    @Expose
    private String courseText;
    @SerializedName("CourseValue")
    @Expose
    private String courseValue;

    public String getCourseText() {
        return courseText;
    }

    public void setCourseText(String courseText) {
        this.courseText = courseText;
    }

    public String getCourseValue() {
        return courseValue;
    }

    public void setCourseValue(String courseValue) {
        this.courseValue = courseValue;
    }

}
