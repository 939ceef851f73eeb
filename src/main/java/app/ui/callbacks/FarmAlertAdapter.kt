/*
 * Shows alert messages in a RecyclerView, inflating one card layout per row. Items are held as Any
 * and cast to AlertMessage both for ids and on bind, so every element must be an AlertMessage.
 * onCreateViewHolder finds the four child views and packs them into a binding wrapped by
 * BlogListViewHolder. onBindViewHolder then copies each alert's title, message and date into that
 * holder's text views.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AlertMessage
import com.google.android.material.card.MaterialCardView

class FarmAlertAdapter(
    val alerts: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemId(position: Int): Long = (alerts[position] as AlertMessage).id.toLong()

    /**
     * Returning the position gives every row its own view type, so the RecyclerView reuses a
     * holder only for the same position; onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemCount(): Int = alerts.size

    /**
     * Reassigned on every onCreateViewHolder call; onBindViewHolder writes through the holder it
     * receives.
     */
    private lateinit var binding: androidx.fragment.app.g_2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_farm_alert_list_item, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = R.id.cardAlertItem
        // Each lookup runs only after the previous one found its view. missingId is advanced
        // before each lookup, so the exception names the first absent view; a layout without
        // txtAlertDate reports that id.
        val cardAlertItem = com.bumptech.glide.f_2.k(view, R.id.cardAlertItem) as MaterialCardView?
        if (cardAlertItem != null) {
            missingId = R.id.txtAlertDate
            val txtAlertDate = com.bumptech.glide.f_2.k(view, R.id.txtAlertDate) as AppCompatTextView?
            if (txtAlertDate != null) {
                missingId = R.id.txtAlertDescription
                val txtAlertDescription =
                    com.bumptech.glide.f_2.k(view, R.id.txtAlertDescription) as AppCompatTextView?
                if (txtAlertDescription != null) {
                    missingId = R.id.txtAlertTitle
                    val txtAlertTitle = com.bumptech.glide.f_2.k(view, R.id.txtAlertTitle) as AppCompatTextView?
                    if (txtAlertTitle != null) {
                        binding = androidx.fragment.app.g_2(
                            view as FrameLayout,
                            cardAlertItem,
                            txtAlertDate,
                            txtAlertDescription,
                            txtAlertTitle,
                            2
                        )
                        return BlogListViewHolder(binding, 0)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val alert = alerts[position] as AlertMessage
        // The cast fails for any holder that onCreateViewHolder did not create.
        val binding = (holder as BlogListViewHolder).binding as androidx.fragment.app.g_2

        (binding.f as AppCompatTextView).text = alert.title
        (binding.e as AppCompatTextView).text = alert.message
        (binding.d as AppCompatTextView).text = alert.date

    }


}
