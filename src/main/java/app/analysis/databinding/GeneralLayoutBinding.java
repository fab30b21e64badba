/*
 * Wraps one general card for GeneralHolder: inflate builds it under the given parent, and the
 * private constructor finds its heading and its LinearLayout by id.
 */
package app.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelia.whatsappchatanalyser.R;

/**
 * A card of general_layout: its heading and the layout that the bar views go into.
 */
public final class GeneralLayoutBinding {
    public final View rootView;
    public final TextView info;
    /**
     * Each AddBarsTask run appends one more view here, so running two tasks on one holder stacks
     * two bar views.
     */
    public final LinearLayout layout;

    private GeneralLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.info = rootView.findViewById(R.id.info);
        this.layout = rootView.findViewById(R.id.layout);
    }

    public static GeneralLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GeneralLayoutBinding(inflater.inflate(R.layout.general_layout, parent, attachToParent));
    }
}
