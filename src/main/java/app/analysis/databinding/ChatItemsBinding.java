/*
 * Groups one chat row's views (its layout, message text, time and sender) exactly as they are
 * passed to the public constructor; unlike the inflate-based bindings, it finds nothing by id
 * itself.
 */
package app.analysis.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of chat_items, as ChatAdapter looks them up.
 */
public final class ChatItemsBinding {
    public final LinearLayout rootView;
    public final TextView commentDetails;
    public final TextView commentTime;
    public final TextView commentUsername;

    public ChatItemsBinding(LinearLayout rootView, TextView commentDetails, TextView commentTime, TextView commentUsername) {
        this.rootView = rootView;
        this.commentDetails = commentDetails;
        this.commentTime = commentTime;
        this.commentUsername = commentUsername;
    }
}
