/*
 * Holds the analysis screen's views as fields, each found by id once when inflate builds the
 * layout. The private constructor makes inflate the only way to create one, and a field is null
 * when the layout has no view with its id.
 */
package app.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelia.whatsappchatanalyser.R;

/**
 * The views of activity_analysis: the toolbar with its share button, the waiting panel and the
 * cards' list.
 */
public final class ActivityAnalysisBinding {
    public final View rootView;
    public final View share;
    public final View waitPanel;
    public final TextView timeElapsed;
    public final TextView showMsg;
    /**
     * Gets its layout manager and DataAdapter only after stats arrive, and it is the view
     * shareScreenShot captures.
     */
    public final RecyclerView recyclerView;

    private ActivityAnalysisBinding(View rootView) {
        this.rootView = rootView;
        this.share = rootView.findViewById(R.id.share);
        this.waitPanel = rootView.findViewById(R.id.waitPanel);
        this.timeElapsed = rootView.findViewById(R.id.timeElapsed);
        this.showMsg = rootView.findViewById(R.id.showMsg);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityAnalysisBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; AnalysisActivity attaches the root through setContentView.
        return new ActivityAnalysisBinding(inflater.inflate(R.layout.activity_analysis, null, false));
    }
}
