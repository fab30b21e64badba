/*
 * Inflates one ranked row with no parent and finds its rank text, bar and label by id once.
 */
package app.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvelia.whatsappchatanalyser.R;

/**
 * One ranked row of item_bars: its rank, its bar and its text.
 */
public final class ItemBarsBinding {
    public final View rootView;
    public final TextView ranking;
    /**
     * Its layout width is the bar's length in pixels; BarsViewsTest checks it against counts
     * scaled to a 180dp top bar.
     */
    public final View rankBar;
    public final TextView nameTxt;

    private ItemBarsBinding(View rootView) {
        this.rootView = rootView;
        this.ranking = rootView.findViewById(R.id.ranking);
        this.rankBar = rootView.findViewById(R.id.rankBar);
        this.nameTxt = rootView.findViewById(R.id.nameTxt);
    }

    public static ItemBarsBinding inflate(LayoutInflater inflater) {
        return new ItemBarsBinding(inflater.inflate(R.layout.item_bars, null, false));
    }
}
