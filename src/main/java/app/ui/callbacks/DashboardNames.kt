package app.ui.callbacks

import androidx.drawerlayout.widget.DrawerLayout
import app.content.BlogListenerHolder

// Other names the dashboard's drawer callbacks and lists use.

/** d = closeDrawers. */
fun DrawerLayout.d() = closeDrawers()

typealias BlogViewHolder = BlogListViewHolder

typealias FarmListItemClickListener = FarmItemClickListener

var FarmListAdapter.itemListener: BlogListenerHolder
    get() = listener
    set(value) { listener = value }

val FarmListAdapter.farms get() = arrFarmList

var BlogListAdapter.blogItemListener: BlogListenerHolder
    get() = listener
    set(value) { listener = value }
