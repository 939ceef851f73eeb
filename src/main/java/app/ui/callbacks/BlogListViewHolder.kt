package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding its view binding's root; [kind] only names the list it belongs to. */
class BlogListViewHolder(val binding: ViewBinding, val kind: Int? = null) : RecyclerView.ViewHolder(binding.root)
