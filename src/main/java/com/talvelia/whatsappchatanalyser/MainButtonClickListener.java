/*
 * Handles the three main-screen buttons that share one listener class, choosing behaviour by the
 * action code fixed in MainActivity. Code 0 starts the text-file picker whose result returns to
 * MainActivity.onActivityResult through pickFileRequestCode, code 1 opens the demo video link, and
 * code 2 shares a promotional text with the store link through a chooser. Any other code reaches
 * throw null, which raises a NullPointerException.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AdRequest adRequest;
    public final RelativeLayout rootLayout;

    public MainButtonClickListener(int action, MainActivity activity, AdRequest adRequest, RelativeLayout rootLayout) {
        this.action = action;
        this.activity = activity;
        this.adRequest = adRequest;
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onClick(View view) {
        // Codes are set in MainActivity: selectTxt 0, demo 1, llShare 2.
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                // Share the store link together with a feature list
                Context applicationContext = activity.getApplicationContext();
                // Built from the package name at run time, so the link always matches the
                // installed app id.
                String storeLink = "https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName();
                String appName = activity.getString(R.string.app_name);
                // The store link appears twice, at the top and again before the demo link; the
                // asterisk pairs mark bold text when pasted into WhatsApp.
                String shareText = storeLink + "\n\n\ud83c\udf8a\ud83c\udf8a\n*Download " + appName
                        + "*\n\ud83c\udf8a\ud83c\udf8a\n\nFeatures:\n*A)Fast Message* \ud83c\udfa2\ud83d\ude84\nSend WhatsApp message to anyone without saving their number.\n\n*B)Chat Analysis* \ud83d\udcca\ud83d\udcca\nAnalyse WhatsApp Conversation and get statistics of the followings:\n\n1)Total Message Per User\ud83d\udcdd\n2)Total Words Per User\ud83d\udcc3\n3)Total Letter Per User\n4)Average Letter Per Message of each user\n5)Total Emojis per user\n6)Top Words in the chat\n7)Top Emojis in the chat\ud83d\ude0d\n8)Top 5 Emojis of each user\n9)Top 5 Words of each user\n10)Top shared website/links\n11)Top 5 shared website/links of each user\n12)Total Deleted Message of each user\ud83d\ude43\n13)Total Media Files shared by each user\n14)Total Links per user\n15)Total messages per Day of the Week\n16)Total messages per Hour\n17)Total messages per Month\n18)Most Messaged Days\n19)Total messages in Last Few Days\n20)First and Last messaged date/time of each user\n\nand many more!!!\n\ud83e\udd29\ud83e\udd29\ud83d\udcaf\ud83d\udcab \n\nDownload now!!\n"
                        + storeLink + "\n\nWanna watch a demo video first?\nhttps://video.example/demo";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser shows the app list on every share, titled "Share <app name> Via:",
                // instead of reusing a default target.
                activity.startActivity(Intent.createChooser(intent, "Share " + appName + " Via:"));
                return;
            }
            // Same demo link as the one at the end of the share text; changing one leaves the
            // other unchanged.
            MainActivity.openUrl(activity, "https://video.example/demo");
            return;
        }

                //Pick text file from storage
                Intent intent = new Intent();
                // ACTION_GET_CONTENT with text/plain lets any document provider offer plain-text
                // files, such as an exported chat.
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Started from the activity, not the view, so the result reaches
                // MainActivity.onActivityResult with request code 101.
                activity.startActivityForResult(intent, activity.pickFileRequestCode);

    }
}
