/*
 * Shows insurance inquiries in a RecyclerView, one card per element of inquiries, casting each
 * element to InsuranceInquiry when it is bound. onCreateViewHolder inflates the item layout,
 * resolves every child view in a fixed order, and wraps them in a BlogDetailsBinding held by a
 * BlogListViewHolder. onBindViewHolder reads that binding back from the holder and fills in
 * status, type, formatted sum assured, request date and the optional remarks. Because the view
 * type equals the position, the recycler treats every row as its own type.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.InsuranceInquiry
import com.bumptech.glide.f_2
import app.ui.callbacks.BlogListViewHolder as BindingViewHolder
import com.google.android.material.card.MaterialCardView
import utils.AppUtils
import viewbinding.BlogDetailsBinding

/**
 * inquiries is read live by count and bind, so changes to it need the matching notify call before
 * the list reflects them.
 */
class InsuranceInquiryAdapter(val inquiries: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recently created row's binding; every bind writes through the holder's.
     */
    lateinit var binding: BlogDetailsBinding

    override fun getItemCount(): Int {
        return inquiries.size
    }

    /**
     * Returning the position makes each row a distinct view type, so holders are not recycled from
     * one position into another, and a list of n items can create up to n holders.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is taken from the holder rather than from the field, so each row writes to
        // its own views; the cast assumes the holder came from this adapter's onCreateViewHolder.
        val binding = (holder as BindingViewHolder).binding as BlogDetailsBinding
        with(inquiries[position] as InsuranceInquiry) {
            binding.statusText.text = status
            binding.typeText.text = insuranceType
            // sumAssured is passed through AppUtils.formatAmount before display.
            binding.sumAssuredText.text = AppUtils.formatAmount(sumAssured)
            binding.requestDateText.text = requestedAt

            // Null and empty remarks both hide the remarks text and its title; both branches set
            // visibility explicitly, so rebinding a holder whose remarks changed leaves no stale
            // state.
            if(remarks.isNullOrEmpty()) {
                binding.remarksText.visibility = View.GONE
                binding.remarksTitleText.visibility = View.GONE
            } else {
                binding.remarksText.visibility = View.VISIBLE
                binding.remarksText.text = remarks
                binding.remarksTitleText.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_insurance_inquiry_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cardInsuranceInquiryItem
        // Lookups run in a fixed order and stop at the first null result, so views later in the
        // chain are not checked once one is missing.
        val card = f_2.k(view, R.id.cardInsuranceInquiryItem) as MaterialCardView?
        if (card != null) {
            missingId = R.id.txtInsuranceInquiryItemRemarks
            val remarks = f_2.k(view, R.id.txtInsuranceInquiryItemRemarks) as AppCompatTextView?
            if (remarks != null) {
                missingId = R.id.txtInsuranceInquiryItemRemarksTitle
                val remarksTitle = f_2.k(view, R.id.txtInsuranceInquiryItemRemarksTitle) as AppCompatTextView?
                if (remarksTitle != null) {
                    missingId = R.id.txtInsuranceInquiryItemRequestDate
                    val requestDate = f_2.k(view, R.id.txtInsuranceInquiryItemRequestDate) as AppCompatTextView?
                    if (requestDate != null) {
                        missingId = R.id.txtInsuranceInquiryItemRequestDateTitle
                        val requestDateTitle =
                            f_2.k(view, R.id.txtInsuranceInquiryItemRequestDateTitle) as AppCompatTextView?
                        if (requestDateTitle != null) {
                            missingId = R.id.txtInsuranceInquiryItemStatus
                            val status = f_2.k(view, R.id.txtInsuranceInquiryItemStatus) as AppCompatTextView?
                            if (status != null) {
                                missingId = R.id.txtInsuranceInquiryItemSumAssured
                                val sumAssured =
                                    f_2.k(view, R.id.txtInsuranceInquiryItemSumAssured) as AppCompatTextView?
                                if (sumAssured != null) {
                                    missingId = R.id.txtInsuranceInquiryItemSumAssuredTitle
                                    val sumAssuredTitle =
                                        f_2.k(view, R.id.txtInsuranceInquiryItemSumAssuredTitle) as AppCompatTextView?
                                    if (sumAssuredTitle != null) {
                                        missingId = R.id.txtInsuranceInquiryItemType
                                        val type = f_2.k(view, R.id.txtInsuranceInquiryItemType) as AppCompatTextView?
                                        if (type != null) {
                                            // The new binding also replaces whatever the field
                                            // held before, and the root must be a FrameLayout or
                                            // the cast throws a ClassCastException.
                                            binding = BlogDetailsBinding(
                                                view as FrameLayout, card, remarks, remarksTitle, requestDate,
                                                requestDateTitle, status, sumAssured, sumAssuredTitle, type, 3
                                            )
                                            return BindingViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, if the card and remarks
        // are present but the remarks title is absent, missingId was last set to
        // txtInsuranceInquiryItemRemarksTitle, and getResourceName turns that id into its full
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
