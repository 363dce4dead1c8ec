package ralretia.tech.bigfont;

/**
 * What the font screens need from their host activity.
 */
public interface IMainActivity {
    /**
     * True when the app may write system settings. Otherwise opens the system screen that grants
     * it and returns false.
     */
    boolean checkSystemWritePermission();

    /** Writes the system font scale. */
    void setFontSize(float size);
}
