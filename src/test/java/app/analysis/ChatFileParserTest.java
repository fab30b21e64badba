/*
 * Runs ChatFileParser over small chats written to a temporary Group chat.txt and checks the
 * messages and statistics it returns. parse writes the lines, builds the parser with a Robolectric
 * AnalysisActivity, and calls the suspend parse through runBlocking, casting the raw result back
 * to the chat and stats pair. One test swaps the default Locale and restores it afterwards.
 */
package app.analysis;

import com.talvelia.whatsappchatanalyser.AnalysisActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.chat.analysis.model.ChatMessage;
import app.chat.analysis.model.Summary;
import app.chat.analysis.model.TotalStats;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class ChatFileParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Pair<Pair<String, List<ChatMessage>>, TotalStats> parse(String... lines) throws Exception {
        File file = folder.newFile("Group chat.txt");
        // Written as UTF-8, one line each, so the narrow no-break space before PM reaches the
        // parser as one character.
        Files.write(file.toPath(), List.of(lines));
        ChatFileParser parser = new ChatFileParser(Robolectric.buildActivity(AnalysisActivity.class).get(), file.getPath());
        // From Java a suspend function takes its Continuation last; runBlocking runs parse to
        // completion and returns its untyped result.
        return (Pair<Pair<String, List<ChatMessage>>, TotalStats>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> parser.parse(scope, (Continuation) continuation));
    }

    @Test
    public void readsEachHeaderFormAndAppendsContinuationsToTheMessageJustRead() throws Exception {
        // Text before the first header is dropped. Times and dates pass through as written, and a
        // header without its hyphen still splits at the sender's colon. A narrow space before PM
        // leaves only 9:05, and a header without a sender's colon is dropped. A headerless line
        // joins the message read last, even a repeated one.
        Pair<String, List<ChatMessage>> chat = parse(
                "a line before any message is dropped",
                "12/03/2021, 09:15 - Alice: hi",
                "12/03/2021, 9:20 pm - Bob: yo",
                "2021-03-12, 09:16 - Dan: dashes",
                "12/03/2021, 10:30 Eve: no header hyphen - one in the text",
                "3/4/21, 9:05\u202fPM - Carol: hey",
                "12/03/2021, 09:17 - Alice changed the group name",
                "still Carol's",
                "12/03/2021, 09:15 - Alice: hi",
                "again").getFirst();
        assertEquals("Group chat", chat.getFirst());
        assertEquals(List.of(
                new ChatMessage("12/03/2021", "09:15", "Alice", "hi", true),
                new ChatMessage("12/03/2021", "9:20 pm", "Bob", "yo", true),
                new ChatMessage("2021-03-12", "09:16", "Dan", "dashes", true),
                new ChatMessage("12/03/2021", "10:30", "Eve", "no header hyphen - one in the text", true),
                new ChatMessage("3/4/21", "9:05", "Carol", "hey\nstill Carol's", true),
                new ChatMessage("12/03/2021", "09:15", "Alice", "hi\nagain", true)), chat.getSecond());
    }

    @Test
    public void countsWordsLettersLinksMediaAndDeletesPerUser() throws Exception {
        TotalStats stats = parse(
                "12/03/2021, 09:15 - Alice: Visit https://m.example.com/a and www.Example.com today",
                "12/03/2021, 09:16 - Alice: <Media omitted>",
                "12/03/2021, 09:17 - Bob: You deleted this message",
                "12/03/2021, 9:18 pm - Bob: hello hello world, hello!").getSecond();
        Summary summary = stats.summary;
        // Each user sent two messages, and 2 × 21 + 2 × 10 = 62 of the 63 letters, so the averages
        // are whole numbers that drop a remainder.
        assertEquals(List.of(4, 9, 63, 1, 0, 2, 1), List.of(summary.messages, summary.words, summary.letters,
                summary.media, summary.emojis, summary.links, summary.deletes));
        assertEquals("12/03/2021 09:15", summary.from);
        assertEquals("12/03/2021 9:18 pm", summary.to);
        assertEquals(List.of(new Pair<>("Alice", 21), new Pair<>("Bob", 10)), stats.avgLettersPerUser);
        // links count by their domain, without www. or m.; words need four letters and are no link
        assertEquals(List.of(new Pair<>("example.com", 2)), stats.topLinksCount);
        // Domains are also lowercased, and a user without links has no entry.
        assertEquals(List.of(new Pair<>("Alice", new Pair<>(2, Map.of("example.com", 2)))), stats.totalTopWebsPerUser);
        assertEquals(new Pair<>("hello", 3), stats.totalTopWordCount.get(0));
        assertEquals(4, stats.totalTopWordCount.size());
        // 9:18 pm falls in hour 21, so 12-hour times become 24-hour keys.
        assertEquals(List.of(new Pair<>("21", 1), new Pair<>("09", 3)), stats.hourlyMsgCount);
        assertEquals(List.of(new Pair<>("FRI", 4)), stats.totalMsgPerDay);
        assertEquals(List.of(new Pair<>("03/2021", 4)), stats.monthlyMsgCount);
    }

    @Test
    public void eachSenderKeepsTheirLatestMessageWhenTwoShareAMinute() throws Exception {
        TotalStats stats = parse(
                "12/03/2021, 09:05 - Bob: older",
                "12/03/2021, 09:10 - Alice: older",
                "12/03/2021, 09:15 - Alice: a",
                "12/03/2021, 09:15 - Bob: b").getSecond();
        // The pairs are time then sender; both latest messages share one minute and both are kept,
        // compared as a set so order does not matter.
        assertEquals(Set.of(new Pair<>("12/03/2021 09:15", "Alice"), new Pair<>("12/03/2021 09:15", "Bob")),
                Set.copyOf(stats.lastMsgPerUser));
    }

    @Test
    public void datesFollowALocaleWhosePatternLettersAreLocalized() throws Exception {
        Locale locale = Locale.getDefault();
        // The default Locale is JVM-wide, so finally restores it for later tests.
        Locale.setDefault(new Locale("sr", "BA"));
        try {
            TotalStats stats = parse("21-03-12, 09:15 - Alice: hi").getSecond();
            // Under sr-BA, 21-03-12 must still read as year, month, day, giving 03/2021.
            assertEquals(List.of(new Pair<>("03/2021", 1)), stats.monthlyMsgCount);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
