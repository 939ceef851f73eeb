/*
 * Reacts to the asynchronous outcomes of the add-insurance-inquiry screen: submitting an inquiry
 * and loading insurance types. invoke sends kinds 0 and 2 to the result method, and kind 1 and any
 * other value to the error method. Both methods then switch on kind again, so kinds 0 and 1 mean
 * submission and kind 2 and above mean type loading.
 */
package app.ui.callbacks

import ad.C
import ad.a
import ad.b
import android.view.View
import app.ui.callbacks.DropdownOpener as AutoCompleteClickListener
import app.ui.callbacks.SpinnerSelectionListener as ItemClickListener
import android.widget.ArrayAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AddInsuranceInquiryResponse
import com.caltetro.farmer.model.InsuranceTypesResponse
import com.caltetro.farmer.ui.AddInsuranceInquiryActivity
import dialogs.DialogUtils

class InsuranceInquiryHandler(val activity: AddInsuranceInquiryActivity, val kind: Int) : (Any?) -> Unit {
    fun onInquiryResult(result: ad.u0_2<*>) {
        when(kind) {
            0 -> {
                // These controls are restored before the outcome is checked, so both branches
                // leave the form usable.
                activity.setInputsEnabled(true)
                activity.binding.progressAddInsuranceInquiry.visibility = View.GONE
                // Because && short-circuits, result.b is cast only when result.a.C is true; it
                // must then be a non-null AddInsuranceInquiryResponse or this line throws.
                if (result.a.C && (result.b!! as AddInsuranceInquiryResponse).success) {
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), result.message())
                }
            }
            else -> {
                activity.binding.layoutAddInsuranceInquiryInsuranceType.isEnabled = true
                if (result.a.C) {
                    val insuranceTypesResponse = result.b as InsuranceTypesResponse?
                    if (insuranceTypesResponse != null && insuranceTypesResponse.data.isNotEmpty()) {
                        val insuranceTypes = insuranceTypesResponse.data
                        val adapter = ArrayAdapter(activity, R.layout.layout_autocomplete_item, insuranceTypes)
                        activity.binding.autoCompleteAddInsuranceInquiryInsuranceType.apply {
                            setAdapter(adapter)
                            setOnClickListener(AutoCompleteClickListener(this, 5))
                            // The selection listener gets the same list that backs the adapter.
                            setOnItemClickListener(ItemClickListener(activity, insuranceTypes, 1))
                        }
                    }
                } else {
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), result.message())
                }
            }
        }
    }

    fun onInquiryError(it: Throwable) {
        when(kind) {
            1 -> {
                activity.setInputsEnabled(true)
                activity.binding.progressAddInsuranceInquiry.visibility = View.GONE
                com.bumptech.glide.c_2.j(it, activity)
            }
            else -> {
                activity.binding.layoutAddInsuranceInquiryInsuranceType.isEnabled = true
                com.bumptech.glide.c_2.j(it, activity)
            }
        }
    }

    /**
     * A kind that does not match the event's actual type makes the cast throw ClassCastException.
     */
    override fun invoke(event: Any?) {
        when(kind) {
            0 -> onInquiryResult(event as ad.u0_2<*>)
            1 -> onInquiryError(event as Throwable)
            2 -> onInquiryResult(event as ad.u0_2<*>)
            else -> onInquiryError(event as Throwable)
        }
    }
}
