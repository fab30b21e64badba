/*
 * Suspend block that fills one row of TopGenAdapter. It builds a RankedBarsView on the Default
 * dispatcher, then returns to the caller's context to replace the row's contents and set its name.
 */
package app.analysis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopGenBinder(
    private val holder: TopGenAdapter.TopGenHolder,
    private val items: List<Pair<String, Int>>,
    private val color: Int,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, and launching this object simply runs bind.
     */
    override suspend fun invoke(p1: CoroutineScope) = bind()

    suspend fun bind() {
        // the view is built off the main thread, then swapped into the container
        val barsView = withContext(Dispatchers.Default) {
            RankedBarsView(
                "TopGen",
                holder.itemView.context,
                items,
                color
            )
        }
        // These view updates need the main thread, which holds when the caller launches on
        // Dispatchers.Main, because withContext returns to that context.
        with(holder.binding) {
            layout.removeAllViews()
            nameTxt.text = name
            layout.addView(barsView)
        }
    }
}
