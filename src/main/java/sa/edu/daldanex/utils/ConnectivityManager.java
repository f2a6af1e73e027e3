package sa.edu.daldanex.utils;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * Network check used before each server call.
 */
public class ConnectivityManager {

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
