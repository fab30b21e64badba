package com.talvelia.whatsappchatanalyser;

import android.view.View;

import g.e.b.c.h.d_2;

/**
 * Code 0 launches the Business package and 1 launches the standard one; any other code throws
 * NullPointerException. The sheet is dismissed even when launchApp finds no launch intent.
 */
public final class WhatsAppChooserClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final d_2 dialog;

    public WhatsAppChooserClickListener(int action, MainActivity activity, d_2 dialog) {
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
                MainActivity.launchApp(this.activity, "com.whatsapp");
                this.dialog.dismiss();
                return;
            }
            MainActivity.launchApp(this.activity, "com.whatsapp.w4b");
            this.dialog.dismiss();

    }
}
