/*
 * Runs AnalysisActivity on chat exports under Robolectric: analyse copies a test resource into app
 * storage, starts the activity with its file URI and waits for the wait panel to go, after which
 * tests read the static ChatStore and the texts of the laid-out cards. Every test calls analyse
 * first, because the cards, the shares, the chat list and the ticker all need a finished analysis.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.chat.analysis.model.ChatMessage;
import app.chat.analysis.model.ChatStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall window lets the list lay out every card at once; card() only searches laid-out
 * children, so lower cards would otherwise be missed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB-w400dp-h9000dp")
public class AnalysisActivityTest {
    private AnalysisActivity activity;
    private RecyclerView cards;

    /** Starts the analysis of an export as MainActivity hands a picked file on. */
    private void analyse(String resource) throws Exception {
        // The summary title comes from this file name, shown without the .txt ending.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "WhatsApp Chat with Friends.txt");
        try (InputStream in = getClass().getResourceAsStream(resource)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class)
                .putExtra("uri", Uri.fromFile(file).toString());
        activity = Robolectric.buildActivity(AnalysisActivity.class, intent).setup().get();
        View waitPanel = activity.findViewById(R.id.waitPanel);
        Ui.idleUntil(() -> waitPanel.getVisibility() == View.GONE);
        cards = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 20; i++) {
            Ui.idle();
        }
    }

    /** The texts of the card whose heading is info. */
    private List<String> card(String info) {
        // Returns the first card in layout order that has a text equal to info; if none has, the
        // AssertionError fails the test.
        for (int i = 0; i < cards.getChildCount(); i++) {
            List<String> texts = Ui.texts(cards.getChildAt(i));
            if (texts.contains(info)) {
                return texts;
            }
        }
        throw new AssertionError("no card " + info);
    }

    @Test
    public void showsTheFiguresOfTheExport() throws Exception {
        analyse("/chat.txt");
        assertEquals("WhatsApp Chat with Friends", ChatStore.chatTitle);
        assertEquals(8, ChatStore.messages.size());
        // Twenty-two cards; child 0 is the summary.
        assertEquals(22, cards.getAdapter().getItemCount());
        List<String> summary = Ui.texts(cards.getChildAt(0));
        // title, from, to, then messages, words, letters, media, emojis, links, deletes
        assertEquals(List.of("WhatsApp Chat with Friends", "From: 12/03/2021 09:15", "To: 14/03/2021 8:00 am",
                "8", "32", "161", "1", "3", "2", "1", "Read Chats", "Share"), summary);
        // Rows are a rank, then count - name, highest first; 4 + 3 + 1 gives the eight messages.
        assertEquals(List.of("Messages per User", "1", "4 - Bob", "2", "3 - Alice", "3", "1 - Carol"), card("Messages per User"));
        // Hours run latest first, not by count: 21:00 leads with one message, ahead of two hours
        // with three each.
        assertEquals(List.of("Hourly", "1", "1 - 21:00", "2", "3 - 10:00", "3", "3 - 09:00", "4", "1 - 08:00"), card("Hourly"));
        // Days come newest first with their counts, which again add up to eight.
        assertEquals(List.of("Recent Messages", "1", "14/03/2021 - 1", "2", "13/03/2021 - 3", "3", "12/03/2021 - 4"), card("Recent Messages"));
        assertEquals(List.of("Most Active Dates", "1", "4 - 12/03/2021", "2", "3 - 13/03/2021", "3", "1 - 14/03/2021"), card("Most Active Dates"));
        assertEquals(List.of("First Message", "1", "Carol - 14/03/2021 08:00", "2", "Bob - 12/03/2021 09:16", "3", "Alice - 12/03/2021 09:15"), card("First Message"));
        // Same latest-first order; the third user sent one message, so it is both their first and
        // their last.
        assertEquals(List.of("Last Message", "1", "Carol - 14/03/2021 08:00", "2", "Bob - 13/03/2021 10:06", "3", "Alice - 13/03/2021 10:05"), card("Last Message"));
    }

    @Test
    public void anEmptyExportShowsTheSnackbarAndNoCards() throws Exception {
        analyse("/empty.txt");
        // An export without messages never gets an adapter.
        assertNull(cards.getAdapter());
        Ui.idleUntil(() -> Ui.texts(activity.getWindow().getDecorView()).contains("No messages found in this file!"));
    }

    @Test
    public void theTickerShowsTheTimeElapsedAndTheWaitMessages() throws Exception {
        analyse("/empty.txt");
        // A fresh ticker started after the analysis runs only on the main looper clock that the
        // test advances.
        new AnalysisActivity.CountdownTicker(activity).timer.start();
        TextView timeElapsed = activity.findViewById(R.id.timeElapsed);
        TextView showMsg = activity.findViewById(R.id.showMsg);
        // Worked timing: at 5 s it shows 00:05 and no message; each 10 s after that, at 15, 25 and
        // 35 s, brings the next wait message.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Time Elapsed - 00:05", timeElapsed.getText().toString());
        assertEquals("", showMsg.getText().toString());
        int[] messages = {R.string.wait_time_one, R.string.wait_time_two, R.string.wait_time_three};
        for (int message : messages) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(activity.getString(message), showMsg.getText().toString());
        }
        // 70 s more makes 105 s, printed as 01:45, and the last message stays up.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("Time Elapsed - 01:45", timeElapsed.getText().toString());
        assertEquals(activity.getString(R.string.wait_time_three), showMsg.getText().toString());
    }

    @Test
    public void readChatsListsTheMessages() throws Exception {
        analyse("/chat.txt");
        // Robolectric records the ChatActivity intent without opening it, so the test builds the
        // activity from that intent.
        cards.getChildAt(0).findViewById(R.id.readChats).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(List.of("Alice", "Hello Bob \uD83D\uDE00", "12/03/2021 09:15"), Ui.texts(list.getChildAt(0)));
        // The third message is media: its text is a single space with a drawable on the left,
        // while a text row has none.
        TextView media = list.getChildAt(2).findViewById(R.id.comment_details);
        assertEquals(" ", media.getText().toString());
        assertNotNull(media.getCompoundDrawables()[0]);
        assertNull(((TextView) list.getChildAt(1).findViewById(R.id.comment_details)).getCompoundDrawables()[0]);
        // A message spread over two lines of the export stays one row, with its lines joined by a
        // newline.
        assertEquals(List.of("Bob", "same words\ncontinued after the repeat", "13/03/2021 10:06"), Ui.texts(list.getChildAt(6)));
    }

    /** The chooser's intent, once the share coroutine has started it. */
    private Intent shared() throws Exception {
        // The share runs in a coroutine, so the chooser appears only after idling; peek leaves the
        // intent for the get that follows.
        Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which must carry an image type.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", intent.getType());
        return intent;
    }

    /** Both shares in one test: FileProvider keeps the first external cache it sees for good. */
    @Test
    public void sharesSendTheSummaryCardAndTheScreenshotAsImages() throws Exception {
        analyse("/chat.txt");
        cards.getChildAt(0).findViewById(R.id.shareSummary).performClick();
        Intent intent = shared();
        // The summary card is written as a PNG under my_images in the external cache and shared
        // through the app's FileProvider authority.
        assertEquals(Uri.parse("content://com.talvelia.whatsappchatanalyser.provider/my_images/Image_123.png"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("The above image is just a summary of *WhatsApp Chat with Friends*."));
        assertTrue(new File(activity.getExternalCacheDir(), "my_images/Image_123.png").length() > 0);

        // The second share button writes Analysis.png instead of the card image.
        activity.findViewById(R.id.share).performClick();
        intent = shared();
        assertEquals(Uri.parse("content://com.talvelia.whatsappchatanalyser.provider/my_images/Analysis.png"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(activity.getExternalCacheDir(), "my_images/Analysis.png").length() > 0);
        // getScreenShot is a suspend function, so Java calls it through runBlocking and passes on
        // the continuation the lambda receives.
        Bitmap shot = (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> activity.getScreenShot(cards, continuation));
        Bitmap header = BitmapFactory.decodeResource(activity.getResources(), R.drawable.header);
        // 60 px of margin on the left and the right, and 60 px under the capture
        assertEquals(cards.getWidth() + 120, shot.getWidth());
        // The decoded header's height adds to the list height and the bottom margin.
        assertEquals(header.getHeight() + cards.getHeight() + 60, shot.getHeight());
    }

    @Test
    public void eachUserShowsATopFiveHighestFirst() throws Exception {
        analyse("/chat.txt");
        List<String> words = card("Top Words of each User");
        // The slice between this user's name and the next user's name holds this user's rows.
        int bob = words.indexOf("Bob");
        // after the name: five rows of rank and "count - word", then the next user
        List<String> rows = words.subList(bob + 1, words.indexOf("Carol"));
        assertEquals(10, rows.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), rows.get(2 * i));
            // Counts never rise down the list: two words used twice, then three words used once.
            assertTrue(rows.get(2 * i + 1), rows.get(2 * i + 1).startsWith(i < 2 ? "2 - " : "1 - "));
        }
    }

    /**
     * instrumentedPackages is needed for the shadow to replace a static method in the app-update
     * library.
     */
    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void anAvailableUpdateStartsTheImmediateFlow() throws Exception {
        // Set before analyse, so the activity gets the fake when it asks the factory for a
        // manager.
        ShadowAppUpdateManagerFactory.fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        ShadowAppUpdateManagerFactory.fake.setUpdateAvailable(2);
        analyse("/empty.txt");
        assertTrue(ShadowAppUpdateManagerFactory.fake.isImmediateFlowVisible());
        // 1 is the library's immediate update type.
        assertEquals(Integer.valueOf(1), ShadowAppUpdateManagerFactory.fake.getTypeForUpdateInProgress());
    }
}
