/*
 * Handles clicks on the farm-mapping screen, choosing what to do from the integer action code
 * given at construction. Every branch reads and writes state held on the activity: the map, the
 * list of pin circles, the list of polygon vertices, the save button and the area labels. Adding a
 * point appends to both lists, undo pops the last entry of each, and clear replaces both, so the
 * two lists stay the same length. Saving checks the pin count and area limits. It then either
 * submits at once or creates a payment order on an IO thread and passes the result to the payment
 * flow on the main thread.
 */
package app.ui.callbacks

import android.graphics.Color
import android.view.View
import actions.AddFarmMapCallback
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import dialogs.DialogUtils
import dialogs.showConfirmation
import dialogs.showError
import dialogs.showMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.helper.ActivityHelper
import logging.AppLog
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One listener instance serves one button. The action code fixed in the constructor selects the
 * branch that onClick runs, and any code without its own branch falls through to the agent-code
 * dialog.
 */
class AddFarmMapClickListener(
    private val activity: AddFarmMapActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            5 -> {
                activity.finish()
            }

            6 -> {
                // Records the request code on the activity, then launches the place-search overlay
                // through the activity's result launcher, asking only for the listed place fields.
                activity.requestCode = 20001
                val fields = listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS,
                    Place.Field.ADDRESS_COMPONENTS,
                )
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setHint(activity.getString(R.string.hint_search_place)).build(activity)
                activity.placeSearchLauncher.launch(intent)
            }

            0 -> {
                // The new vertex is wherever the camera is centred, not a tapped location.
                var latLng = activity.googleMap.cameraPosition.target
                activity.selectedLatLng = latLng

                // This is checked before the point is appended, so the save button is switched on
                // only when the first point is placed.
                if (activity.pinPoints.isEmpty()) {
                    activity.binding.saveButton.isEnabled = true
                    activity.binding.saveButton.alpha = 1.0f
                }

                activity.polygonPoints.add(activity.selectedLatLng!!)

                // The self-intersection check runs only from the fourth vertex on. With 4 points,
                // a copy of the first is appended to close the ring (5 entries) and tested, and
                // then the copy is removed again.
                if (activity.polygonPoints.size > 3) {

                    // Close the polygon to validate it
                    activity.polygonPoints.add(activity.polygonPoints.first())
                    val isSimple = activity.polygonPoints.isSimplePolygon()
                    AppLog.tree.info(
                        "====== isIntersect : => " + "Is Drawn Polygon valid: $isSimple",
                    )
                    // Removes the temporary closing vertex whether or not the check passed, which
                    // leaves the new point as the last entry.
                    activity.polygonPoints.removeLast()
                    if (isSimple.not()) {
                        // Drop the rejected point
                        activity.polygonPoints.removeLast()
                        DialogUtils.showMessage(
                            activity,
                            activity.getString(R.string.message_error),
                             activity.getString(R.string.message_valid_farm_boundary),
                        )
                        // Returning before any circle is added keeps pinPoints and polygonPoints
                        // the same length.
                        return
                    }
                }

                // Each accepted vertex gets a filled circle with a radius of 7 metres and z-index
                // 10. The circle is kept in pinPoints so that undo and clear can remove it from
                // the map.
                val circle = activity.googleMap.addCircle(
                    CircleOptions().strokeColor(
                        Color.parseColor("#E84740"),
                    ).fillColor(Color.parseColor("#E84740")).radius(7.0)
                        .center(activity.selectedLatLng!!).zIndex(10f),
                )

                activity.pinPoints.add(circle)
                activity.drawPolygon()
                // Area is computed only once three pins exist. With one or two pins, the stored
                // area strings are emptied and the labels show the hectare unit and zero.
                if (activity.pinPoints.size > 2) {
                    activity.calculateArea()
                } else {
                    activity.areaValue = ""
                    activity.areaHectares = ""
                    activity.binding.areaDropdown.setText(activity.getString(R.string.label_hectare), false)
                    activity.binding.areaLabel.text = activity.getString(R.string.label_zero)
                }
            }

            // Undo removes the last circle from the map and pops both lists. When the last pin
            // goes, the save button is dimmed, the polygon is removed and both lists are replaced
            // with new empty ones.
            2 -> {
                if (activity.pinPoints.isNotEmpty()) {
                    val circle = activity.pinPoints.last()
                    circle.remove()
                    activity.pinPoints.removeLast()
                    if (activity.polygonPoints.isNotEmpty()) {
                        activity.polygonPoints.removeLast()
                    }
                    if (activity.pinPoints.isEmpty()) {
                        activity.binding.saveButton.isEnabled = false
                        activity.binding.saveButton.alpha = 0.5f
                        activity.areaPolygon?.remove()
                        activity.pinPoints = ArrayList()
                        activity.polygonPoints = ArrayList()
                    }
                    if (activity.polygonPoints.isNotEmpty()) {
                        activity.drawPolygon()
                    }
                }
                // calculateArea runs on every undo, even when there was nothing to remove or fewer
                // than three pins remain.
                activity.calculateArea()
            }

            3 -> {
                // Clears all map overlays, then also removes the held polygon and circles before
                // replacing both lists. It then resets the save button, the area labels and the
                // price text.
                activity.googleMap.clear()
                activity.areaPolygon?.remove()

                activity.pinPoints.map { it.remove() }

                activity.pinPoints = ArrayList()
                activity.polygonPoints = ArrayList()
                activity.binding.saveButton.isEnabled = false
                activity.binding.saveButton.alpha = 0.5f

                activity.binding.areaDropdown.setText(activity.getString(R.string.label_hectare), false)
                activity.binding.areaLabel.text = activity.getString(R.string.label_zero)
                activity.binding.priceText.text = "${activity.getString(R.string.label_inr)} ${activity.getString(R.string.label_zero)}"
                activity.resetSaveButton()
            }

            // The checks run in order and the first match sets msg. The first check is fewer than
            // 4 pins. Next, unless an agent code was applied, an area below the minimum. Last, an
            // area above the maximum, which applies even with an agent code.
            4 -> {
                val msg: String?
                when {
                    activity.pinPoints.size < 4 -> {
                        msg = activity.getString(R.string.message_select_farm_location)
                    }

                    (activity.agentCodeApplied.not() && activity.areaHectares.toDouble() < activity.minAreaAllowed) -> {
                        msg = activity.getString(R.string.message_area_is_small, activity.minAreaAllowed)
                    }

                    (activity.areaHectares.toDouble() > activity.maxAreaAllowed) -> {
                        msg = activity.getString(R.string.message_area_is_large, activity.maxAreaAllowed)
                    }

                    else -> {
                        msg = null

                        // No payment needed
                        if (activity.agentCodeApplied || activity.savedAmount == 0L) {
                            activity.submitFarm()
                        } else {
                            // Create a payment order first
                            val amount = (activity.savedAmount.takeIf { it > 0 } ?: activity.defaultAmount) * 100
                            // The order request runs on an IO thread and delivers its result on
                            // the main thread. There, the success path starts the payment with the
                            // same multiplied amount and the session manager.
                            val order = activity.farmApi.makePaymentOrder(
                                activity.sessionManager.getAuthToken(),
                                amount.toString(),
                                "Rec_${activity.farmName}",
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            val observer = ResultObserver<Any>(
                                {
                                    startRazorPay(activity, it, amount, activity.sessionManager)

                                    AppLog.tree.debug("Success: $it")
                                },
                                {
                                    AppLog.tree.error(it, "Error")
                                    DialogUtils.showError(activity, it, null)
                                },
                            )
                            order.subscribe(observer)
                            // The observer is added to the activity's disposable container, so the
                            // pending order request can be disposed along with the activity's
                            // other subscriptions.
                            activity.disposable.add(observer)
                        }
                    }
                }
                if (msg != null) {
                    DialogUtils.showMessage(activity, null, msg)
                }
            }

            // Asks for confirmation before removing the referral code. The user's choice is
            // handled by AddFarmMapCallback with action 1.
            1 -> {
                val title = activity.getString(R.string.title_remove_referral_code)
                val message = activity.getString(R.string.remove_referral_code_description)
                val positiveButton = activity.getString(R.string.label_remove_it)
                val negativeButton = activity.getString(R.string.label_keep_it)
                DialogUtils.showConfirmation(
                    activity,
                    title,
                    message,
                    positiveButton,
                    negativeButton,
                    AddFarmMapCallback(activity, 1),
                )
            }

            7 -> {
                // Clicks a built-in control of the map view
                val parent = activity.binding.mapView.findViewById<View>("1".toInt())!!.parent
                (parent as View).findViewById<View>("2".toInt())!!.performClick()
            }
            else -> {
                // Any other action code (8, "Have an agent code") asks for an agent code, which
                // AddFarmMapCallback 8 validates.
                ActivityHelper.showAgentCodeDialog(activity, app.ui.callbacks.AddFarmMapCallback(activity, 8))
            }
        }
    }
}
