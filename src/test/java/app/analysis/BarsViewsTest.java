/*
 * Checks under Robolectric how RankedBarsView and GeneralBarsView turn a title and a list of pairs
 * into rows: how many rows each title allows, how a row's rank and text read, and how wide each
 * bar is. Each view is built directly with the application context and colour 0, and its rows are
 * read back as children through item_bars' ids.
 */
package app.analysis;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelia.whatsappchatanalyser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BarsViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** n keys with counts n down to 1. */
    private static List<Pair<String, Integer>> counts(int n) {
        // counts(3) gives k0 = 3, k1 = 2, k2 = 1, already ranked from high to low.
        List<Pair<String, Integer>> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(new Pair<>("k" + i, n - i));
        }
        return out;
    }

    private static String text(LinearLayout bars, int row, int id) {
        return ((TextView) bars.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rankedBarsStopAtTheLimitOfTheirTitle() {
        // TopGen keeps 5 rows, Most Active Dates 15, and Top Words and Top Links 50; Messages per
        // User keeps all 60.
        assertEquals(5, new RankedBarsView("TopGen", context, counts(8), 0).getChildCount());
        assertEquals(15, new RankedBarsView("Most Active Dates", context, counts(20), 0).getChildCount());
        assertEquals(50, new RankedBarsView("Top Words", context, counts(60), 0).getChildCount());
        assertEquals(50, new RankedBarsView("Top Links", context, counts(60), 0).getChildCount());
        assertEquals(60, new RankedBarsView("Messages per User", context, counts(60), 0).getChildCount());
    }

    @Test
    public void rankedBarsShowTheCountFirstAndShrinkEachBarFromTheOneBefore() {
        RankedBarsView hourly = new RankedBarsView("Hourly", context, List.of(new Pair<>("21", 200), new Pair<>("09", 150)), 0);
        // Ranked rows put the count before the key, and Hourly adds :00 to the hour key.
        assertEquals("200 - 21:00", text(hourly, 0, R.id.nameTxt));
        assertEquals("150 - 09:00", text(hourly, 1, R.id.nameTxt));
        float density = context.getResources().getDisplayMetrics().density;
        View first = hourly.getChildAt(0).findViewById(R.id.rankBar);
        View second = hourly.getChildAt(1).findViewById(R.id.rankBar);
        // Bars scale to the top count: 200 gets 180dp and 150 gets 150 / 200 × 180 = 135dp, turned
        // into pixels as dp × density + 0.5.
        assertEquals((int) (180 * density + 0.5F), first.getLayoutParams().width);
        assertEquals((int) (135 * density + 0.5F), second.getLayoutParams().width);
    }

    @Test
    public void generalBarsPadTheRanksAndShowFifteenRecentDates() {
        GeneralBarsView recent = new GeneralBarsView("Recent Messages", context, counts(20), 0);
        assertEquals(15, recent.getChildCount());
        // General rows put the key before the count, the reverse of ranked rows, and pad the rank
        // to two digits.
        assertEquals("01", text(recent, 0, R.id.ranking));
        assertEquals("k0 - 20", text(recent, 0, R.id.nameTxt));
        assertEquals(20, new GeneralBarsView("Messages per Month", context, counts(20), 0).getChildCount());
        GeneralBarsView last = new GeneralBarsView("Last Message", context, List.of(new Pair<>("14/03/2021 08:00", "Carol")), 0);
        // First and last message rows keep the rank unpadded and show the pair's second part, the
        // sender, before the time.
        assertEquals("1", text(last, 0, R.id.ranking));
        assertEquals("Carol - 14/03/2021 08:00", text(last, 0, R.id.nameTxt));
    }
}
