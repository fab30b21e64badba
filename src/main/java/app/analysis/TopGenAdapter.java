/*
 * Shows one RecyclerView row per named group, each holding a ranked list built from that group's
 * String-to-Integer map. onBindViewHolder turns the map into pairs, sorts them by value with
 * RankComparator and reverses them so the largest value comes first. It then launches a coroutine
 * on the main dispatcher that hands the holder, the ranked list, the colour and the group name to
 * TopGenBinder. onCreateViewHolder inflates top_gen_items and checks that both required views are
 * there.
 */
package app.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analysis.databinding.TopGenItemsBinding;
import com.talvelia.whatsappchatanalyser.R;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TopGenAdapter extends RecyclerView.Adapter<TopGenAdapter.TopGenHolder> {
    /**
     * Each item holds a name in first, and in second.second a Map of String to Integer that becomes the ranked
     * rows.
     */
    public final List<Pair<String, Pair<Integer, Map<String, Integer>>>> items;
    /**
     * Bar colour passed on to every TopGenBinder.
     */
    public final int color;
    public final Context context;
    @Override
    public void onBindViewHolder(TopGenHolder holder, int position) {
        Pair<String, Pair<Integer, Map<String, Integer>>> topGenPair = this.items.get(position);
        // RankComparator sets the order of the list built from the nested Map in topGenPair.second.second.
        List<Pair<String, Integer>> rankedList = CollectionsKt.reversed(CollectionsKt.sortedWith(MapsKt.toList(topGenPair.getSecond().getSecond()), new RankComparator<>()));
        String genName = topGenPair.getFirst();
        // The binder is scheduled on the main dispatcher, so the row is filled after
        // onBindViewHolder returns, not inline. Each bind launches a new coroutine in its own new
        // scope.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopGenBinder(holder, rankedList, color, genName));
    }

    @Override
    public TopGenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_gen_items, parent, false);
        // missingId follows the lookup so the exception names the first absent view, either layout
        // or nameTxt.
        int missingId = R.id.layout;
        LinearLayout layout = view.findViewById(R.id.layout);
        if (layout != null) {
            missingId = R.id.nameTxt;
            TextView nameTxt = view.findViewById(R.id.nameTxt);
            if (nameTxt != null) {
                // The inflated root is cast to LinearLayout, so another root type throws
                // ClassCastException.
                TopGenItemsBinding binding = new TopGenItemsBinding((LinearLayout) view, layout, nameTxt);
                return new TopGenHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public TopGenAdapter(List<? extends Pair<String, ? extends Pair<Integer, ? extends Map<String, Integer>>>> items, Context context, int color) {
        super();
        // Unchecked cast: the caller's list is used as is, not copied, so later changes to it show
        // on the next bind.
        this.items = (List<Pair<String, Pair<Integer, Map<String, Integer>>>>) (List) items;
        this.context = context;
        this.color = color;
    }

    public final class TopGenHolder extends RecyclerView.ViewHolder {
        public final TopGenItemsBinding binding;

        public TopGenHolder(TopGenItemsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
