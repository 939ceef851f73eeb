/*
 * Shows PaymentHistory entries in a RecyclerView. onCreateViewHolder inflates the item layout,
 * checks that every required child view exists, and wraps them in a LoanInquiryItemBinding held by
 * a BlogListViewHolder. onBindViewHolder casts the entry at the given position and writes its farm
 * name, status, formatted amount and date into that holder's own binding. Because the list is
 * typed Any and cast on bind, an element of any other type throws ClassCastException.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PaymentHistory
import com.caltetro.farmer.ui.PaymentHistoryActivity
import androidx.viewbinding.ViewBindings
import app.ui.callbacks.BlogListViewHolder as BindingViewHolder
import com.google.android.material.card.MaterialCardView
import databinding.LoanInquiryItemBinding
import utils.AppUtils
import java.util.ArrayList

/**
 * The list is held by reference, so changes the caller makes to it appear once the adapter is
 * notified of them.
 */
class PaymentHistoryAdapter(holdingActivity: PaymentHistoryActivity, val arrPaymentHistory: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept only to read string resources while binding.
     */
    val activity: HoldingActivity = holdingActivity

    /**
     * One binding is shared by the adapter and overwritten by each onCreateViewHolder;
     * onBindViewHolder writes through the holder's own.
     */
    lateinit var binding: LoanInquiryItemBinding


    override fun getItemCount(): Int {
        return arrPaymentHistory.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_payment_history_item, parent, false)
        // Look up every item view; the id of the first missing one is reported
        var missingId = R.id.cardPaymentHistoryItem
        // Each lookup runs only if the previous one found its view, and missingId is moved on
        // before each lookup, so the exception names the first absent view; if the card exists but
        // the farm name view does not, it names txtPaymentHistoryItemFarmName.
        val card: MaterialCardView? = ViewBindings.findChildViewById(itemLayout, R.id.cardPaymentHistoryItem)
        // The card is only checked for presence; it is not passed to the binding.
        if (card != null) {
            missingId = R.id.txtPaymentHistoryItemFarmName
            val farmName: AppCompatTextView? = ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemFarmName)
            if (farmName != null) {
                missingId = R.id.txtPaymentHistoryItemPaidAmount
                val paidAmount: AppCompatTextView? = ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemPaidAmount)
                if (paidAmount != null) {
                    missingId = R.id.txtPaymentHistoryItemPaidAmountTitle
                    val paidAmountTitle: AppCompatTextView? =
                        ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemPaidAmountTitle)
                    if (paidAmountTitle != null) {
                        missingId = R.id.txtPaymentHistoryItemPaidOn
                        val paidOn: AppCompatTextView? = ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemPaidOn)
                        if (paidOn != null) {
                            missingId = R.id.txtPaymentHistoryItemPaidOnTitle
                            val paidOnTitle: AppCompatTextView? =
                                ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemPaidOnTitle)
                            if (paidOnTitle != null) {
                                missingId = R.id.txtPaymentHistoryItemPaymentStatus
                                val paymentStatus: AppCompatTextView? =
                                    ViewBindings.findChildViewById(itemLayout, R.id.txtPaymentHistoryItemPaymentStatus)
                                if (paymentStatus != null) {
                                    // Casting the root to FrameLayout throws if the layout's root
                                    // is a different view type.
                                    binding = LoanInquiryItemBinding(
                                        itemLayout as FrameLayout,
                                        farmName,
                                        paidAmount,
                                        paidAmountTitle,
                                        paidOn,
                                        paymentStatus,
                                        1
                                    )
                                    return BindingViewHolder(binding, 0)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full package:id/name
        // form of that id.
        throw NullPointerException(
            "Missing required view with ID: " + itemLayout.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the element at this position is not a PaymentHistory.
        val payment = arrPaymentHistory[position] as PaymentHistory
        // The holder's own binding is used, not the adapter's shared field, which only holds the
        // most recently created one.
        val binding = (holder as BindingViewHolder).binding as LoanInquiryItemBinding

        // The survey-number label, a colon and a space come before the name, so a farm named North
        // shows as "<label>: North".
        binding.txtPaymentHistoryItemFarmName.text =
            "${activity.getString(
                R.string.hint_survey_number
            )}: ${payment.farmName}"
        binding.txtPaymentHistoryItemPaymentStatus.text = payment.paymentStatus
        // Status and date are shown exactly as stored; only the amount is formatted, through
        // AppUtils.formatAmount.
        binding.txtPaymentHistoryItemPaidAmount.text = AppUtils.formatAmount(payment.paidAmount)
        binding.txtPaymentHistoryItemPaidOn.text = payment.paymentDateTime

    }

    /**
     * Returning the position makes each row its own view type, so onCreateViewHolder receives the
     * position as viewType but does not use it.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
