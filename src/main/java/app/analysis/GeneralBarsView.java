/*
 * Builds a vertical list of ranked rows from a list of pairs. Each pair gets one inflated
 * item_bars row with a padded rank number, "name - value" text and a coloured bar of fixed 18 dp
 * width. The title changes two things: "Last Message" shows the pair's second element as the name
 * and the first as the value, and "Recent Messages" caps the number of rows.
 */
package app.analysis;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.analysis.databinding.ItemBarsBinding;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class GeneralBarsView extends LinearLayout {
    public GeneralBarsView(String title, Context context,
            List<? extends Pair<? extends Object, ? extends Object>> generalData, int color) {
        super(context,null,0);
        this.setOrientation(LinearLayout.VERTICAL);
        int size = generalData.size();
        Iterator<? extends Pair<?, ?>> iterator = generalData.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            Pair<?, ?> generalPair = iterator.next();
            int nextCount = count + 1;
            String ranking = String.valueOf(nextCount);
            // Padding width comes from the total list size, not the current index. With 10 to 99
            // entries, ranks read "01" to "99"; with over 99 they read "001" and so on; with 9 or
            // fewer there is no padding.
            if (size > 99) {
                ranking = String.format("%03d", nextCount);
            } else if (size > 9) {
                ranking = String.format("%02d", nextCount);
            }

            Object name;
            Object value;
            if ("Last Message".equals(title)) {
                name = generalPair.getSecond();
                value = generalPair.getFirst();
            } else {
                name = generalPair.getFirst();
                value = generalPair.getSecond();
            }

            ItemBarsBinding binding = ItemBarsBinding.inflate(LayoutInflater.from(context));
            binding.ranking.setText(ranking);
            binding.nameTxt.setText(name + " - " + value);
            binding.rankBar.setBackgroundColor(color);
            ViewGroup.LayoutParams layoutParams = binding.rankBar.getLayoutParams();
            Resources resources = this.getContext().getResources();
            // Converts 18 dp to pixels with +0.5 for rounding; for example, density 2.0 gives
            // 36.5, stored as 36 px.
            layoutParams.width = (int) (18 * resources.getDisplayMetrics().density + 0.5F);
            this.addView(binding.rootView);
            // Checked after the row is added, with count as the zero-based index, so "Recent
            // Messages" stops after index 14, which is 15 rows.
            if ("Recent Messages".equals(title) && count > 13) {
                break;
            }
            count = nextCount;
        }
    }
}
