/*
 * Checks how the app turns pushes into notifications and shows them: a RemoteMessage built from a
 * Bundle is fed to the FMS service, and the posted notification and its tap intent are read back
 * through Robolectric's shadows. Launching MainActivity with a message's extras, as a tap does
 * when the app was closed, must forward them to NotificationsActivity, which shows the text, loads
 * an optional image and sets up an optional link button.
 */
package com.talvelia.whatsappchatanalyser;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.chat.analysis.model.NotifParcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The application's manager; the FMS service posts to the same one, so its shadow sees what
     * was posted.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(Bundle message) {
        // Firebase must be initialised through its provider before the messaging service is
        // created.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talvelia.whatsappchatanalyser.firebaseinitprovider");
        Robolectric.setupService(FMS.class).onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void aPushWithANotificationPartPostsOneThatOpensTheMessage() {
        Bundle message = new Bundle();
        // The gcm.n keys make up the message's notification part, while btn and link travel as
        // plain data.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New version");
        message.putString("gcm.n.body", "See what changed");
        message.putString("btn", "Open");
        message.putString("link", "https://site.example/news");
        receive(message);
        // The service posts under id 1 on its news channel.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("chat_analyser_news", posted.getChannelId());
        assertEquals("New version", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See what changed", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent[] tap = shadowOf(posted.contentIntent).getSavedIntents();
        // The tap may carry several intents; the last one is the activity it opens.
        Intent open = tap[tap.length - 1];
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        // With no image in the push, the parcel's image is the four-letter string null, not a null
        // reference; the button text and the link come from the data entries.
        assertEquals(new NotifParcel("New version", "See what changed", "null", "Open", "https://site.example/news"), open.getParcelableExtra("notifParcel"));
    }

    @Test
    public void aDataOnlyPushPostsNothing() {
        Bundle message = new Bundle();
        message.putString("btn", "Open");
        receive(message);
        // Without a notification part nothing is posted, even though data is present.
        assertEquals(0, shadowOf(notifications).size());
    }

    /** A notification tap while the app was closed: MainActivity gets the message's extras. */
    private NotificationsActivity launchWith(String image, String btn) throws Exception {
        // The extras are named like the push data: title, body, image, btn and link.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "Hello").putExtra("body", "News inside").putExtra("image", image)
                .putExtra("btn", btn).putExtra("link", "https://site.example/news");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talvelia.whatsappchatanalyser.firebaseinitprovider");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), shown.getComponent().getClassName());
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, shown).setup().get();
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.notifTitle)).getText().toString());
        assertEquals("News inside", ((TextView) activity.findViewById(R.id.notifBody)).getText().toString());
        return activity;
    }

    @Test
    public void aTappedNotificationShowsItsImageAndOpensItsLink() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "news.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A small real PNG in the cache gives the image a local file URI to load.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NotificationsActivity activity = launchWith(Uri.fromFile(png).toString(), "Open");
        ImageView image = activity.findViewById(R.id.notifImage);
        // The image appears some time after the activity is set up, so the test waits for a
        // drawable.
        Ui.idleUntil(() -> image.getDrawable() != null);
        Button button = activity.findViewById(R.id.notifBtn);
        assertEquals("Open", button.getText().toString());
        button.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://site.example/news"), opened.getData());
    }

    @Test
    public void withoutAnImageOrAButtonOnlyTheTextShows() throws Exception {
        // The image is the string null, which is what a push without an image produces, and the
        // button text is missing.
        NotificationsActivity activity = launchWith("null", null);
        for (int i = 0; i < 10; i++) {
            Ui.idle();
        }
        assertNull(((ImageView) activity.findViewById(R.id.notifImage)).getDrawable());
        // With no button text, the button is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.notifBtn).getVisibility());
    }
}
