/*
 * Each holder keeps the binding it was built from, so the adapter reaches a card's views through
 * it, and hands the binding's rootView to RecyclerView as the itemView.
 */
package app.analysis.tasks

import androidx.recyclerview.widget.RecyclerView
import app.analysis.databinding.DataItemViewBinding
import app.analysis.databinding.GeneralLayoutBinding
import app.analysis.databinding.SummaryLayoutBinding

// The view holders of DataAdapter's three card types

class SummaryHolder(val binding: SummaryLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

class GeneralHolder(val binding: GeneralLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

class TopGenDataHolder(val binding: DataItemViewBinding) : RecyclerView.ViewHolder(binding.rootView)
