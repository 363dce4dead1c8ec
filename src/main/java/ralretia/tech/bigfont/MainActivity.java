/*
 * Hosts the screens and performs the two system-settings operations they need through
 * IMainActivity. Process-wide font state lives in public static fields that the fragments read and
 * write.
 */
package ralretia.tech.bigfont;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Single activity: hosts the navigation graph, whose start is the splash screen.
 */
public class MainActivity extends AppCompatActivity implements IMainActivity {
    /** The system font scale last read from Settings.System. */
    public static float currentScaleFontSize = 1f;
    /** The scale being applied, shown by the success screen. */
    public static float setScaleFontSize = 1f;
    /** Pixel size of the Small text appearance at a font scale of 1. */
    public static float defaultFontSize;
    /** Home tab to show on the next resume: 1 switches to the custom tab. */
    public static int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button probe = new Button(this);
        probe.setTextAppearance(this, android.R.style.TextAppearance_Small);
        // Dividing by the current scale undoes it: Small text of 39 px at fontScale 1.3 gives 30
        // px.
        defaultFontSize = probe.getTextSize() / getResources().getConfiguration().fontScale;
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean checkSystemWritePermission() {
        if (Settings.System.canWrite(this)) {
            return true;
        }
        // The package URI opens the write-settings switch for this app alone. The method returns
        // false at once, without waiting for the user's choice.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        return false;
    }

    @Override
    public void setFontSize(float size) {
        // Changes the scale for the whole device. It succeeds only once the write permission is
        // granted, so callers check checkSystemWritePermission first.
        Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, size);
    }
}
