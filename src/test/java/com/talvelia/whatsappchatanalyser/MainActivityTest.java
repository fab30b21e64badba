/*
 * Exercises MainActivity's home screen under Robolectric: each test starts the activity once
 * Firebase is set up, clicks a control and then checks the snackbar text, the dialog or the intent
 * the click started. started() takes one recorded intent at a time, so checks read intents in the
 * order the clicks made them, and null means a click started nothing. In the test that configures
 * it, update checks go to a fake through ShadowAppUpdateManagerFactory.
 */
package com.talvelia.whatsappchatanalyser;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app's own store page; the share text starts with it and the rate row opens it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talvelia.whatsappchatanalyser";
    private MainActivity activity;

    private void start() throws InterruptedException {
        // Firebase services used at startup, such as the messaging token request checked below,
        // need this provider set up before the activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talvelia.whatsappchatanalyser.firebaseinitprovider");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
    }

    /** Waits for the snackbar, which shows once one left over from an earlier test is gone. */
    private void showsSnackbar(String text) throws InterruptedException {
        Ui.idleUntil(() -> Ui.texts(activity.getWindow().getDecorView()).contains(text));
    }

    private Intent started() {
        // Takes the oldest recorded start, so two calls return two different intents; the result
        // is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheHomeWithTheFallbackBanner() throws Exception {
        start();
        LinearLayout banners = activity.findViewById(R.id.banner_container);
        // Only the fallback banner is in the container, so the main banner failed to load in the
        // test environment.
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
        // a banner that fails again keeps the one fallback in its place
        ((com.google.android.gms.ads.AdView) activity.findViewById(R.id.adView)).loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        Ui.idle();
        assertEquals(1, banners.getChildCount());
        // Startup asks for a messaging token; here the request fails and the FMS tag logs it,
        // which is what the test waits for.
        Ui.idleUntil(() -> ShadowLog.getLogsForTag("FMS").stream().anyMatch(log -> log.msg.equals("Fetching FCM registration token failed")));
        // no Play Store here: the update check changes nothing
        assertNull(started());
    }

    @Test
    public void fastMessageOpensTheSendLinkOrAsksForANumber() throws Exception {
        start();
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        EditText number = activity.findViewById(R.id.et_number);
        // A number of only spaces counts as no number: a snackbar asks for one and nothing is
        // started.
        number.setText("   ");
        activity.findViewById(R.id.ib_send).performClick();
        showsSnackbar("Enter receiver's number!");
        assertNull(started());
        number.setText("9876543210");
        activity.findViewById(R.id.ib_send).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=919876543210"), intent.getData());
    }

    /** Installs a package with a launcher activity, as the messenger apps have. */
    private void install(String packageName) {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void openWhatsAppLaunchesWhatIsInstalled() throws Exception {
        start();
        activity.findViewById(R.id.openWhatsApp).performClick();
        showsSnackbar("WhatsApp is not installed!");
        // With neither messenger installed, the click only shows the snackbar.
        assertNull(started());

        install("com.whatsapp.w4b");
        activity.findViewById(R.id.openWhatsApp).performClick();
        // With just the business app present, it is launched straight away without a chooser.
        assertEquals("com.whatsapp.w4b", started().getComponent().getPackageName());

        install("com.whatsapp");
        // Each row pairs a package with the id name of its entry in the chooser dialog; the ids
        // are resolved by name at run time, so renaming one breaks the lookup.
        String[][] rows = {{"com.whatsapp", "tvWhatsapp"}, {"com.whatsapp.w4b", "tvWA4B"}};
        for (String[] row : rows) {
            activity.findViewById(R.id.openWhatsApp).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            assertTrue(chooser.isShowing());
            chooser.findViewById(activity.getResources().getIdentifier(row[1], "id", activity.getPackageName())).performClick();
            assertEquals(row[0], started().getComponent().getPackageName());
            // Picking an entry launches that package and dismisses the chooser, so the next click
            // opens a new one.
            assertFalse(chooser.isShowing());
        }
    }

    @Test
    public void selectChatFileHandsThePickedFileToTheAnalysis() throws Exception {
        start();
        activity.findViewById(R.id.selectTxt).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 101, which the result calls below
        // answer.
        assertEquals(101, forResult.requestCode);
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Only plain-text files are offered, the format of a chat export.
        assertEquals("text/plain", pick.getType());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick reports RESULT_CANCELED, whose value 0 ends the snackbar text.
        showsSnackbar("Something went wrong! Result COde = 0");
        assertNull(started());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/chat.txt")));
        Intent analysis = started();
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // An accepted pick hands its URI on unchanged as the uri string extra.
        assertEquals("content://downloads/chat.txt", analysis.getStringExtra("uri"));
    }

    @Test
    public void demoAndShareOpenTheirLinks() throws Exception {
        start();
        activity.findViewById(R.id.demo).performClick();
        assertEquals(Uri.parse("https://video.example/demo"), started().getData());
        activity.findViewById(R.id.llShare).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the store link followed by a newline and more text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE + "\n"));
    }

    /** Opens a sheet, clicks one of its rows, and returns what that started. */
    private Intent fromSheet(int opener, String row) {
        activity.findViewById(opener).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(activity.getResources().getIdentifier(row, "id", activity.getPackageName())).performClick();
        // A click on a row must dismiss the sheet as well as start its intent.
        assertFalse(sheet.isShowing());
        return started();
    }

    @Test
    public void feedbackAndContactSheetsOpenPagesAndEmail() throws Exception {
        start();
        Intent report = fromSheet(R.id.llFeedback, "report");
        // The report is an email draft: a mailto URI with no address, the recipient in
        // EXTRA_EMAIL, and a body that opens with a separator line and then the app's name and
        // version.
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals(Uri.parse("mailto:"), report.getData());
        assertArrayEquals(new String[]{"feedback@mail.example"}, report.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Chat Analyser Report", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).startsWith("----------------------\nChat Analyser 1.2\n"));
        assertEquals(Uri.parse(STORE), fromSheet(R.id.llFeedback, "rateReview").getData());

        // Each contact row opens its public profile page as a view link.
        assertEquals(Uri.parse("https://www.twitter.com/exampleteam"), fromSheet(R.id.llContact, "twitter").getData());
        assertEquals(Uri.parse("https://www.facebook.com/exampleteam"), fromSheet(R.id.llContact, "facebook").getData());
        assertEquals(Uri.parse("https://www.instagram.com/exampleteam"), fromSheet(R.id.llContact, "instagram").getData());
        // The email row's subject is the app name with a trailing space.
        assertEquals("Chat Analyser ", fromSheet(R.id.llContact, "email").getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void infoSheetOpensThePagesInTheWebView() throws Exception {
        start();
        String[][] rows = {{"about", "https://site.example/about.html", "About and FAQs"},
                {"privacyPolicy", "https://site.example/pp1.html", "Privacy Policy"},
                {"tnc", "https://site.example/tnc1.html", "Terms and Conditions"}};
        for (String[] row : rows) {
            Intent page = fromSheet(R.id.llInfo, row[0]);
            // Every info row goes through WebViewActivity, which loads the row's page and shows
            // its title as the action bar subtitle.
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(row[1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(row[2], web.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void anAvailableUpdateStartsTheFlowAgainUntilItIsAccepted() throws Exception {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Set before start, so the activity's startup check gets the fake.
        ShadowAppUpdateManagerFactory.fake = store;
        store.setUpdateAvailable(2);
        start();
        Ui.idleUntil(store::isImmediateFlowVisible);
        // The user declines, so the immediate flow closes.
        store.userRejectsUpdate();
        // An OK result for request code 102 leaves the flow closed.
        activity.onActivityResult(102, Activity.RESULT_OK, null);
        Ui.idle();
        assertFalse(store.isImmediateFlowVisible());
        // A cancelled result for the same code makes the activity start the immediate flow again.
        activity.onActivityResult(102, Activity.RESULT_CANCELED, null);
        Ui.idleUntil(store::isImmediateFlowVisible);
    }
}
