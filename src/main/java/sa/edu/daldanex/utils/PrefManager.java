/*
 * Stores the user's session data (access token, user name, password, user type and a first-launch
 * flag) in one private SharedPreferences file and reads it back with defaults. newInstance returns
 * a lazily created shared instance. Every setter writes through the one Editor made in the
 * constructor and saves with apply, which persists asynchronously.
 */
package sa.edu.daldanex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import sa.edu.daldanex.application.AppController;

public class PrefManager {
    private static final String USER_NAME = "user_name";
    private static final String USER_PW = "user_pw";
    private static final String KEY_USER_TYPE = "key_user_type";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String KEY_IS_FIRST_LAUNCH = "key_is_first_launch";
    private static final String USER_FILE_NAME = "key_user";
    private SharedPreferences userSharedPreferences;
    private SharedPreferences.Editor userEditor;
    private static PrefManager prefManager;

    @SuppressLint("CommitPrefEdits")
    public PrefManager() {
        // Depends on AppController.getContext() returning a usable context at the moment the first
        // instance is built.
        userSharedPreferences = AppController.getContext().getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE);
        userEditor = userSharedPreferences.edit();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized PrefManager newInstance() {
        if (prefManager == null) {
            prefManager = new PrefManager();
        }
        return prefManager;
    }

    public String getAccessToken() {
        return userSharedPreferences.getString(ACCESS_TOKEN, "");
    }

    /**
     * Returns the stored token, or a fixed placeholder when none is stored, so callers of this
     * method get a non-empty value.
     */
    public String getpublicAccessToken() {
        String accessToken = userSharedPreferences.getString(ACCESS_TOKEN, "");
        return accessToken.isEmpty() ? "PUBLIC_ACCESS_TOKEN" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        userEditor.putString(ACCESS_TOKEN, accessToken);
        userEditor.apply();
    }

    public String getUserName() {
        return userSharedPreferences.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        userEditor.putString(USER_NAME, userName);
        userEditor.apply();
    }

    /**
     * Returns -1 when no user type has been saved.
     */
    public Integer getUserType() {
        return userSharedPreferences.getInt(KEY_USER_TYPE, -1);
    }

    /**
     * userType is unboxed for putInt, so passing null throws NullPointerException.
     */
    public void setUserType(Integer userType) {
        userEditor.putInt(KEY_USER_TYPE, userType);
        userEditor.apply();
    }

    public String getUserPw() {
        return userSharedPreferences.getString(USER_PW, "");
    }

    public void setUserPw(String userPw) {
        userEditor.putString(USER_PW, userPw);
        userEditor.apply();
    }

    /**
     * Defaults to true until a value is stored with setIsFirstLaunch.
     */
    public Boolean isFirstLaunch() {
        return userSharedPreferences.getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }

    /**
     * isFirstLaunch is unboxed for putBoolean, so null throws NullPointerException.
     */
    public void setIsFirstLaunch(Boolean isFirstLaunch) {
        userEditor.putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch);
        userEditor.apply();
    }
}
