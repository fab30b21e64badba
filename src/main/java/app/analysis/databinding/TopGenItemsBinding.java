/*
 * Groups one per-user row's views (its root, the inner LinearLayout and the name text) as passed
 * to the constructor; nothing is looked up here.
 */
package app.analysis.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of top_gen_items, as TopGenAdapter looks them up.
 */
public final class TopGenItemsBinding {
    public final LinearLayout rootView;
    public final LinearLayout layout;
    public final TextView nameTxt;

    public TopGenItemsBinding(LinearLayout rootView, LinearLayout layout, TextView nameTxt) {
        this.rootView = rootView;
        this.layout = layout;
        this.nameTxt = nameTxt;
    }
}
