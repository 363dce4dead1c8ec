/*
 * Helper that shares the app's store page as plain text through the system chooser.
 */
package ralretia.tech.bigfont.util;

import android.content.Context;
import android.content.Intent;

import ralretia.tech.bigfont.R;

public class PhotorTool {
    /** Sends the app's store link through the system share chooser. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The link is built from the running package name, so it matches the id the app is
        // installed under.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }
}
