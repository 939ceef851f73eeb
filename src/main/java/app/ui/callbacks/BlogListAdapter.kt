/*
 * Shows a list of Blog entries as clickable cards, each with a title and an image.
 * onCreateViewHolder inflates the row layout, looks up its four child views one after another and
 * wraps them in a BlogListItemBinding inside a BlogListViewHolder. onBindViewHolder reads that
 * binding back from the holder and fills it from arrBlogList at the given position. The row count
 * comes straight from arrBlogList, so changes to that list appear only after the adapter is
 * notified.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.BlogListItemBinding
import androidx.recyclerview.widget.RecyclerView
import app.content.BlogListenerHolder
import app.core.ClickHandler
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import com.caltetro.farmer.R
import com.caltetro.farmer.model.Blog
import androidx.viewbinding.ViewBindings as ViewBinder
import com.google.android.material.card.MaterialCardView
import utils.AppUtils

public class BlogListAdapter(
    public val holdingActivity: HoldingActivity,
    public val arrBlogList: ArrayList<Blog>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before it is first read, as a lateinit property throws
     * UninitializedPropertyAccessException otherwise.
     */
    public lateinit var listener: BlogListenerHolder
    /**
     * Replaced on every onCreateViewHolder call, so it holds the binding of the row created most
     * recently; onBindViewHolder uses the holder's own binding instead.
     */
    public lateinit var binding: BlogListItemBinding

    override fun getItemCount(): Int {
        return arrBlogList.size
    }

    // Every position gets its own view type, so each row keeps the binding it was created with.
    override fun getItemViewType(position: Int): Int {
        // Returning the position makes each row its own view type, so rows are never recycled
        // across positions.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes each holder came from onCreateViewHolder here; any other holder type would throw
        // ClassCastException.
        val binding = (holder as BlogListViewHolder).binding as BlogListItemBinding
        val blog = arrBlogList[position]
        (binding.txtBlogListItemTitle as AppCompatTextView).text = blog.postTitle
        val imgBlogListItem = binding.imgBlogListItem as AppCompatImageView
        AppUtils.loadImage(imgBlogListItem, holdingActivity.applicationContext, blog.postImageUrl)
        val cardBlogListItem: View = binding.cardBlogListItem as MaterialCardView
        // The card's tag records the row position at bind time, so the third row's card carries
        // tag 2; ClickHandler receives this adapter and the constant 2.
        cardBlogListItem.tag = position
        cardBlogListItem.setOnClickListener(ClickHandler(this, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_blog_list_item, parent, false)
        // missingId always names the view about to be looked up, so a failed lookup reports
        // exactly that view.
        var missingId = R.id.cardBlogListItem
        val cardBlogListItem = ViewBinder.findChildViewById(view, R.id.cardBlogListItem) as MaterialCardView?
        if (cardBlogListItem != null) {
            missingId = R.id.imgBlogListItem
            val imgBlogListItem = ViewBinder.findChildViewById(view, R.id.imgBlogListItem) as AppCompatImageView?
            if (imgBlogListItem != null) {
                missingId = R.id.txtBlogListItemTitle
                val txtBlogListItemTitle =
                    ViewBinder.findChildViewById(view, R.id.txtBlogListItemTitle) as AppCompatTextView?
                if (txtBlogListItemTitle != null) {
                    missingId = R.id.view
                    val divider = ViewBinder.findChildViewById<View>(view, R.id.view)
                    if (divider != null) {
                        // The row layout's root must be a FrameLayout, or this cast throws.
                        val layout = view as FrameLayout
                        binding = BlogListItemBinding(
                            layout,
                            cardBlogListItem,
                            imgBlogListItem,
                            txtBlogListItemTitle,
                            divider
                        )
                        return BlogListViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one lookup returned null; if the image view is absent, for example,
        // missingId is imgBlogListItem and the message gives its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
