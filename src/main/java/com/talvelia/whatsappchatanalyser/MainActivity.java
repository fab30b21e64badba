/*
 * Home screen of the app: it binds its layout by hand, wires every button to a listener, loads a
 * banner ad, logs the FCM registration token and asks Play for an immediate update. Launch extras
 * carrying a "title" are forwarded first to NotificationsActivity. A file picked through the
 * select button returns here in onActivityResult and is handed on to AnalysisActivity as a URI
 * string, while update flows return with their own request code and are retried until accepted.
 * The static helpers are shared with the bottom-sheet listener classes, and the Facebook adView
 * field is read by BannerAdListener when the AdMob banner fails.
 */
package com.talvelia.whatsappchatanalyser;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.analysis.databinding.ActivityMainBinding;
import app.chat.analysis.model.NotifParcel;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Locale;

public final class MainActivity extends AppCompatActivity {
    /**
     * Facebook banner, null until onCreate has found every view; it is only loaded from
     * BannerAdListener after an AdMob failure and is destroyed in onDestroy.
     */
    public AdView adView;
    /**
     * Assigned only once all required views are found; onActivityResult uses its rootView to
     * anchor snackbars.
     */
    public ActivityMainBinding binding;
    /**
     * Passed by MainButtonClickListener to startActivityForResult for the text-file picker and
     * matched in onActivityResult.
     */
    public final int pickFileRequestCode = 101;
    /**
     * Passed to startUpdateFlowForResult; it must differ from pickFileRequestCode (101) so the two
     * result paths in onActivityResult stay apart.
     */
    public final int updateRequestCode = 102;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are present when the activity is started from a notification; all five fields are
        // copied into the parcel, but it is forwarded only when a title exists.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            NotifParcel list = new NotifParcel(bundle.getString("title"), bundle.getString("body"), bundle.getString("image"), bundle.getString("btn"), bundle.getString("link"));
            if (bundle.getString("title") != null) {
                Intent i = new Intent(this, NotificationsActivity.class);
                i.putExtra("notifParcel", list);
                // startActivity does not end onCreate, so the main layout is still built and lies
                // underneath the notifications screen.
                startActivity(i);
            }
        }
        // Inflated without a parent; the binding constructor later casts this view to
        // RelativeLayout, so the layout's root must be a RelativeLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the id being looked up next; each successful lookup advances it,
        // so a failed lookup falls through to the end with that id. For example, if ccp is absent,
        // the message names R.id.ccp.
        int missingId = R.id.adView;
        com.google.android.gms.ads.AdView adMobView = rootView.findViewById(R.id.adView);
        if (adMobView != null) {
            missingId = R.id.banner_container;
            LinearLayout bannerContainer = rootView.findViewById(R.id.banner_container);
            if (bannerContainer != null) {
                missingId = R.id.ccp;
                CountryCodePicker ccp = rootView.findViewById(R.id.ccp);
                if (ccp != null) {
                    missingId = R.id.demo;
                    TextView demo = rootView.findViewById(R.id.demo);
                    if (demo != null) {
                        missingId = R.id.et_number;
                        EditText etNumber = rootView.findViewById(R.id.et_number);
                        if (etNumber != null) {
                            missingId = R.id.fast_desc;
                            TextView fastDesc = rootView.findViewById(R.id.fast_desc);
                            if (fastDesc != null) {
                                missingId = R.id.fast_title;
                                TextView fastTitle = rootView.findViewById(R.id.fast_title);
                                if (fastTitle != null) {
                                    missingId = R.id.ib_send;
                                    ImageButton ibSend = rootView.findViewById(R.id.ib_send);
                                    if (ibSend != null) {
                                        missingId = R.id.ll1;
                                        LinearLayout ll1 = rootView.findViewById(R.id.ll1);
                                        if (ll1 != null) {
                                            missingId = R.id.ll2;
                                            LinearLayout ll2 = rootView.findViewById(R.id.ll2);
                                            if (ll2 != null) {
                                                missingId = R.id.llContact;
                                                LinearLayout llContact = rootView.findViewById(R.id.llContact);
                                                if (llContact != null) {
                                                    missingId = R.id.llFeedback;
                                                    LinearLayout llFeedback = rootView.findViewById(R.id.llFeedback);
                                                    if (llFeedback != null) {
                                                        missingId = R.id.llInfo;
                                                        LinearLayout llInfo = rootView.findViewById(R.id.llInfo);
                                                        if (llInfo != null) {
                                                            missingId = R.id.llShare;
                                                            LinearLayout llShare = rootView.findViewById(R.id.llShare);
                                                            if (llShare != null) {
                                                                missingId = R.id.openWhatsApp;
                                                                TextView openWhatsApp = rootView.findViewById(R.id.openWhatsApp);
                                                                if (openWhatsApp != null) {
                                                                    missingId = R.id.rl1;
                                                                    RelativeLayout rl1 = rootView.findViewById(R.id.rl1);
                                                                    if (rl1 != null) {
                                                                        missingId = R.id.selectTxt;
                                                                        TextView selectTxt = rootView.findViewById(R.id.selectTxt);
                                                                        if (selectTxt != null) {
                                                                            missingId = R.id.toolBarLoginBtn;
                                                                            TextView toolBarLoginBtn = rootView.findViewById(R.id.toolBarLoginBtn);
                                                                            if (toolBarLoginBtn != null) {
                                                                                missingId = R.id.toolbar;
                                                                                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    // Reached only when all nineteen views were found;
                                                                                    // the binding keeps them so listeners can use fields
                                                                                    // instead of repeated lookups.
                                                                                    ActivityMainBinding activityMainBinding = new ActivityMainBinding((RelativeLayout) rootView,  adMobView, bannerContainer,  ccp, demo, etNumber, fastDesc, fastTitle, ibSend, ll1, ll2, llContact, llFeedback, llInfo,llShare, openWhatsApp, rl1, selectTxt, toolBarLoginBtn,  toolbar);
                                                                                    this.binding = activityMainBinding;
                                                                                    RelativeLayout root = activityMainBinding.rootView;
                                                                                    // The content view is set before any listener is
                                                                                    // attached or ad is loaded, so later snackbars and
                                                                                    // ad views attach to the displayed hierarchy.
                                                                                    setContentView(root);
                                                                                    // Runs on every onCreate, including recreation after
                                                                                    // rotation, so the update check repeats each time.
                                                                                    checkForUpdate();
                                                                                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                                                                                    // One AdRequest serves the AdMob load below and is
                                                                                    // also handed to the listeners that accept it.
                                                                                    AdRequest adRequest = adRequestBuilder.build();
                                                                                    // Created here, before the AdMob banner can fail, so
                                                                                    // BannerAdListener finds a non-null adView; the ad
                                                                                    // unit id comes from the fb_main_act_banner string.
                                                                                    adView = new AdView(this, getString(R.string.fb_main_act_banner), AdSize.BANNER_HEIGHT_50);
                                                                                    // Get token
                                                                                    FirebaseMessaging instance = FirebaseMessaging.getInstance();
                                                                                    // The token arrives asynchronously and is only
                                                                                    // logged; a failed fetch logs a warning and stops,
                                                                                    // leaving the rest of the screen unaffected.
                                                                                    instance.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                                                                        @Override
                                                                                        public final void onComplete(Task<String> task) {
                                                                                            if (!task.isSuccessful()) {
                                                                                                Log.w("FMS", "Fetching FCM registration token failed", task.getException());
                                                                                                return;
                                                                                            }
                                                                                            String token = task.getResult();
                                                                                            // msg_token_fmt is a format string whose placeholder
                                                                                            // receives the token.
                                                                                            String msg = getString(R.string.msg_token_fmt, token);
                                                                                            Log.d("FMS", msg);
                                                                                        }
                                                                                    });
                                                                                    binding.adView.loadAd(adRequest);
                                                                                    binding.adView.setAdListener(new BannerAdListener(binding, this, adRequest, root));
                                                                                    binding.ibSend.setOnClickListener(new SendNumberClickListener(binding, this, adRequest, root));
                                                                                    // Four cases are checked in order: both apps
                                                                                    // installed opens a chooser sheet, one installed
                                                                                    // launches it directly, none shows a snackbar.
                                                                                    binding.openWhatsApp.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public final void onClick(View view) {
                                                                                            // Both WhatsApp and WhatsApp Business are installed: let the user choose
                                                                                            if (isPackageInstalled(MainActivity.this, "com.whatsapp") && isPackageInstalled(MainActivity.this, "com.whatsapp.w4b")) {
                                                                                                final BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialogTheme);
                                                                                                View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.whatsapp_bottom_sheet, null);
                                                                                                TextView wa = dialogView.findViewById(R.id.tvWhatsapp);
                                                                                                TextView wa4b = dialogView.findViewById(R.id.tvWA4B);
                                                                                                // The Business row gets code 0 and the standard row
                                                                                                // code 1, matching WhatsAppChooserClickListener's
                                                                                                // branches.
                                                                                                wa4b.setOnClickListener(new WhatsAppChooserClickListener(0, MainActivity.this, dialog));
                                                                                                wa.setOnClickListener(new WhatsAppChooserClickListener(1, MainActivity.this, dialog));
                                                                                                dialog.setContentView(dialogView);
                                                                                                dialog.show();
                                                                                            } else if (isPackageInstalled(MainActivity.this, "com.whatsapp")) {
                                                                                                // If the package has no launch intent, launchApp
                                                                                                // does nothing and the tap has no visible effect.
                                                                                                MainActivity.launchApp(MainActivity.this, "com.whatsapp");
                                                                                            } else if (isPackageInstalled(MainActivity.this, "com.whatsapp.w4b")) {
                                                                                                MainActivity.launchApp(MainActivity.this, "com.whatsapp.w4b");
                                                                                            } else {
                                                                                                // The snackbar is anchored on the root layout
                                                                                                // captured when onCreate ran.
                                                                                                Snackbar.make(root, "WhatsApp is not installed!", Snackbar.LENGTH_LONG).show();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Code 0 opens the text-file picker; its result
                                                                                    // comes back through onActivityResult with
                                                                                    // pickFileRequestCode.
                                                                                    binding.selectTxt.setOnClickListener(new MainButtonClickListener(0, this, adRequest, root));
                                                                                    binding.llFeedback.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public final void onClick(View view) {
                                                                                            // A new dialog and view are built on every tap, so
                                                                                            // each sheet carries fresh listeners bound to its
                                                                                            // own dialog.
                                                                                            BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialogTheme);
                                                                                            View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.feedback_bt_sheet, null);
                                                                                            TextView report = dialogView.findViewById(R.id.report);
                                                                                            TextView rateReview = dialogView.findViewById(R.id.rateReview);
                                                                                            // Report is code 0 (feedback email) and rateReview
                                                                                            // code 1 (store page) in FeedbackSheetClickListener.
                                                                                            report.setOnClickListener(new FeedbackSheetClickListener(0, MainActivity.this, dialog));
                                                                                            rateReview.setOnClickListener(new FeedbackSheetClickListener(1, MainActivity.this, dialog));
                                                                                            dialog.setContentView(dialogView);
                                                                                            dialog.show();
                                                                                        }
                                                                                    });
                                                                                    // Code 1 opens the demo video link and code 2 (next
                                                                                    // line) opens the share chooser.
                                                                                    binding.demo.setOnClickListener(new MainButtonClickListener(1, this, adRequest, root));
                                                                                    binding.llShare.setOnClickListener(new MainButtonClickListener(2, this, adRequest, root));
                                                                                    binding.llContact.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public final void onClick(View view) {
                                                                                            BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialogTheme);
                                                                                            View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.contact_bt_sheet, null);
                                                                                            TextView email = dialogView.findViewById(R.id.email);
                                                                                            TextView twitter = dialogView.findViewById(R.id.twitter);
                                                                                            TextView fb = dialogView.findViewById(R.id.facebook);
                                                                                            TextView insta = dialogView.findViewById(R.id.instagram);
                                                                                            // Codes 0 to 3 follow the order of
                                                                                            // ContactSheetClickListener's branches; changing one
                                                                                            // side requires changing the other.
                                                                                            twitter.setOnClickListener(new ContactSheetClickListener(0, MainActivity.this, dialog));
                                                                                            fb.setOnClickListener(new ContactSheetClickListener(1, MainActivity.this, dialog));
                                                                                            insta.setOnClickListener(new ContactSheetClickListener(2, MainActivity.this, dialog));
                                                                                            email.setOnClickListener(new ContactSheetClickListener(3, MainActivity.this, dialog));
                                                                                            dialog.setContentView(dialogView);
                                                                                            dialog.show();
                                                                                        }
                                                                                    });
                                                                                    binding.llInfo.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public final void onClick(View view) {
                                                                                            BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialogTheme);
                                                                                            View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.info_bt_sheet, null);
                                                                                            TextView about = dialogView.findViewById(R.id.about);
                                                                                            TextView pp = dialogView.findViewById(R.id.privacyPolicy);
                                                                                            TextView tnc = dialogView.findViewById(R.id.tnc);
                                                                                            // Codes 0, 1 and 2 select the About, Privacy Policy
                                                                                            // and Terms pages in InfoSheetClickListener.
                                                                                            about.setOnClickListener(new InfoSheetClickListener(0, MainActivity.this, dialog));
                                                                                            pp.setOnClickListener(new InfoSheetClickListener(1, MainActivity.this, dialog));
                                                                                            tnc.setOnClickListener(new InfoSheetClickListener(2, MainActivity.this, dialog));
                                                                                            dialog.setContentView(dialogView);
                                                                                            dialog.show();
                                                                                        }
                                                                                    });
                                                                                    // Returning here skips the missing-view exception
                                                                                    // below, which is only reached when a lookup failed.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form, so the message
        // identifies the layout id precisely.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Throwing from onCreate stops the activity at startup, so a layout that lacks a required
        // view fails at once instead of later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is caught and
     * reported as false. On Android 11 and later it only sees packages visible to this app under
     * the platform's package visibility rules.
     */
    public static final boolean isPackageInstalled(MainActivity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return installed;
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry; the null check
     * makes the call do nothing in that case.
     */
    public static final void launchApp(MainActivity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. For reportType
     * "Report" the subject is "<app name> Report", and the body opens with a dashed header holding
     * the app name, the fixed "1.2" label, the default locale such as en_US and the Android
     * release string.
     */
    public static final void sendFeedbackEmail(MainActivity activity, String reportType) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + ' ' + reportType);
        intent.putExtra(Intent.EXTRA_TEXT, "----------------------\n" + appName + " 1.2" + "\n" + Locale.getDefault() + " Android " + Build.VERSION.RELEASE + "\n----------------------\n\n");
        activity.startActivity(intent);
    }

    /**
     * The system chooses the handler for the URI, so a profile or store link may open in the
     * matching app instead of a browser.
     */
    public static final void openUrl(MainActivity activity, String link) {
        Uri uri = Uri.parse(link);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Asks Play for update information and, on success, starts an immediate update flow only when
     * an update is available and the immediate type is allowed. The outcome arrives in
     * onActivityResult with updateRequestCode. A failed info task has no listener here, so nothing
     * happens in that case.
     */
    public final void checkForUpdate() {
        // Create a new AppUpdateManager instance
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Get the AppUpdateInfo
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Registered with TaskExecutors.MAIN_THREAD so that starting the update flow, which needs
        // this activity, runs on the UI thread.
        OnSuccessListener<AppUpdateInfo> listener = new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // Start the update flow when an update is available and allowed
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                            ) {

                        try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this,
                                MainActivity.this.updateRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // If the flow cannot be started the error is only printed and no
                            // result will reach onActivityResult.
                            e.printStackTrace();
                        }

                    }
               }
        };

        // Add the listener
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so that fragments and other components can still receive
        // their own results.
        super.onActivityResult(requestCode, resultCode, data);

        // If file picker request code
        if (requestCode == pickFileRequestCode) {

            // If file is successfully picked
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns a content URI, which only carries meaning while read through
                // this app's ContentResolver or a granted receiver.
                Uri uri = data.getData();
                if (uri != null) {
                    Intent intent = new Intent(this, AnalysisActivity.class);
                    // Sent as a string extra; AnalysisActivity has to parse it back into a Uri.
                    intent.putExtra("uri", uri.toString());
                    startActivity(intent);
                } else {
                    // OK result without a URI; the message ends with the result code, for example
                    // -1 for RESULT_OK.
                    Snackbar.make(binding.rootView,
                            "Something went wrong! Result COde = " +resultCode,
                            Snackbar.LENGTH_LONG).show();
                }

            } else {
                // Covers a cancelled pick too: backing out returns RESULT_CANCELED, so the message
                // ends in 0.
                Snackbar.make(binding.rootView,
                        "Something went wrong! Result COde = " +resultCode,
                        Snackbar.LENGTH_LONG).show();
            }

        }

        // If update request code
        else if (requestCode == updateRequestCode) {

            // If the update was not completed, check again
            if (resultCode != Activity.RESULT_OK) {
                // A cancelled or failed immediate update triggers a new check, so the user is
                // prompted again for as long as the update stays available.
                checkForUpdate();
            }

        }

    }

    /**
     * The Facebook banner is destroyed before super.onDestroy so it stops working before the
     * activity is torn down.
     */
    @Override
    public void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
