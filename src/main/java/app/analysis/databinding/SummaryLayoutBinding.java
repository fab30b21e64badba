/*
 * Holds the summary card's views: the chat name, the from and to texts, seven totals and the read
 * and share buttons. inflate builds the card under the given parent, and the private constructor
 * finds each view by id once, so the holder fills them without further lookups. A missing id
 * leaves its field null.
 */
package app.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelia.whatsappchatanalyser.R;

/**
 * The summary card of summary_layout.
 */
public final class SummaryLayoutBinding {
    /**
     * The card itself, which becomes the holder's itemView and is the view ShareSummaryListener
     * passes on.
     */
    public final View rootView;
    public final TextView chatName;
    public final TextView fromTxt;
    public final TextView totxt;
    /**
     * The count fields are TextViews, so a number must be turned into text first; setText with an
     * int treats it as a string resource id.
     */
    public final TextView messagesCount;
    public final TextView wordsCount;
    public final TextView lettersCount;
    public final TextView mediaCount;
    public final TextView emojisCount;
    public final TextView linksCount;
    public final TextView deletesCount;
    public final View readChats;
    public final View shareSummary;

    private SummaryLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.chatName = rootView.findViewById(R.id.chatName);
        this.fromTxt = rootView.findViewById(R.id.fromTxt);
        this.totxt = rootView.findViewById(R.id.totxt);
        this.messagesCount = rootView.findViewById(R.id.messagesCount);
        this.wordsCount = rootView.findViewById(R.id.wordsCount);
        this.lettersCount = rootView.findViewById(R.id.lettersCount);
        this.mediaCount = rootView.findViewById(R.id.mediaCount);
        this.emojisCount = rootView.findViewById(R.id.emojisCount);
        this.linksCount = rootView.findViewById(R.id.linksCount);
        this.deletesCount = rootView.findViewById(R.id.deletesCount);
        this.readChats = rootView.findViewById(R.id.readChats);
        this.shareSummary = rootView.findViewById(R.id.shareSummary);
    }

    public static SummaryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SummaryLayoutBinding(inflater.inflate(R.layout.summary_layout, parent, attachToParent));
    }
}
