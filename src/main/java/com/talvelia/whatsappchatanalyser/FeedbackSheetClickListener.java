/*
 * Handles a tap on the feedback bottom sheet: code 0 (the report row) opens a feedback email, code
 * 1 (the rate row) opens the app's Play Store page, and either way the sheet is dismissed
 * afterwards.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FeedbackSheetClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public FeedbackSheetClickListener(int action, MainActivity activity, BottomSheetDialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

   @Override
   public final void onClick(View view) {
           int i = action;
           if (i != 0) {
               if (i != 1) {
                   throw null;
               }
               // Open the app's store page
               Context applicationContext = activity.getApplicationContext();
               // The package name is read at run time, so the link always points at the installed
               // app's own store listing.
               MainActivity.openUrl(activity,
                       "https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName());
               this.dialog.dismiss();
               return;
           }
           // The subject becomes "<app name> Report", built by sendFeedbackEmail as app name, a
           // space and this type.
           MainActivity.sendFeedbackEmail(activity, "Report");
            this.dialog.dismiss();
    }
}
