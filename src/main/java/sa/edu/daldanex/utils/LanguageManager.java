/*
 * Stores the chosen UI language code in the "preferences" SharedPreferences under "language" and
 * applies it to a context's resources. Both getters fall back to "ar" when nothing is stored, not
 * to DEFAULT_LANGUAGE.
 */
package sa.edu.daldanex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

public class LanguageManager {

    public static final String LANGUAGE_ARABIC = "ar";
    public static final String DEFAULT_LANGUAGE = "en";

    private static final String LANGUAGE_PREF = "language";//preference key

    /**
     * Compares case-insensitively and returns true only after storing a different code and
     * applying it. For example, with "ar" stored, passing "AR" returns false and leaves the
     * configuration unchanged.
     */
    public static boolean setLanguage(Context context, String language) {
        String currentLang = getLanguage(context);
        Log.e("currentLang", "lang:" + currentLang + "," + language);

        if (!getLanguage(context).equalsIgnoreCase(language)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LANGUAGE_PREF, language);
            // apply writes to disk in the background but updates the in-memory values at once, so
            // setLocale reads the new code immediately.
            editor.apply();
            setLocale(context);
            return true;
        }
        return false;
    }

    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getString(LANGUAGE_PREF, LANGUAGE_ARABIC);
    }

    public static String getUsedLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getString(LANGUAGE_PREF, LANGUAGE_ARABIC);
    }

    /**
     * Changes only the resources of this context and stores nothing, so the saved preference is
     * unchanged. An empty code is ignored.
     */
    public static void changeLanguage(Context context, String newLang) {
        if (newLang.length() > 0) {
            Configuration config = new Configuration();
            config.locale = new Locale(newLang);
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }


    public static void setLocale(Context context) {

        Locale locale = new Locale(getUsedLanguage(context));
        // Also changes the JVM-wide default locale, which affects date and number formatting
        // everywhere in the process.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

}
