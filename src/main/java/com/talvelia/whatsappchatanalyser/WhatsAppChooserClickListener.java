/*
 * Handles a row of the chooser sheet that MainActivity shows when both WhatsApp and WhatsApp
 * Business are installed, launching the chosen one and dismissing the sheet.
 */
package com.talvelia.whatsappchatanalyser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WhatsAppChooserClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public WhatsAppChooserClickListener(int action, MainActivity activity, BottomSheetDialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
            int i = action;
            // Code 0 is the Business package and code 1 the standard one; other values reach throw
            // null.
            if (i != 0) {
                if (i != 1) {
                    throw null;
                }
                MainActivity.launchApp(this.activity, "com.whatsapp");
                // The sheet is dismissed even if launchApp found no launch intent and started
                // nothing.
                this.dialog.dismiss();
                return;
            }
            MainActivity.launchApp(this.activity, "com.whatsapp.w4b");
            this.dialog.dismiss();

    }
}
