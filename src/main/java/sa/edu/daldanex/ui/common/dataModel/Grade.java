/*
 * Holds one course grade row for a student, which Gson maps from upper-snake-case JSON keys. The
 * class is both Serializable and Android Parcelable. writeToParcel writes all sixteen fields with
 * Parcel.writeValue, and CREATOR.createFromParcel reads them back with readValue in the same
 * order. These two methods must list the fields in exactly the same sequence. writeValue records
 * each value's type, including null, so the boxed Integer and Object fields survive a parcel round
 * trip even when they are empty.
 */
package sa.edu.daldanex.ui.common.dataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This suppresses every warning for the class, including the unchecked casts in createFromParcel.
 */
@SuppressWarnings("ALL")
public class Grade implements Serializable, Parcelable {

    /**
     * Pinned so that Java-serialized instances stay readable after the class is recompiled.
     */
    private final static long serialVersionUID = -8916065917888971872L;

    /**
     * The field is a boxed Integer rather than an int, so a null or absent JSON value stays null
     * instead of becoming 0; callers that unbox it must check for null first.
     */
    @SerializedName("STUDENT_PIDM")
    @Expose
    private Integer sTUDENTPIDM;
    @SerializedName("STUDENT_ID")
    @Expose
    private String sTUDENTID;
    @SerializedName("STUDENT_NAME")
    @Expose
    private String sTUDENTNAME;
    @SerializedName("STUDENT_LOGIN_ID")
    @Expose
    private String sTUDENTLOGINID;
    @SerializedName("TERM")
    @Expose
    private String tERM;
    @SerializedName("CRN")
    @Expose
    private String cRN;
    @SerializedName("COURSE_SUBJECT")
    @Expose
    private String cOURSESUBJECT;
    @SerializedName("COURSE_NUMBER")
    @Expose
    private String cOURSENUMBER;
    @SerializedName("COURSE_TITLE")
    @Expose
    private String cOURSETITLE;
    /**
     * The field is typed Object, so Gson stores whatever shape the JSON holds: a String for text,
     * a Double for a number, a map for a JSON object, or null. Parcel.writeValue throws a
     * RuntimeException for types it cannot marshal.
     */
    @SerializedName("COURSE_LONG_TITLE")
    @Expose
    private Object cOURSELONGTITLE;
    /**
     * Gson reads this into an Integer and rejects a fractional number such as 3.5 with a parse
     * error.
     */
    @SerializedName("COURSE_CR_HR")
    @Expose
    private Integer cOURSECRHR;
    @SerializedName("COURSE_LEVEL")
    @Expose
    private String cOURSELEVEL;
    @SerializedName("COURSE_STATUS_DATE")
    @Expose
    private String cOURSESTATUSDATE;
    /**
     * Like the long title, this field is Object and keeps whatever JSON type arrives, so callers
     * must check its type before using it.
     */
    @SerializedName("MID_GRADE")
    @Expose
    private Object mIDGRADE;
    @SerializedName("FINAL_GRADE")
    @Expose
    private String fINALGRADE;
    @SerializedName("GRADE_HOLD")
    @Expose
    private String gRADEHOLD;
    /**
     * Android finds this field by reflection, so it must stay public static and keep the name
     * CREATOR.
     */
    public final static Parcelable.Creator<Grade> CREATOR = new Parcelable.Creator<Grade>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Grade createFromParcel(Parcel in) {
            // Because this code is inside Grade, it can create an empty instance and assign the
            // private fields directly, without setters.
            Grade instance = new Grade();
            // readValue returns the value that the matching writeValue call stored, at the same
            // position. If either list is reordered, fields receive each other's values or the
            // cast throws a ClassCastException.
            instance.sTUDENTPIDM = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.sTUDENTID = ((String) in.readValue((String.class.getClassLoader())));
            instance.sTUDENTNAME = ((String) in.readValue((String.class.getClassLoader())));
            instance.sTUDENTLOGINID = ((String) in.readValue((String.class.getClassLoader())));
            instance.tERM = ((String) in.readValue((String.class.getClassLoader())));
            instance.cRN = ((String) in.readValue((String.class.getClassLoader())));
            instance.cOURSESUBJECT = ((String) in.readValue((String.class.getClassLoader())));
            instance.cOURSENUMBER = ((String) in.readValue((String.class.getClassLoader())));
            instance.cOURSETITLE = ((String) in.readValue((String.class.getClassLoader())));
            // The two Object fields are read without a cast, matching their declared type.
            instance.cOURSELONGTITLE = in.readValue((Object.class.getClassLoader()));
            instance.cOURSECRHR = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.cOURSELEVEL = ((String) in.readValue((String.class.getClassLoader())));
            instance.cOURSESTATUSDATE = ((String) in.readValue((String.class.getClassLoader())));
            instance.mIDGRADE = in.readValue((Object.class.getClassLoader()));
            instance.fINALGRADE = ((String) in.readValue((String.class.getClassLoader())));
            instance.gRADEHOLD = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // The framework calls this to allocate typed arrays when a Grade[] is unparcelled; the
        // array slots start as null.
        public Grade[] newArray(int size) {
            return (new Grade[size]);
        }

    };

    public Integer getSTUDENTPIDM() {
        return sTUDENTPIDM;
    }

    public void setSTUDENTPIDM(Integer sTUDENTPIDM) {
        this.sTUDENTPIDM = sTUDENTPIDM;
    }

    public String getSTUDENTID() {
        return sTUDENTID;
    }

    public void setSTUDENTID(String sTUDENTID) {
        this.sTUDENTID = sTUDENTID;
    }

    public String getSTUDENTNAME() {
        return sTUDENTNAME;
    }

    public void setSTUDENTNAME(String sTUDENTNAME) {
        this.sTUDENTNAME = sTUDENTNAME;
    }

    public String getSTUDENTLOGINID() {
        return sTUDENTLOGINID;
    }

    public void setSTUDENTLOGINID(String sTUDENTLOGINID) {
        this.sTUDENTLOGINID = sTUDENTLOGINID;
    }

    public String getTERM() {
        return tERM;
    }

    public void setTERM(String tERM) {
        this.tERM = tERM;
    }

    public String getCRN() {
        return cRN;
    }

    public void setCRN(String cRN) {
        this.cRN = cRN;
    }

    public String getCOURSESUBJECT() {
        return cOURSESUBJECT;
    }

    public void setCOURSESUBJECT(String cOURSESUBJECT) {
        this.cOURSESUBJECT = cOURSESUBJECT;
    }

    public String getCOURSENUMBER() {
        return cOURSENUMBER;
    }

    public void setCOURSENUMBER(String cOURSENUMBER) {
        this.cOURSENUMBER = cOURSENUMBER;
    }

    public String getCOURSETITLE() {
        return cOURSETITLE;
    }

    public void setCOURSETITLE(String cOURSETITLE) {
        this.cOURSETITLE = cOURSETITLE;
    }

    public Object getCOURSELONGTITLE() {
        return cOURSELONGTITLE;
    }

    public void setCOURSELONGTITLE(Object cOURSELONGTITLE) {
        this.cOURSELONGTITLE = cOURSELONGTITLE;
    }

    public Integer getCOURSECRHR() {
        return cOURSECRHR;
    }

    public void setCOURSECRHR(Integer cOURSECRHR) {
        this.cOURSECRHR = cOURSECRHR;
    }

    public String getCOURSELEVEL() {
        return cOURSELEVEL;
    }

    public void setCOURSELEVEL(String cOURSELEVEL) {
        this.cOURSELEVEL = cOURSELEVEL;
    }

    public String getCOURSESTATUSDATE() {
        return cOURSESTATUSDATE;
    }

    public void setCOURSESTATUSDATE(String cOURSESTATUSDATE) {
        this.cOURSESTATUSDATE = cOURSESTATUSDATE;
    }

    public Object getMIDGRADE() {
        return mIDGRADE;
    }

    public void setMIDGRADE(Object mIDGRADE) {
        this.mIDGRADE = mIDGRADE;
    }

    public String getFINALGRADE() {
        return fINALGRADE;
    }

    public void setFINALGRADE(String fINALGRADE) {
        this.fINALGRADE = fINALGRADE;
    }

    public String getGRADEHOLD() {
        return gRADEHOLD;
    }

    public void setGRADEHOLD(String gRADEHOLD) {
        this.gRADEHOLD = gRADEHOLD;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the first of sixteen writes, and the flags argument is not used. Adding a field
        // means adding it here and in createFromParcel at the same position.
        dest.writeValue(sTUDENTPIDM);
        dest.writeValue(sTUDENTID);
        dest.writeValue(sTUDENTNAME);
        dest.writeValue(sTUDENTLOGINID);
        dest.writeValue(tERM);
        dest.writeValue(cRN);
        dest.writeValue(cOURSESUBJECT);
        dest.writeValue(cOURSENUMBER);
        dest.writeValue(cOURSETITLE);
        dest.writeValue(cOURSELONGTITLE);
        dest.writeValue(cOURSECRHR);
        dest.writeValue(cOURSELEVEL);
        dest.writeValue(cOURSESTATUSDATE);
        dest.writeValue(mIDGRADE);
        dest.writeValue(fINALGRADE);
        dest.writeValue(gRADEHOLD);
    }

}
