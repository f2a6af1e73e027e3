/*
 * Stores the application context in a static field at startup so context-free code can reach it,
 * then initializes RequestManager and Dexter.
 */
package sa.edu.daldanex.application;

import android.app.Application;
import android.content.Context;

import com.karumi.dexter.Dexter;

import sa.edu.daldanex.utils.RequestManager;

public class AppController extends Application {
    private static Context mContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        RequestManager.init(this);
        Dexter.initialize(this);
    }
}
