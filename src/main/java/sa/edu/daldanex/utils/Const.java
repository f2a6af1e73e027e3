/*
 * Holds app-wide constants: result codes compared against the Status field of server replies,
 * validation patterns, date formats and formatters, string keys, and enums for request states,
 * user types and screens. getHiriFormat is the only method and returns a new formatter for a given
 * calendar.
 */
package sa.edu.daldanex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Const {


    /**
     * Each constant's text equals its name and toString returns that text, so PENDING prints as
     * PENDING.
     */
    public enum RequestStatus {
        PENDING("PENDING"),
        CANCELED("CANCELED"),
        ACCEPTED("ACCEPTED"),
        REJECTED("REJECTED"),
        STARTED("STARTED"),
        COMPLETED("COMPLETED");

        private final String text;


        RequestStatus(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public enum UserType {
        STUDENT, CONTRACT, CONTRACT_EMPLOYEE, EMPLOYEE,CONTRACT_STAFF,STAFF
    }


    /**
     * Matches exactly twelve digits starting with 9665, e.g. 966512345678.
     */
    public static final String MOBILE_REGX = "^[9][6][6][5][0-9]{8}$";
    public static final boolean IS_DEBUG = false;

    /**
     * Same pattern as BACKEND_DATE_FORMAT with a fixed US locale; SDT_FORMAT2 below uses kk (hours
     * 1 to 24) and the device's default locale.
     */
    public static final SimpleDateFormat SERVER_FORMATER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static SimpleDateFormat SDT_FORMAT2 = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
    public static SimpleDateFormat SD_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static final String APP_FONT_REG = "elmessiri_regular.ttf";
    public static final String APP_FONT_BOLD = "elmessiri_bold.otf";
    public static final String PACKAGE_NAME = "sa.edu.daldanex";
    public static final String USER_TYPE = "student";
    public static final String USER_ID = "USER_ID";
    public static final String EMAIL = "EMAIL";
    public static final String MOBILE = "MOBILE";
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String IS_SMS = "IS_SMS";

    public static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ANDROID_DATE_FORMAT_time = "yyyy-MM-dd hh:mm:ss aa";
    public static final String ANDROID_DATE_FORMAT = "dd/MM/yyyy";
    public static final String National_ID = "NationalId";
    public static final String EMAIL_REGX = "^[a-zA-Z0-9._-]+@(?!pnu\\.)[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}$";
    /**
     * Requires at least one digit, one lowercase and one uppercase letter, one of @#$%^&+=, no
     * whitespace, and at least 8 characters in total.
     */
    public static final String COMPLEX_PW = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$";
    public static final String STD_LIST = "std_list";
    //update
    public static final int Update = 413;

    public static final int VER_CODE_LENGTH = 6;
    public static final int MIN_YEAR = 1434;
    /**
     * Evaluates to 300 (5 × 60).
     */
    public static final int MAX_RESEND_TIME = 5 * 60;

    // Result Codes
    public static final int SUCCEEDED = 200;
    public static final int UN_AUTHORIZED = 401;
    public static final int LOCKED = 402;
    public static final int PW_EXPIRED = 403;
    public static final int INVALID_DATA = 404;
    public static final int EXCEPTION = 405;
    public static final int SEND_FAIL = 406;
    public static final int INVALID_TOKEN = 409;
    public static final int REQUEST_TIMEOUT = 408;
    /**
     * INVALID_IMIE and ERROR_TASK_MOVED share the value 410, so a status of 410 matches both.
     */
    public static final int INVALID_IMIE = 410;
    public static final int ERROR_TASK_MOVED = 410;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int INTERNAL_SERVER_ERROR = 503;
    /**
     * VacationModel.getVacationTypes checks this to send a reply to successstatus instead of
     * failed.
     */
    public final static int SERVICE_NOT_ACTIVE = 430;

    /**
     * Builds a new formatter on each call; the calendar is set before the dd/MM/yyyy pattern is
     * applied, so dates are formatted with that calendar's day, month and year, in the English
     * locale.
     */
    public static SimpleDateFormat getHiriFormat(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        dateFormat.setCalendar(calendar);
        dateFormat.applyPattern(ANDROID_DATE_FORMAT);
        return dateFormat;
    }

    public enum Activities {
        MyInfoActivity,
        RegStatusActivity,
        FinalGradeActivity,
        ScheduleActivity,
        ForgetPWActivity,
        PersonalCertActivity,
        RequestsActivity,
        AcademicCalActivity,
        SupportActivity,
        UserDetailsActivity,
        VacationActivity,
        SalaryCertActivity,
        AcademicArchiveActivity,
        RegListActivity,
        updateInfoActivity,
        ContactActivity,
        AboutAppActivity,
        AboutUNIActivity,
        ContactStartActivity,
        VirtualTourActivity,
        AboutAppStartActivity
    }
}
