/*
 * Handles the responses of the state, district and taluka list requests for RegisterHereActivity.
 * typeAction 0, 2 and 4 receive the response, and other values receive a Throwable. In both cases
 * the input layout that was disabled for the request is turned back on first. A successful list is
 * wrapped in an ArrayAdapter and set on its autocomplete field, together with a DropdownOpener and
 * a DropdownItemClickListener, whose picks start the next level's request with new instances of
 * this class.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ArrayAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.DistrictListResponse
import com.caltetro.farmer.model.StateListResponse
import com.caltetro.farmer.model.TalukaListResponse
import com.caltetro.farmer.ui.RegisterHereActivity
import dialogs.DialogUtils
import ad.C
import ad.a
import ad.b
import ad.c

class LocationListCallback(
    val activity: RegisterHereActivity,
    val typeAction: Int = 0
) : (Any?) -> Unit {

    /*
        0 -> District List Success Callback
        1 -> District List Failure Callback
        2 -> State List Success Callback
        3 -> State List Failure Callback
        4 -> Taluka List Success Callback
        5 -> Taluka List Failure Callback
    */
    override fun invoke(o: Any?) {
        when (typeAction) {
            // Routing is by value, not parity: only 0, 2 and 4 reach onListLoaded, and any other
            // number, including ones above 5, is treated as a failure.
            0, 2, 4 -> onListLoaded(o as ad.u0_2<*>)
            else -> onListError(o as Throwable)
        }
    }

    private fun onListLoaded(result: ad.u0_2<*>) {
        // The layout is re-enabled before the result is checked, so it is usable again even when
        // the response is rejected or empty.
        when (typeAction) {
            0 -> {
                activity.binding.districtInputLayout.isEnabled = true
            }
            2 -> {
                activity.binding.stateInputLayout.isEnabled = true
            }
            else -> {
                activity.binding.talukaInputLayout.isEnabled = true
            }
        }
        if (result.a.C) {
            when (typeAction) {
                0 -> {
                    // A null body and an empty data list both end in the no-districts error
                    // dialog.
                    val districts = result.b as DistrictListResponse?
                    if (districts != null && districts.data.size > 0) {
                        val districtList = districts.data
                        ArrayAdapter(
                            activity,
                            R.layout.layout_autocomplete_item,
                            districtList
                        ).run {
                            activity.binding.districtAutoComplete.setAdapter(null)
                            activity.binding.districtAutoComplete.setAdapter(this)
                            activity.binding.districtAutoComplete.setOnClickListener(
                                DropdownOpener(activity.binding.districtAutoComplete, 13)
                            )
                            // type 0 makes a pick here reset the taluka and request the taluka
                            // list for that district.
                            activity.binding.districtAutoComplete.setOnItemClickListener(
                                DropdownItemClickListener(
                                    activity,
                                    districtList,
                                    0
                                )
                            )
                        }
                    } else {
                        DialogUtils.showErrorDialog(
                            activity,
                            activity.getString(R.string.message_error),
                            activity.getString(R.string.message_no_districts)
                        )
                    }
                }
                2 -> {
                    val states = result.b as StateListResponse?
                    if (states != null) {
                        if (states.data.size > 0) {
                            val stateList = states.data
                            ArrayAdapter(
                                activity,
                                R.layout.layout_autocomplete_item,
                                stateList
                            ).run {
                                activity.binding.stateAutoComplete.setAdapter(this)
                                activity.binding.stateAutoComplete.setOnClickListener(
                                    DropdownOpener(activity.binding.stateAutoComplete, 14)
                                )
                                // Uses the listener's default type 1, so a picked state resets
                                // districts and talukas and requests the district list.
                                activity.binding.stateAutoComplete.setOnItemClickListener(
                                    DropdownItemClickListener(
                                        activity,
                                        stateList
                                    )
                                )
                            }
                        }
                    }
                }
                else -> {
                    val talukas = result.b as TalukaListResponse?
                    if (talukas != null && talukas.data.size > 0) {
                        val talukaList = talukas.data
                        ArrayAdapter(
                            activity,
                            R.layout.layout_autocomplete_item,
                            talukaList
                        ).run {
                            activity.binding.talukaAutoComplete.setAdapter(null)
                            activity.binding.talukaAutoComplete.setAdapter(this)
                            activity.binding.talukaAutoComplete.setOnClickListener(
                                DropdownOpener(activity.binding.talukaAutoComplete, 15)
                            )
                            // type 2 makes a pick only store talukaId, which ends the chain.
                            activity.binding.talukaAutoComplete.setOnItemClickListener(
                                DropdownItemClickListener(
                                    activity,
                                    talukaList,
                                    2
                                )
                            )
                        }
                    } else {
                        DialogUtils.showErrorDialog(
                            activity,
                            activity.getString(R.string.message_error),
                            activity.getString(R.string.message_no_talukas)
                        )
                    }
                }
            }
        } else {
            // Reached when result.a.C is false, for any typeAction; no adapter is set, so the
            // field keeps what it had, which after a parent pick is none.
            DialogUtils.showErrorDialog(
                activity,
                activity.getString(R.string.message_error),
                result.a.c
            )
        }
    }

    private fun onListError(throwable: Throwable) {
        // Each failure type re-enables its own field; for example, typeAction 3 enables the state
        // layout.
        when (typeAction) {
            1 -> {
                activity.binding.districtInputLayout.isEnabled = true
            }
            3 -> {
                activity.binding.stateInputLayout.isEnabled = true
            }
            5 -> {
                activity.binding.talukaInputLayout.isEnabled = true
            }
            else -> {
                // Values other than 1, 3 and 5 restore the whole screen instead, re-enabling all
                // views and hiding loadingView.
                activity.setViewsEnabled(true)
                activity.binding.loadingView.setVisibility(View.GONE)
            }
        }
        com.bumptech.glide.c_2.j(throwable, activity)
    }
}
