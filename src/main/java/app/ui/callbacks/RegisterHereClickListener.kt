/*
 * Handles a click on the registration screen: depending on the mode it was built with, it either
 * closes the activity or checks the form and, when online, asks the API to send an OTP to the
 * entered mobile number. Field values come from the activity's binding and from its state,
 * district and taluka properties, and validation errors are written back onto the binding's input
 * layouts. When every check passes, it locks the form, shows progress, runs the request on the IO
 * scheduler and delivers the outcome on the main thread to callback objects built here. The
 * subscription is then registered with the activity's composite disposable.
 */
package app.ui.callbacks

import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.RegisterHereActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import utils.AppUtils
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import utils.isOnline
import dialogs.showDialog

/**
 * The mode is fixed at construction, so each instance performs only one of the two actions on
 * every click.
 */
class RegisterHereClickListener(private val activity: RegisterHereActivity, private val mode: Int): View.OnClickListener {

   override fun onClick(v: View) {
      // Mode 0 closes the screen; any other mode validates and submits the registration form
      if (mode == 0) {
         activity.finish()
         return
      }
      // Errors from an earlier click are cleared first, so after a retry only a field that still
      // fails shows a message.
      activity.binding.layoutRegisterHereFirstName.error = ""
      activity.binding.layoutRegisterHereLastName.error = ""
      activity.binding.layoutRegisterHereEmail.error = ""
      activity.binding.layoutRegisterHereMobile.error = ""
      activity.binding.layoutRegisterHereVillage.error = ""
      activity.binding.layoutRegisterHereState.error = ""
      activity.binding.layoutRegisterHereDistrict.error = ""
      activity.binding.layoutRegisterHereTaluka.error = ""
      val firstname = c_2.B(activity.binding.editRegisterHereFirstName)
      val lastname = c_2.B(activity.binding.editRegisterHereLastName)
      val aadharNumber = c_2.B(activity.binding.editRegisterHereAadharCard)
      val email = c_2.B(activity.binding.editRegisterHereEmail)
      val mobileNumber = c_2.B(activity.binding.editRegisterHereMobile)
      val villageName = c_2.B(activity.binding.editRegisterHereVillage)

      // Checks stop at the first failing field, so only one error shows per click: with first and
      // last name both empty, only the first name layout is flagged. Aadhar number, email and
      // village are read but never checked here.
      when {
         firstname.isEmpty() -> {
            activity.binding.layoutRegisterHereFirstName.isErrorEnabled = true
            activity.binding.layoutRegisterHereFirstName.error = activity.getString(R.string.message_firstname_missing)
         }
         lastname.isEmpty() -> {
            activity.binding.layoutRegisterHereLastName.isErrorEnabled = true
            activity.binding.layoutRegisterHereLastName.error = activity.getString(R.string.message_lastname_missing)
         }
         mobileNumber.isEmpty() -> {
            activity.binding.layoutRegisterHereMobile.isErrorEnabled = true
            activity.binding.layoutRegisterHereMobile.error = activity.getString(R.string.message_mobile_missing)
         }
         // State, district and taluka are read from activity properties rather than from text
         // fields.
         activity.state.isEmpty() -> {
            activity.binding.layoutRegisterHereState.isErrorEnabled = true
            activity.binding.layoutRegisterHereState.error = activity.getString(R.string.message_state_missing)
         }
         activity.district.isEmpty()  -> {
            activity.binding.layoutRegisterHereDistrict.isErrorEnabled = true
            activity.binding.layoutRegisterHereDistrict.error = activity.getString(R.string.message_district_missing)
         }
         activity.taluka.isEmpty()  -> {
            activity.binding.layoutRegisterHereTaluka.isErrorEnabled = true
            activity.binding.layoutRegisterHereTaluka.error = activity.getString(R.string.message_taluka_missing)
         }
         else -> {
            when(AppUtils.isOnline(activity)) {
               true -> {
                  // The form is locked and the progress indicator shown before the request starts.
                  activity.setViewsEnabled(false)
                  activity.binding.progressRegisterHere.visibility = View.VISIBLE
                  // The OTP goes only to the mobile number. The other form values are handed to
                  // RegistrationResponseHandler, which receives them after the response is fetched
                  // and delivered on the main thread.
                  val registrationResponse = activity.farmApiProvider.get().sendOTP(
                     mobileNumber
                  )
                     .subscribeOn(Schedulers.io())
                     .observeOn(MainThreadSchedulers.mainThread())

                  val registrationResponseHandler = RegistrationResponseHandler(activity, firstname, lastname, aadharNumber, email, mobileNumber, villageName)
                  val onSuccessCallback = ConsumerCallbackAdapter(registrationResponseHandler, 12)
                  val onErrorCallback = LocationListCallback(activity, 6)
                  val registrationResponseConsumer = ConsumerCallbackAdapter(onErrorCallback, 13)

                  // ConsumerSingleObserver calls the first consumer with the success value and the
                  // second with any error.
                  val resultObserver = ResultObserver(onSuccessCallback, registrationResponseConsumer)
                  registrationResponse.subscribe(resultObserver)
                  // Adding the observer to the activity's composite lets it be disposed along with
                  // the activity's other subscriptions, which stops delivery to these callbacks.
                  activity.compositeDisposable.add(resultObserver)
               }
               // When offline, only a dialog is shown: no request is made, and the views keep
               // their enabled state.
               false -> DialogUtils.showDialog(activity, activity.getString(R.string.message_no_internet_connection_title), activity.getString(R.string.message_no_internet_connection_description))
            }
         }
      }
   }
}
