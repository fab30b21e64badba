package app.analysis

import app.chat.analysis.model.Item
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopGenBinder(
    private val holder: TopDataAdapter.TopGenHolder,
    private val itemsRef: Ref.ObjectRef<List<Item>>,
    private val position: Int,
    private val name: String,
) {

    /**
     * Everything after withContext runs on the caller's dispatcher and changes views, so the
     * caller must be on the main thread.
     */
    suspend fun bind() {
        // the view is built off the main thread, then swapped into the container
        val willupdate = withContext(Dispatchers.Default) {
            RankedBarsView(
                "TopGen",
                holder.adapter.context,
                itemsRef.element,
                position
            )
        }
        with(holder.binding) {
            container.removeAllViews()
            nameTxt.text = name
            container.addView(willupdate)
        }
    }
}
