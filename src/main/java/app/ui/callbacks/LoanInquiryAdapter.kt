/*
 * Displays loan inquiries as cards in a RecyclerView. onCreateViewHolder inflates the loan item
 * layout, resolves its child views in order and wraps them in a LoanInquiryItemBinding inside a
 * BlogListViewHolder. onBindViewHolder casts each element of loanInquiries to LoanInquiry and
 * writes status, loan type, formatted amount and request date into the holder's binding. The view
 * type equals the position, so each row counts as its own type.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.LoanInquiry
import com.bumptech.glide.f_2
import app.ui.callbacks.BlogListViewHolder as BindingViewHolder
import com.google.android.material.card.MaterialCardView
import databinding.LoanInquiryItemBinding
import utils.AppUtils

class LoanInquiryAdapter(val loanInquiries: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the latest created row's binding is kept; binds write through the holder's.
     */
    lateinit var binding: LoanInquiryItemBinding

    override fun getItemCount(): Int {
        return loanInquiries.size
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is never reused
     * for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Every row shows all four fields; there is no optional section, so nothing here changes
     * visibility.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as LoanInquiryItemBinding
        with(loanInquiries[position] as LoanInquiry) {
            binding.statusText.text = status
            binding.loanTypeText.text = loanType
            binding.loanAmountText.text = AppUtils.formatAmount(loanAmount)
            binding.requestDateText.text = requestedAt
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_loan_inquiry_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cardLoanInquiryItem
        // The card and the request-date title only have to exist: each is checked for null but is
        // not passed into the binding.
        if ((f_2.k(view, R.id.cardLoanInquiryItem) as MaterialCardView?) != null) {
            missingId = R.id.txtLoanInquiryItemLoanAmount
            val loanAmount = f_2.k(view, R.id.txtLoanInquiryItemLoanAmount) as AppCompatTextView?
            if (loanAmount != null) {
                missingId = R.id.txtLoanInquiryItemLoanAmountTitle
                val loanAmountTitle = f_2.k(view, R.id.txtLoanInquiryItemLoanAmountTitle) as AppCompatTextView?
                if (loanAmountTitle != null) {
                    missingId = R.id.txtLoanInquiryItemLoanType
                    val loanType = f_2.k(view, R.id.txtLoanInquiryItemLoanType) as AppCompatTextView?
                    if (loanType != null) {
                        missingId = R.id.txtLoanInquiryItemRequestDate
                        val requestDate = f_2.k(view, R.id.txtLoanInquiryItemRequestDate) as AppCompatTextView?
                        if (requestDate != null) {
                            missingId = R.id.txtLoanInquiryItemRequestDateTitle
                            if ((f_2.k(view, R.id.txtLoanInquiryItemRequestDateTitle) as AppCompatTextView?) != null) {
                                missingId = R.id.txtLoanInquiryItemStatus
                                val status = f_2.k(view, R.id.txtLoanInquiryItemStatus) as AppCompatTextView?
                                if (status != null) {
                                    // The binding is built from the root cast to FrameLayout plus
                                    // the amount, amount title, type, request date and status
                                    // views, and it overwrites the field on every creation.
                                    binding = LoanInquiryItemBinding(
                                        view as FrameLayout, loanAmount, loanAmountTitle, loanType, requestDate,
                                        status, 0
                                    )
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returns null; missingId holds the last id tried, so if the loan
        // type view is missing the message names txtLoanInquiryItemLoanType.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
