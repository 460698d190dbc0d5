package com.galbevia.pansare.activities;

import android.content.DialogInterface;

import com.galbevia.pansare.activities.FeedbackActivity;

/** "Sure" in FeedbackActivity's report dialog: the report is given, and the feedback screen returns to the main screen. */
public class SureListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity activity;

    /**
     * Keeps the activity the dialog was shown from, so onClick can pass it to returnToMain.
     */
    public SureListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, before the screen is left.
        dialog.dismiss();
        FeedbackActivity.returnToMain(activity);
    }
}
