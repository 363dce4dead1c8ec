/*
 * Mutable static flags shared by the screens and the ad code, plus the int constants that tag
 * MyFont rows.
 */
package ralretia.tech.bigfont.util;

/**
 * App-wide flags and the row types of the font lists.
 */
public class Constants {
    /** Set by the splash screen when the remove-ads purchase is found. */
    public static boolean isRemoveAd = false;
    /** True while an interstitial is loading or showing; the app-open ad waits for false. */
    public static boolean checkInter = false;
    /** False for a short while after an app-open ad was tried. */
    public static boolean openAds = true;
    public static boolean dismisOpenAds = false;
    public static boolean checkShowOpenApp = false;

    /**
     * These values are stored in saved MyFont JSON and used as RecyclerView view types, so they
     * must stay distinct and keep their values.
     */
    public static final int DEFAULT_FONT_SIZE = 0;
    public static final int CUSTOM_FONT_SIZE = 1;
    public static final int CUSTOM_HEADER = 2;
}
