package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import o2.FarmListItemBinding

/** A row of FarmAdapter. */
class FarmViewHolder(val binding: FarmListItemBinding) : RecyclerView.ViewHolder(binding.root)
