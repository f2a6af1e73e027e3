/*
 * Holds one event record read from JSON: an integer id, names in Arabic and English, start and end
 * dates in Hijri and Georgian form, day names, and year and week labels. Gson maps each field
 * through its @SerializedName key. The class is Serializable with a fixed serialVersionUID.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalEvent implements Serializable {

    /**
     * Keeps Java serialization compatible; changing it makes previously serialized instances fail
     * to load.
     */
    private static final long serialVersionUID = -7265274828958563909L;

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("EventNameAr")
    @Expose
    private String eventNameAr;
    /**
     * Each text comes in an Ar and an En field; the choice between them is left to callers.
     */
    @SerializedName("EventNameEn")
    @Expose
    private String eventNameEn;
    @SerializedName("FromHijri")
    @Expose
    private String fromHijri;
    /**
     * Dates stay strings in whatever format the JSON holds; nothing here parses them.
     */
    @SerializedName("FromGeorgian")
    @Expose
    private String fromGeorgian;
    @SerializedName("ToHijri")
    @Expose
    private String toHijri;
    @SerializedName("ToGeorgian")
    @Expose
    private String toGeorgian;
    /**
     * The key and accessors use the spelling StrartDayAr, while the English counterpart is
     * StartDayEn; the key must stay as written to be read.
     */
    @SerializedName("StrartDayAr")
    @Expose
    private String strartDayAr;
    @SerializedName("StartDayEn")
    @Expose
    private String startDayEn;
    @SerializedName("EndDayAr")
    @Expose
    private String endDayAr;
    @SerializedName("EndDayEn")
    @Expose
    private String endDayEn;
    /**
     * Year values are strings too, not numbers.
     */
    @SerializedName("YearHijri")
    @Expose
    private String yearHijri;
    @SerializedName("YearGeorgian")
    @Expose
    private String yearGeorgian;
    @SerializedName("WeekAr")
    @Expose
    private String weekAr;
    @SerializedName("WeekEn")
    @Expose
    private String weekEn;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEventNameAr() {
        return eventNameAr;
    }

    public void setEventNameAr(String eventNameAr) {
        this.eventNameAr = eventNameAr;
    }

    public String getEventNameEn() {
        return eventNameEn;
    }

    public void setEventNameEn(String eventNameEn) {
        this.eventNameEn = eventNameEn;
    }

    public String getFromHijri() {
        return fromHijri;
    }

    public void setFromHijri(String fromHijri) {
        this.fromHijri = fromHijri;
    }

    public String getFromGeorgian() {
        return fromGeorgian;
    }

    public void setFromGeorgian(String fromGeorgian) {
        this.fromGeorgian = fromGeorgian;
    }

    public String getToHijri() {
        return toHijri;
    }

    public void setToHijri(String toHijri) {
        this.toHijri = toHijri;
    }

    public String getToGeorgian() {
        return toGeorgian;
    }

    public void setToGeorgian(String toGeorgian) {
        this.toGeorgian = toGeorgian;
    }

    /**
     * Accessor names copy the StrartDayAr spelling, so callers use getStrartDayAr.
     */
    public String getStrartDayAr() {
        return strartDayAr;
    }

    public void setStrartDayAr(String strartDayAr) {
        this.strartDayAr = strartDayAr;
    }

    public String getStartDayEn() {
        return startDayEn;
    }

    public void setStartDayEn(String startDayEn) {
        this.startDayEn = startDayEn;
    }

    public String getEndDayAr() {
        return endDayAr;
    }

    public void setEndDayAr(String endDayAr) {
        this.endDayAr = endDayAr;
    }

    public String getEndDayEn() {
        return endDayEn;
    }

    public void setEndDayEn(String endDayEn) {
        this.endDayEn = endDayEn;
    }

    public String getYearHijri() {
        return yearHijri;
    }

    public void setYearHijri(String yearHijri) {
        this.yearHijri = yearHijri;
    }

    public String getYearGeorgian() {
        return yearGeorgian;
    }

    public void setYearGeorgian(String yearGeorgian) {
        this.yearGeorgian = yearGeorgian;
    }

    public String getWeekAr() {
        return weekAr;
    }

    public void setWeekAr(String weekAr) {
        this.weekAr = weekAr;
    }

    public String getWeekEn() {
        return weekEn;
    }

    public void setWeekEn(String weekEn) {
        this.weekEn = weekEn;
    }
}
