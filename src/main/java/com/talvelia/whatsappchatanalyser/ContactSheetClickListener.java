/*
 * Handles a tap on one row of the contact bottom sheet that MainActivity builds, choosing the
 * destination from the action code fixed at construction. Codes 0, 1 and 2 open the Twitter,
 * Facebook and Instagram profile links through MainActivity.openUrl, and code 3 opens an email
 * draft through MainActivity.sendFeedbackEmail. Every handled code dismisses the sheet once the
 * intent has been started.
 */
package com.talvelia.whatsappchatanalyser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ContactSheetClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public ContactSheetClickListener(int action, MainActivity activity, BottomSheetDialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

   @Override
   public final void onClick(View view) {
           // The codes match the order MainActivity assigns them: twitter 0, facebook 1, instagram
           // 2, email 3; any other value reaches throw null, which raises a NullPointerException.
           int i = action;
           if (i != 0) {
               if (i != 1) {
                   if (i != 2) {
                       if (i != 3) {
                           throw null;
                       }
                       // With an empty report type the mail subject becomes the app name followed
                       // by a single trailing space.
                       MainActivity.sendFeedbackEmail(this.activity,  "");
                       this.dialog.dismiss();
                       return;
                   }
                   MainActivity.openUrl(this.activity, "https://www.instagram.com/exampleteam");
                   this.dialog.dismiss();
                   return;
               }
               MainActivity.openUrl(this.activity, "https://www.facebook.com/exampleteam");
               this.dialog.dismiss();
               return;
           }
           MainActivity.openUrl(this.activity, "https://www.twitter.com/exampleteam");
           this.dialog.dismiss();
       }
}
