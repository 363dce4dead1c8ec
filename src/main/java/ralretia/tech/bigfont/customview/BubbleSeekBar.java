/*
 * A seek bar that adds nothing to AppCompatSeekBar; its single constructor is the one layout
 * inflation calls.
 */
package ralretia.tech.bigfont.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the new-font screen.
 */
public class BubbleSeekBar extends AppCompatSeekBar {
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
