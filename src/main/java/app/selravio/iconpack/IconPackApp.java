package app.selravio.iconpack;

import android.app.Application;

/**
 * Keeps the running Application in a static field; getInstance returns null until onCreate has
 * run.
 */
public class IconPackApp extends Application {
    private static IconPackApp instance;

    public static IconPackApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
