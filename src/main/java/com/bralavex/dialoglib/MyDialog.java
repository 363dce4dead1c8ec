/*
 * Shows a five-star rating dialog and, depending on the chosen rating, either sends the user to
 * the app's store page or opens a second dialog that collects feedback for an email. One shared
 * instance holds the stars, the current dialog and the listener, so each call to showRateDialog
 * resets and rebinds that state before wiring touch and click handlers. Touching a star records
 * whether any star and whether the fifth one was picked; the rate button reads those flags to
 * choose the store path or the feedback path. Store links try the market scheme first and fall
 * back to the web page.
 */
package com.bralavex.dialoglib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.Objects;

public class MyDialog implements View.OnTouchListener {
    /**
     * Created lazily on the first getInstance call and reused afterwards, so the star fields below
     * belong to whichever dialog was shown last.
     */
    private static MyDialog mSelf = null;
    private static final String BASE_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";

    private AlertDialog dialog;

    /**
     * Drawable ids for a lit and an unlit star, set at the start of each showRateDialog call.
     */
    private int idStarOn, idStarOff;
    private ImageView one_star, two_star, three_star, four_star, five_star;
    /**
     * isChoseStar gates the rate button; isFiveStar picks the store path over the feedback path.
     */
    private boolean isFiveStar = false, isChoseStar = false;
    private String packageName;
    private RateInterface rateInterface;
    private Context context;
    /**
     * Copied from the isExit argument of the last showRateDialog call.
     */
    private boolean isExitApp = true;

    /**
     * No locking, so this assumes calls come from a single thread such as the UI thread.
     */
    public static MyDialog getInstance() {
        if (mSelf == null) {
            mSelf = new MyDialog();
        }
        return mSelf;
    }

    public void showRateDialog(Context context, int icon_app, int icon_dialog, int background_dialog,
                               int color_label, int color_border, int color_button,
                               String packageName, String applicationName, boolean isExit,
                               RateInterface rateListener) {
        // Cleared so a rating from an earlier dialog cannot carry over and let the rate button act
        // before a star is touched.
        isFiveStar = false;
        isChoseStar = false;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        this.idStarOn = R.drawable.ic_star;
        this.idStarOff = R.drawable.ic_star_none;
        this.packageName = packageName;

        rateInterface = rateListener;
        this.context = context;
        this.isExitApp = isExit;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_us, null);

        Button btnRate = view.findViewById(R.id.btn_rate_setting);
        one_star = view.findViewById(R.id.one_star);
        two_star = view.findViewById(R.id.two_star);
        three_star = view.findViewById(R.id.three_star);
        four_star = view.findViewById(R.id.four_star);
        five_star = view.findViewById(R.id.five_star);
        ImageView iconDialog = view.findViewById(R.id.img);

        TextView tvLater = view.findViewById(R.id.later);

        // All five stars start unlit; onTouch later swaps images directly with setImageResource.
        Glide.with(context).load(idStarOff).into(one_star);
        Glide.with(context).load(idStarOff).into(two_star);
        Glide.with(context).load(idStarOff).into(three_star);
        Glide.with(context).load(idStarOff).into(four_star);
        Glide.with(context).load(idStarOff).into(five_star);

        // The lambda captures the isExit argument, not the isExitApp field.
        tvLater.setOnClickListener(view1 -> {
            if (isExit) {
                System.exit(0);
            } else {
                dialog.dismiss();
            }
        });
        // The close button only dismisses, whatever isExit says.
        view.findViewById(R.id.btn_close).setOnClickListener(view12 -> dialog.dismiss());
        // With no star picked, the button shows a toast and leaves the dialog open.
        btnRate.setOnClickListener(view13 -> {
            if (isChoseStar) {
                if (rateListener != null) {
                    rateListener.onRate();
                }
                dialog.dismiss();
                // Only the fifth star leads to the store; one to four stars open the feedback
                // dialog instead, after the rate dialog has been dismissed.
                if (isFiveStar) {
                    openMarket(context, packageName);
                    Toast.makeText(context, R.string.rate_5_star, Toast.LENGTH_SHORT).show();
                } else {
                    // showFeedBack replaces the dialog field, so later dismiss calls target the
                    // feedback dialog.
                    showFeedBack(context, icon_dialog, applicationName, isExit);
                }
            } else {
                Toast.makeText(context, "Please choose star above to rate application", Toast.LENGTH_SHORT).show();
            }
        });
        // The class itself is the touch listener for every star, and onTouch tells them apart by
        // view id.
        one_star.setOnTouchListener(this);
        two_star.setOnTouchListener(this);
        three_star.setOnTouchListener(this);
        four_star.setOnTouchListener(this);
        five_star.setOnTouchListener(this);
        builder.setView(view);
        // Not cancelable, so the back key and outside touches do not close it; only the later,
        // close and rate controls do.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        // Runs after show, when the window exists; requireNonNull throws if getWindow returns
        // null.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


    }

    private void rate(Context context, String packageName) {
        if (context != null) {
            if (rateInterface != null) {
                rateInterface.onRate();
            }
            openMarket(context, packageName);
            Toast.makeText(context, R.string.rate_5_star, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * Can be called on its own; it overwrites the shared dialog field, so its handlers and any
     * later dismiss act on this feedback dialog.
     */
    public void showFeedBack(Context context, int icon_dialog, String applicationName, boolean isExit) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
        EditText edtFeedback = view.findViewById(R.id.edt_content);
        TextView later = view.findViewById(R.id.later);
        ImageView imgFeedBack = view.findViewById(R.id.imgfeedback);
        final TextView layout_send = view.findViewById(R.id.layout_send);

        builder.setView(view);
        builder.setCancelable(false);
        // Created and shown before the listeners are attached, so dialog already points at this
        // feedback dialog when the lambdas run.
        dialog = builder.create();
        dialog.show();
        later.setOnClickListener(view1 -> {
            if (isExit) {
                System.exit(0);
            } else {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(view12 -> dialog.dismiss());

        // The dialog closes first, then the text goes to an email app even if it is empty.
        layout_send.setOnClickListener(view13 -> {
            dialog.dismiss();
            String subject, body;
            body = edtFeedback.getText().toString();
            // Any exception while building the subject or sending is only printed, so the dialog
            // stays dismissed with no message to the user.
            try {
                subject = "Feed back to " + applicationName;
                sendEmail(context, new String[]{AppConstant.EMAIL_FEEDBACK}, subject, body);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * ACTION_SENDTO with a bare mailto: URI offers only apps that handle email. If none can start,
     * a toast tells the user.
     */
    private void sendEmail(Context context, String[] to, String subject, String body) {
        disableExposure();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
            return;
        } catch (Exception exception) {
            Toast.makeText(context, "No email app found to send the feedback", Toast.LENGTH_SHORT).show();
        }
    }

    // Turns off StrictMode's file-URI exposure check through reflection.
    private void disableExposure() {
        // The reflective call is attempted only on Android N or later; failures are printed and
        // the send goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Public, so callers can open the store page without the dialog, for example for a package
     * name like "com.x".
     */
    public void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Thrown when no app handles the market scheme; the same package is then opened as the
            // Play Store web page.
            openBrowser(context, BASE_GOOGLE_PLAY + packageName);
        }
    }

    private void openBrowser(Context context, String url) {
        // Adds a scheme only when missing; the store fallback already starts with https, so it
        // passes through unchanged.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every motion event on a star, so a press, drag or release each reapply the same
     * selection.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touching the third star, for example, lights stars one to three, unlights four and five,
        // sets isChoseStar and clears isFiveStar; only the fifth star sets isFiveStar.
        int id = view.getId();
        if (id == R.id.one_star) {
            isChoseStar = true;
            isFiveStar = false;
            one_star.setImageResource(idStarOn);
            two_star.setImageResource(idStarOff);
            three_star.setImageResource(idStarOff);
            four_star.setImageResource(idStarOff);
            five_star.setImageResource(idStarOff);
        } else if (id == R.id.two_star) {
            isChoseStar = true;
            isFiveStar = false;
            one_star.setImageResource(idStarOn);
            two_star.setImageResource(idStarOn);
            three_star.setImageResource(idStarOff);
            four_star.setImageResource(idStarOff);
            five_star.setImageResource(idStarOff);
        } else if (id == R.id.three_star) {
            isChoseStar = true;
            isFiveStar = false;
            one_star.setImageResource(idStarOn);
            two_star.setImageResource(idStarOn);
            three_star.setImageResource(idStarOn);
            four_star.setImageResource(idStarOff);
            five_star.setImageResource(idStarOff);
        } else if (id == R.id.four_star) {
            isChoseStar = true;
            isFiveStar = false;
            one_star.setImageResource(idStarOn);
            two_star.setImageResource(idStarOn);
            three_star.setImageResource(idStarOn);
            four_star.setImageResource(idStarOn);
            five_star.setImageResource(idStarOff);
        } else if (id == R.id.five_star) {
            isChoseStar = true;
            isFiveStar = true;
            one_star.setImageResource(idStarOn);
            two_star.setImageResource(idStarOn);
            three_star.setImageResource(idStarOn);
            four_star.setImageResource(idStarOn);
            five_star.setImageResource(idStarOn);
        }
        // Returning false leaves the event unconsumed, so the star views still get their normal
        // touch handling.
        return false;
    }
}
