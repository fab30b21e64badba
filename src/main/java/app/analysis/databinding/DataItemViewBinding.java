/*
 * Wraps one per-user top card for TopGenDataHolder: inflate builds data_item_view under the given
 * parent, and the private constructor finds the heading text and the inner RecyclerView by id
 * once.
 */
package app.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelia.whatsappchatanalyser.R;

/**
 * A card of data_item_view: its heading and the list of per-user top lists.
 */
public final class DataItemViewBinding {
    public final View rootView;
    public final TextView info;
    public final RecyclerView recyclerView;

    private DataItemViewBinding(View rootView) {
        this.rootView = rootView;
        this.info = rootView.findViewById(R.id.info);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    /**
     * With a parent given, the card's root keeps the layout params set in its XML.
     */
    public static DataItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DataItemViewBinding(inflater.inflate(R.layout.data_item_view, parent, attachToParent));
    }
}
