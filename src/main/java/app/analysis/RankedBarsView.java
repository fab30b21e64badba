/*
 * Builds a vertical list of ranked bar rows from (key, count) pairs. Each bar's width shrinks from
 * the previous bar's in proportion to its count, so a list sorted by descending count reads as a
 * bar chart. Each row gets a padded rank, "count - key" text and the given colour. The title adds
 * ":00" to keys for "Hourly" and decides how many rows are shown.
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

public final class RankedBarsView extends LinearLayout {
    public RankedBarsView(String title, Context context, List<Pair<String, Integer>> generalData, int color) {
        super(context, null, 0);
        this.setOrientation(LinearLayout.VERTICAL);

        int size = generalData.size();
        Iterator<Pair<String, Integer>> iterator = generalData.iterator();
        // Base width in dp for the scaling chain. The first row never has its width set and keeps
        // its layout width; 180 is the starting point for the second row's width.
        int width = 180;
        int count = 0;
        int prevCount = 0;

        while (iterator.hasNext()) {
            Pair<String, Integer> generalPair = iterator.next();
            int nextCount = count + 1;
            String ranking = String.valueOf(nextCount);
            if (size > 99) {
                ranking = String.format("%03d", nextCount);
            } else if (size > 9) {
                ranking = String.format("%02d", nextCount);
            }

            int generalEntity = generalPair.getSecond();
            String generalKey = generalPair.getFirst();
            if ("Hourly".equals(title)) {
                generalKey = generalKey + ":00";
            }

            ItemBarsBinding binding = ItemBarsBinding.inflate(LayoutInflater.from(context));
            binding.ranking.setText(ranking);
            binding.nameTxt.setText(generalEntity + " - " + generalKey);
            binding.rankBar.setBackgroundColor(color);
            // Each width scales the previous width, not 180, so the ratios compound. For example,
            // counts 40, 30, 15 give (int)(100.0/40*30) = 75, so 0.75 * 180 = 135 for the second
            // row, then (int)(100.0/30*15) = 50 for 67 on the third.
            if (count > 0) {
                // Shrink the bar by this entry's share of the previous entry's value
                width = (int) ((int) (100.0 / prevCount * generalEntity) / 100.0 * width);
                // Widths below 2 become 3 so a bar stays visible. Later rows then scale from 3.
                if (width < 2) {
                    width = 3;
                }

                ViewGroup.LayoutParams layoutParams = binding.rankBar.getLayoutParams();
                Resources resources = this.getContext().getResources();
                // Converts the dp width to pixels with +0.5 rounding.
                layoutParams.width = (int) (width * resources.getDisplayMetrics().density + 0.5F);
            }

            this.addView(binding.rootView);
            // Each limit is tested after the row is added, with count as the zero-based index.
            // "TopGen" shows 5 rows, "Recent Messages" 10, because the later check above 13 is
            // never reached, "Most Active Dates" 15, and "Top Words", "Top Emojis" and "Top Links"
            // 50. Any other title shows every entry.
            boolean stop = false;
            if ("Recent Messages".equals(title) && count > 8) {
                stop = true;
            } else if ("TopGen".equals(title) && count > 3) {
                stop = true;
            }

            if (!stop) {
                if ("Most Active Dates".equals(title) && count > 13) {
                    stop = true;
                } else if ("Recent Messages".equals(title) && count > 13) {
                    stop = true;
                }

                if (!stop) {
                    if (count > 48 && "Top Words".equals(title)) {
                        stop = true;
                    } else if (count > 48 && "Top Emojis".equals(title)) {
                        stop = true;
                    } else if (count > 48 && "Top Links".equals(title)) {
                        stop = true;
                    }

                    if (stop) {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break ;
            }
            // Updated only when the loop goes on, so the next row scales against this row's count.
            prevCount = generalEntity;
            count = nextCount;
        }
    }
}
