package sa.edu.daldanex.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.Log;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small app-wide helpers: device id, random padding, date formatting and the intents that hand
 * a number, address, text or event to another app.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern SERVER_DATE = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * A stable id of this device: ANDROID_ID, or a UUID kept in the preferences when the system
     * gives none. Never null.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /**
     * Random letters and digits, used to pad encoded passwords.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Replaces the western digits 0-9 with the Arabic-Indic ones. Null stays null.
     */
    public static String toArDigit(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) ('\u0660' + (chars[i] - '0'));
            }
        }
        return new String(chars);
    }

    /**
     * A server date (yyyy-MM-dd'T'HH:mm:ss, or yyyy-MM-dd) as dd/MM/yyyy. The fields are only
     * moved, not parsed, so Hijri dates come out right too. Anything else, such as a date already
     * in dd/MM/yyyy, is returned unchanged.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        Matcher m = SERVER_DATE.matcher(serverDate.trim());
        if (!m.lookingAt()) {
            return serverDate;
        }
        return m.group(3) + "/" + m.group(2) + "/" + m.group(1);
    }

    /**
     * A server date-time (yyyy-MM-dd'T'HH:mm:ss) as yyyy-MM-dd hh:mm:ss AM/PM.
     */
    public static String formatDateandtime(String serverDate) throws ParseException {
        Date date = new SimpleDateFormat(Const.BACKEND_DATE_FORMAT, Locale.US).parse(serverDate);
        return new SimpleDateFormat(Const.ANDROID_DATE_FORMAT_time, Locale.US).format(date);
    }

    public static Date dateStringToDateObj(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.US).parse(date);
    }

    /**
     * Opens the calendar app on a new all-day event from the first to the last day given
     * (inclusive, so the end is the day after). The dates are server dates or dd/MM/yyyy.
     */
    public static void addEventToCal(Context context, String title, String description,
                                     String from, String to) throws ParseException {
        Date begin = dateStringToDateObj(formatDate(from), Const.ANDROID_DATE_FORMAT);
        Date end = dateStringToDateObj(formatDate(to), Const.ANDROID_DATE_FORMAT);

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime() + DAY_MS);
        start(context, intent);
    }

    public static void makeCall(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Opens a mail app on a new message to email; empty cc, subject and body are left out.
     */
    public static void sendEmail(Context context, String email, String cc, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        if (cc != null && !cc.isEmpty()) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        if (subject != null && !subject.isEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null && !body.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        start(context, intent);
    }

    /**
     * Shares plain text through the system chooser.
     */
    public static void share(Context context, String subject, String chooserTitle, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app for " + intent.getAction());
        }
    }
}
