/*
 * Holds one academic archive record: six string attributes plus lists of Grade and TermsGpa
 * entries, filled from JSON by Gson through the @SerializedName keys. It can also travel in an
 * Android Parcel. writeToParcel writes the six strings and then the two lists, and CREATOR reads
 * them back in that same order into a fresh instance.
 */
package sa.edu.daldanex.ui.common.dataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AcArchiveItem implements Serializable, android.os.Parcelable {
    /**
     * Keeps Java serialization compatible across builds; changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 3247760913647406137L;

    public static final Creator<AcArchiveItem> CREATOR = new Creator<AcArchiveItem>() {

        @SuppressWarnings({"unchecked"})
        public AcArchiveItem createFromParcel(Parcel in) {
            // Built with the no-arg constructor, so both lists are already empty ArrayLists for
            // readList to append into.
            AcArchiveItem instance = new AcArchiveItem();
            // readValue reads back the type-tagged value that writeValue wrote, so a null string
            // comes back as null.
            instance.term = ((String) in.readValue((String.class.getClassLoader())));
            instance.faculty = ((String) in.readValue((String.class.getClassLoader())));
            instance.mainMajor = ((String) in.readValue((String.class.getClassLoader())));
            instance.studentType = ((String) in.readValue((String.class.getClassLoader())));
            instance.academicStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.registerationType = ((String) in.readValue((String.class.getClassLoader())));
            // The read order must match writeToParcel exactly (six strings, then grades, then term
            // GPAs); any mismatch misreads every later field.
            in.readList(instance.gradesList, Grade.class.getClassLoader());
            in.readList(instance.termsGpaList, TermsGpa.class.getClassLoader());
            return instance;
        }

        public AcArchiveItem[] newArray(int size) {
            return (new AcArchiveItem[size]);
        }

    };

    @Expose
    @SerializedName("Term")
    private String term;
    @Expose
    @SerializedName("Faculty")
    private String faculty;
    @Expose
    @SerializedName("MainMajor")
    private String mainMajor;
    @Expose
    @SerializedName("StudentType")
    private String studentType;
    @Expose
    @SerializedName("AcademicStatus")
    private String academicStatus;
    @Expose
    @SerializedName("RegisterationType")
    private String registerationType;

    @Expose
    @SerializedName("GradesList")
    private List<Grade> gradesList = new ArrayList<>();
    @Expose
    @SerializedName("TermsGpaList")
    private List<TermsGpa> termsGpaList = new ArrayList<>();

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getMainMajor() {
        return mainMajor;
    }

    public void setMainMajor(String mainMajor) {
        this.mainMajor = mainMajor;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getAcademicStatus() {
        return academicStatus;
    }

    public void setAcademicStatus(String academicStatus) {
        this.academicStatus = academicStatus;
    }

    public String getRegisterationType() {
        return registerationType;
    }

    public void setRegisterationType(String registerationType) {
        this.registerationType = registerationType;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers alter this record.
     */
    public List<Grade> getGrade() {
        return gradesList;
    }

    public void setGrade(List<Grade> gradesList) {
        this.gradesList = gradesList;
    }

    public List<TermsGpa> getTermsGpa() {
        return termsGpaList;
    }

    public void setTermsGpa(List<TermsGpa> termsGpaList) {
        this.termsGpaList = termsGpaList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(term);
        dest.writeValue(faculty);
        dest.writeValue(mainMajor);
        dest.writeValue(studentType);
        dest.writeValue(academicStatus);
        dest.writeValue(registerationType);
        // writeList writes each element through writeValue, so Grade and TermsGpa must be types
        // Parcel can write, such as Parcelable or Serializable, or this throws.
        dest.writeList(gradesList);
        dest.writeList(termsGpaList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
