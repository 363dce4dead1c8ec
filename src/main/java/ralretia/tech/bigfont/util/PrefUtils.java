/*
 * Static wrappers over one private SharedPreferences file: fonts are stored as Gson JSON strings
 * and the switches as booleans. Every write uses apply, which updates memory at once and saves to
 * disk in the background.
 */
package ralretia.tech.bigfont.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ralretia.tech.bigfont.models.MyFont;

/**
 * Saved state: the current font, the custom font list, the notification switch and whether the
 * app was rated.
 */
public class PrefUtils {
    private static final String PREFS = "big_font_prefs";
    private static final String CURRENT_FONT = "current_font";
    private static final String CUSTOM_FONTS = "custom_fonts";
    private static final String NOTIFICATION = "notification";
    private static final String RATED_APP = "rated_app";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null until a font has been applied. */
    public static MyFont getCurrentFont(Context context) {
        // Gson returns null for a null string, which is how the never-applied case arises.
        return gson.fromJson(prefs(context).getString(CURRENT_FONT, null), MyFont.class);
    }

    public static void setCurrentFont(Context context, MyFont font) {
        prefs(context).edit().putString(CURRENT_FONT, gson.toJson(font)).apply();
    }

    public static ArrayList<MyFont> getCustomFonts(Context context) {
        // The TypeToken carries the element type that erasure would lose, so the elements come
        // back as MyFont.
        ArrayList<MyFont> fonts = gson.fromJson(prefs(context).getString(CUSTOM_FONTS, null),
                new TypeToken<ArrayList<MyFont>>() { }.getType());
        // When nothing is saved, this returns a new empty list, never null.
        return fonts == null ? new ArrayList<>() : fonts;
    }

    public static void setCustomFonts(Context context, ArrayList<MyFont> fonts) {
        // Rewrites the whole list on every save.
        prefs(context).edit().putString(CUSTOM_FONTS, gson.toJson(fonts)).apply();
    }

    public static boolean isNotificationOn(Context context) {
        // Off until the user turns it on.
        return prefs(context).getBoolean(NOTIFICATION, false);
    }

    public static void setNotification(Context context, boolean on) {
        prefs(context).edit().putBoolean(NOTIFICATION, on).apply();
    }

    public static boolean isRatedApp(Context context) {
        return prefs(context).getBoolean(RATED_APP, false);
    }

    public static void setRatedApp(Context context) {
        // Only ever sets true; nothing here clears it.
        prefs(context).edit().putBoolean(RATED_APP, true).apply();
    }
}
