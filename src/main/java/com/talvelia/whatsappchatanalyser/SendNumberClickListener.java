/*
 * Opens a WhatsApp chat with a typed number without saving it as a contact. The selected country
 * code is joined with the trimmed number and passed as the phone parameter of a WhatsApp send link
 * through MainActivity.openUrl; an empty or blank entry shows a snackbar instead.
 */
package com.talvelia.whatsappchatanalyser;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

import app.chat.analysis.databinding.ActivityMainBinding;
import com.google.android.gms.ads.AdRequest;

import kotlin.text.StringsKt;

public final class SendNumberClickListener implements View.OnClickListener {
    public final ActivityMainBinding binding;
    public final MainActivity activity;
    public final RelativeLayout rootLayout;

    public SendNumberClickListener(ActivityMainBinding binding, MainActivity activity, AdRequest adRequest, RelativeLayout rootLayout) {
        this.binding = binding;
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onClick(View view) {
        // Only send when the trimmed number is not empty
        if (StringsKt.trim(this.binding.etNumber.getText()).length() > 0) {

            // The picker returns the calling code as a plain number without a plus sign, e.g. 91,
            // which is the form the phone parameter takes.
            int countCode = this.binding.ccp.getSelectedCountryCodeAsInt();
            // The trimmed text is appended. For example, code 91 with " 9876543210 " gives
            // phone=919876543210.
            String url = "" + countCode + StringsKt.trim(this.binding.etNumber.getText());
            // Only the outer whitespace is trimmed, so characters inside the entered number are
            // passed on unchanged.
            MainActivity.openUrl(this.activity, "https://api.whatsapp.com/send?phone=" + url);
        } else {
            // A blank entry such as "   " also lands here, because the length is checked after
            // trimming.
            Snackbar.make(this.rootLayout, "Enter receiver's number!", Snackbar.LENGTH_LONG).show();
        }

    }
}
