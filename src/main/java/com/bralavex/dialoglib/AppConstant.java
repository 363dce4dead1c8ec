/*
 * Holds the fixed recipient address for feedback emails sent by MyDialog.
 */
package com.bralavex.dialoglib;

public class AppConstant {
    public static final String EMAIL_FEEDBACK = "feedback@mail.example";
}
