/*
 * Plain value object that the font lists display and PrefUtils stores as JSON.
 */
package ralretia.tech.bigfont.models;

/**
 * A font scale as listed and saved: its size, its row type (Constants) and its percent label.
 */
public class MyFont {
    /**
     * A scale factor where 1.0 is normal size; percent is a separate label and is never derived
     * from it.
     */
    private float fontSize;
    private int type;
    private String percent;

    public MyFont(float fontSize, int type, String percent) {
        this.fontSize = fontSize;
        this.type = type;
        this.percent = percent;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getType() {
        return type;
    }

    public String getPercent() {
        return percent;
    }
}
