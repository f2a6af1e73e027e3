package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One vacation of an employee. The dates are the Hijri dd/MM/yyyy texts the server sends, shown
 * as they are; the type is the type's display name.
 */
public class Vacation implements Serializable {

    private static final long serialVersionUID = -6710238745120963357L;

    @SerializedName("StartDate")
    @Expose
    private String startDate;

    @SerializedName("EndDate")
    @Expose
    private String endDate;

    @SerializedName("VacationType")
    @Expose
    private String vacationType;

    @SerializedName("AbsenceDays")
    @Expose
    private Integer absenceDays;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getVacationType() {
        return vacationType;
    }

    public Integer getAbsenceDays() {
        return absenceDays;
    }
}
