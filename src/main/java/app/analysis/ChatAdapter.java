/*
 * Shows a list of chat messages in a RecyclerView, one row per message with sender, text and
 * date-time. onCreateViewHolder inflates the chat_items layout, looks up its three text views and
 * wraps them in a ChatItemsBinding held by a ChatHolder. onBindViewHolder then fills that binding
 * from the message at the given position. The list given to the constructor is read directly on
 * every bind and count.
 */
package app.analysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analysis.databinding.ChatItemsBinding;
import app.chat.analysis.model.ChatMessage;
import com.talvelia.whatsappchatanalyser.R;

import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    /**
     * Stored as given, not copied, so getItemCount and onBindViewHolder always see its current
     * contents.
     */
    public final List<ChatMessage> items;

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_items, parent, false);
        // missingId follows the lookup step by step, so the exception names the first absent view;
        // for example, if comment_details is found but comment_time is not, the message carries
        // the resource name of comment_time.
        int missingId = R.id.comment_details;
        TextView commentDetails = view.findViewById(R.id.comment_details);
        if (commentDetails != null) {
            missingId = R.id.comment_time;
            TextView commentTime = view.findViewById(R.id.comment_time);
            if (commentTime != null) {
                missingId = R.id.comment_username;
                TextView commentUsername = view.findViewById(R.id.comment_username);
                if (commentUsername != null) {
                    // The inflated root is cast to LinearLayout, so a layout with another root
                    // type throws ClassCastException here.
                    ChatItemsBinding binding = new ChatItemsBinding((LinearLayout) view, commentDetails, commentTime, commentUsername);
                    return new ChatHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        ChatMessage item = this.items.get(position);
        ChatItemsBinding binding = holder.binding;

        TextView commentUsername = binding.commentUsername;
        commentUsername.setText(item.sender);
        // A message equal to "<Media omitted>" is shown as a single space with a media icon on the
        // left; any other text is shown as is, with no icon.
        if (!"<Media omitted>".equals(item.message)) {
            TextView commentDetails = binding.commentDetails;
            commentDetails.setText(item.message);
            // Holders are reused across positions, so the icon must be cleared here or a row that
            // earlier showed media would keep it.
            binding.commentDetails.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
        } else {
            TextView commentDetails = binding.commentDetails;
            commentDetails.setText(" ");
            binding.commentDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_perm_media_24, 0, 0, 0);
        }

        TextView commentTime = binding.commentTime;
        // Date and time are joined with one space, in that order.
        commentTime.setText(item.date + " " + item.time);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ChatAdapter(List<ChatMessage> items) {
        super();
        this.items = items;
    }

    public final class ChatHolder extends RecyclerView.ViewHolder {
        public final ChatItemsBinding binding;

        public ChatHolder(ChatItemsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
