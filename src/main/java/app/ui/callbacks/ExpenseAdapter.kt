/*
 * Shows a list of expenses as rows, each with its type, its amount formatted as currency, and a
 * delete button. onCreateViewHolder inflates one row layout, checks that all five child views
 * exist and wraps them in a holder. onBindViewHolder then reads the Expense at the position and
 * fills that holder's views. The expenses list is typed loosely, so every element must be an
 * Expense or the bind step fails.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.y_2
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.Expense
import com.bumptech.glide.f_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.core.ClickHandler as DeleteClickListener
import utils.AppUtils
import utils.formatCurrency

class ExpenseAdapter(val expenses: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is overwritten by every onCreateViewHolder call; onBindViewHolder uses the holder's own.
     */
    lateinit var binding: y_2
    var extraBinding: ExpenseListBinding? = null
    /** What a row's delete reaches (ClickHandler 3). */
    lateinit var listener: ExpenseListener

    override fun getItemCount() = expenses.size

    /**
     * A distinct view type for each position stops holder reuse between rows.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Elements are cast only at bind time, so a non-Expense element throws ClassCastException
        // here, not when the adapter is built.
        val item = expenses[position] as Expense
        val binding = (holder as BlogListViewHolder).binding as y_2
        binding.apply {
            (g as AppCompatTextView).text = item.expenseType
            (e as AppCompatTextView).text = AppUtils.formatCurrency(item.expenseAmount)
            val deleteButton = c as MaterialButton
            // The click handler below is built with the same arguments for every row, so this tag
            // is the only per-row value the button carries.
            deleteButton.tag = position
            deleteButton.setOnClickListener(
                DeleteClickListener(
                    this@ExpenseAdapter,
                    3
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_crop_season_expense_item, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.btnCropSeasonExpenseDelete
        // Lookups run in a fixed order, and missingId moves forward before each one, so a failure
        // names the first absent view. For example, if the button and card exist but the amount
        // text does not, the message names txtCropSeasonExpenseItemAmount.
        val deleteButton = f_2.k(view, R.id.btnCropSeasonExpenseDelete) as MaterialButton?
        if (deleteButton != null) {
            missingId = R.id.cardCropSeasonExpenseItem
            val card = f_2.k(view, R.id.cardCropSeasonExpenseItem) as MaterialCardView?
            if (card != null) {
                missingId = R.id.txtCropSeasonExpenseItemAmount
                val amount = f_2.k(view, R.id.txtCropSeasonExpenseItemAmount) as AppCompatTextView?
                if (amount != null) {
                    missingId = R.id.txtCropSeasonExpenseItemAmountTitle
                    val amountTitle = f_2.k(view, R.id.txtCropSeasonExpenseItemAmountTitle) as AppCompatTextView?
                    if (amountTitle != null) {
                        missingId = R.id.txtCropSeasonExpenseItemType
                        val type = f_2.k(view, R.id.txtCropSeasonExpenseItemType) as AppCompatTextView?
                        if (type != null) {
                            // The layout's root must be a FrameLayout or this cast throws.
                            binding = y_2(view as FrameLayout, deleteButton, card, amount, amountTitle, type, 1)
                            return BlogListViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the id is turned into its resource
        // name through the inflated view's resources.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}

/** The binding of an expense row. */
private typealias ExpenseListBinding = y_2
