/*
 * Application subclass whose only job is to create the app-open ad manager once, at process start,
 * before any activity runs.
 */
package ralretia.tech.bigfont;

import android.app.Application;

import ralretia.tech.bigfont.util.AppOpenManager2;

public class App extends Application {
    private AppOpenManager2 appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once: it registers itself for activity and process lifecycle callbacks.
        appOpenManager = new AppOpenManager2(this);
    }
}
