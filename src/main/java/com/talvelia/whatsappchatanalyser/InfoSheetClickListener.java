/*
 * Handles a tap on the info bottom sheet by opening WebViewActivity on one of three pages, then
 * dismissing the sheet. Code 0 is the About and FAQs page, 1 the Privacy Policy and 2 the Terms
 * and Conditions, matching the order MainActivity assigns to the about, privacyPolicy and tnc
 * rows; other codes reach throw null.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class InfoSheetClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public InfoSheetClickListener(int action, MainActivity activity, BottomSheetDialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                // All three branches build the same kind of intent with two string extras, "url"
                // and "subtitle", and differ only in the page and title passed.
                Intent intent = new Intent(this.activity, WebViewActivity.class);
                intent.putExtra("url", "https://site.example/tnc1.html");
                intent.putExtra("subtitle", "Terms and Conditions");
                this.activity.startActivity(intent);
                this.dialog.dismiss();
                return;
            }
            Intent intent = new Intent(this.activity, WebViewActivity.class);
            intent.putExtra("url", "https://site.example/pp1.html");
            intent.putExtra("subtitle", "Privacy Policy");
            this.activity.startActivity(intent);
            this.dialog.dismiss();
            return;
        }
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", "https://site.example/about.html");
        intent.putExtra("subtitle", "About and FAQs");
        this.activity.startActivity(intent);
        // The sheet is dismissed after startActivity, so it is gone when the user comes back from
        // the web page.
        this.dialog.dismiss();
    }
}
