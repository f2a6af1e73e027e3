/*
 * Pairs a day number with that day's list of WeekScheduleLst entries, read from the JSON keys Day
 * and WeekScheduleLst.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DaySchedule implements Serializable {


    private static final long serialVersionUID = -2897586516822794926L;
    @SerializedName("Day")
    @Expose
    private Integer day;
    @SerializedName("WeekScheduleLst")
    @Expose
    private List<WeekScheduleLst> weekScheduleLst = null;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public List<WeekScheduleLst> getWeekScheduleLst() {
        return weekScheduleLst;
    }

    public void setWeekScheduleLst(List<WeekScheduleLst> weekScheduleLst) {
        this.weekScheduleLst = weekScheduleLst;
    }

}
