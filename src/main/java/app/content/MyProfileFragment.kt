/*
 * Shows the saved profile in an editable form and loads the state, district and taluka choices
 * from the network. onAttach stores the context and host activity. onCreateView inflates the
 * binding. onViewCreated fills fields and document previews from the session preferences, wires
 * click handlers, then starts the state lookup. Each companion loader checks connectivity,
 * disables its dropdown, shows a spinner, and runs an RxJava Single on the io scheduler with
 * results delivered on the main thread. stateId and districtId pass the current selection down to
 * the district and taluka requests, and every subscription goes into the shared disposables set
 * that onDestroy disposes.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.p0_2
import app.core.ApiClient
import app.core.SessionPreferences
import app.databinding.ProfileBinding
import dialogs.DialogUtils
import app.network.FarmApi
import app.results.ImageResultHandler
import app.ui.callbacks.ProviderFactory
import utils.AppUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.caltetro.farmer.R
import java.io.File
import dialogs.showMessageDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyProfileFragment : Fragment() {
    /**
     * Set in onCreateView. Because it is lateinit, onViewCreated and the companion loaders throw
     * if they read it before the view exists.
     */
    lateinit var binding: ProfileBinding
    /**
     * Set in onAttach and read by the loaders for the language lookup, so it is available before
     * any view work starts.
     */
    lateinit var currentContext: Context
    lateinit var holdingActivity: AppCompatActivity


    /**
     * Fetched from ProviderFactory the first time it is read, which is the loadStates call at the
     * end of onViewCreated, not when the fragment is constructed.
     */
    val apiService by lazy { ProviderFactory.providerTwentyEight() as FarmApi }
    /**
     * Built lazily from this fragment. getProfileData reads it back as SessionPreferences.
     */
    val viewModel by lazy(p0_2(this, 18))





    /**
     * Holds every in-flight location request so that onDestroy can cancel them all in one call.
     */
    val disposables = CompositeDisposable()
    var photoFile: File? = null
    var aadharFile: File? = null
    var panFile: File? = null
    var bankFile: File? = null
    var pendingCount = DEFAULT_VALUE
    /**
     * Stay empty until onViewCreated copies the stored ids. loadDistricts sends stateId and
     * loadTalukas sends districtId exactly as they are, empty or not.
     */
    var stateId = ""
    var districtId = ""
    var talukaId = ""
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    val imageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageResultHandler(this, 3))


    companion object
    {
        const val DEFAULT_VALUE = 0


        // Fetches the state list. The dropdown stays disabled with its spinner showing while the
        // request runs. Nothing in this method turns them back.
        private fun loadStates(holdingFragment: MyProfileFragment)
        {
            if (AppUtils.isNetworkAvailable(holdingFragment.holdingActivity))
            {
                holdingFragment.binding.tilMyProfileState.isEnabled = false
                holdingFragment.binding.progressMyProfileState.visibility = View.VISIBLE


                // Sends the language code that ApiClient derives from the current context along
                // with the request. subscribeOn moves the call onto the io scheduler, and
                // observeOn makes the callbacks run on the main thread, where they may touch
                // views.
                val stateRequest = (holdingFragment.apiService as FarmApi).getAllStates(ApiClient.getLanguage(holdingFragment.currentContext))


                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The first consumer receives the successful result and the second receives the
                // error. Both are wrapped in CallbackForwarder, and the list result goes to
                // StateListHandler.
                val stateObserver = ConsumerSingleObserver(
                    CallbackForwarder(StateListHandler(holdingFragment), 12),
                    CallbackForwarder(ProfileLambda(holdingFragment, 5), 13)
                )
                stateRequest.subscribe(stateObserver)




                // Added to the composite after subscribing, because ConsumerSingleObserver is
                // itself a Disposable. If the fragment is destroyed first, disposing it drops the
                // pending callbacks.
                holdingFragment.disposables.add(stateObserver)
            }
            else
            {
                // When offline, only a dialog appears. No request is sent and the dropdown keeps
                // its current enabled state.
                holdingFragment.run {
                    DialogUtils.showMessageDialog(
                        holdingActivity,
                        getString(R.string.message_no_internet_connection_title), getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
        }


        // Works the same way as loadStates but is keyed by stateId, so stateId must hold the
        // chosen state before this is called. The result goes to DistrictListHandler.
        fun loadDistricts(holdingFragment: MyProfileFragment)
        {
            if (AppUtils.isNetworkAvailable(holdingFragment.holdingActivity))
            {
                holdingFragment.binding.tilMyProfileDistrict.isEnabled = false
                holdingFragment.binding.progressMyProfileDistrict.visibility = View.VISIBLE


                val districtRequest = (holdingFragment.apiService as FarmApi).getAllDistricts(holdingFragment.stateId, ApiClient.getLanguage(holdingFragment.currentContext))


                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val districtObserver = ConsumerSingleObserver(
                    CallbackForwarder(DistrictListHandler(holdingFragment), 16),
                    CallbackForwarder(ProfileLambda(holdingFragment, 4), 17)
                )
                districtRequest.subscribe(districtObserver)




                holdingFragment.disposables.add(districtObserver)
            }
            else
            {
                holdingFragment.run {
                    DialogUtils.showMessageDialog(
                        holdingActivity,
                        getString(R.string.message_no_internet_connection_title), getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
        }


        // Works the same way again but is keyed by districtId, and the result goes to
        // TalukaListHandler.
        fun loadTalukas(holdingFragment: MyProfileFragment)
        {
            if (AppUtils.isNetworkAvailable(holdingFragment.holdingActivity))
            {
                holdingFragment.binding.tilMyProfileTaluka.isEnabled = false
                holdingFragment.binding.progressMyProfileTaluka.visibility = View.VISIBLE


                val talukaRequest = (holdingFragment.apiService as FarmApi).getAllTalukas(holdingFragment.districtId, ApiClient.getLanguage(holdingFragment.currentContext))


                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val talukaObserver = ConsumerSingleObserver(
                    CallbackForwarder(TalukaListHandler(holdingFragment), 18),
                    CallbackForwarder(ProfileLambda(holdingFragment, 6), 19)
                )
                talukaRequest.subscribe(talukaObserver)




                holdingFragment.disposables.add(talukaObserver)
            }
            else
            {
                holdingFragment.run {
                    DialogUtils.showMessageDialog(
                        holdingActivity,
                        getString(R.string.message_no_internet_connection_title), getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
        }
    }




    /**
     * Casts the lazy viewModel on every call. The stored profile values are read through its
     * getters and its prefs.
     */
    fun getProfileData() = viewModel as SessionPreferences


    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        currentContext = context
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        holdingActivity = (activity as AppCompatActivity)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflates without attaching (attachToRoot false) because the fragment manager attaches
        // the returned root itself.
        binding = ProfileBinding.bind(inflater.inflate(R.layout.fragment_my_profile, container, false))


        return binding.root
    }




    /**
     * Binding done on PROFILE LAYOUT:
     * 1. Profile picture
     * 2. View buttons for Profile picture, Aadhaar card, PAN card and Bank details file
     * 3. Saved profile data in the fields
     * 4. Change photo, document and update profile buttons
     * 5. States API
     */




    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // A view button is shown and wired only when the stored picture path is non-empty.
        // Otherwise it keeps its layout visibility.
        AppUtils.loadImage(binding.imgMyProfilePhoto, currentContext, getProfileData().getProfilePicture())


        // VIEW BUTTONS OF PROFILE PICTURE, AADHAAR CARD, PAN CARD AND BANK DETAIL
        if (getProfileData().getProfilePicture().isNotEmpty())
        {
            binding.imgMyProfileViewPhoto.visibility = View.VISIBLE
            binding.imgMyProfileViewPhoto.setOnClickListener(ProfileClickListener(this, 5))
        }


        // The three documents follow the same pattern under the keys docAdharCard, docPanCard and
        // docBankDetial, with the view buttons using listener indices 6, 7 and 8.
        AppUtils.loadImage(binding.imgMyProfileAadharCard, currentContext, getProfileData().prefs.getString("docAdharCard", "").toString())
        if(getProfileData().prefs.getString("docAdharCard", "").toString().isNotEmpty())
        {
            binding.imgMyProfileViewAadharCard.visibility = View.VISIBLE
            binding.imgMyProfileViewAadharCard.setOnClickListener(ProfileClickListener(this, 6))
        }


        AppUtils.loadImage(binding.imgMyProfilePanCard, currentContext, getProfileData().prefs.getString("docPanCard", "").toString())
        if(getProfileData().prefs.getString("docPanCard", "").toString().isNotEmpty())
        {
            binding.imgMyProfileViewPanCard.visibility = View.VISIBLE
            binding.imgMyProfileViewPanCard.setOnClickListener(ProfileClickListener(this, 7))
        }


        AppUtils.loadImage(binding.imgMyProfileBankDetail, currentContext, getProfileData().prefs.getString("docBankDetial", "").toString())
        if(getProfileData().prefs.getString("docBankDetial", "").toString().isNotEmpty())
        {
            binding.imgMyProfileViewBankDetail.visibility = View.VISIBLE
            binding.imgMyProfileViewBankDetail.setOnClickListener(ProfileClickListener(this, 8))
        }


        // STORING LOCATION IDS DATA FOR FURTHER USE
        stateId = getProfileData().prefs.getString("stateID", "").toString()
        // These ids must be read before loadStates runs below, because the result handlers and the
        // later district and taluka calls use them.
        districtId = getProfileData().prefs.getString("districtID", "").toString()
        talukaId = getProfileData().prefs.getString("talukaID", "").toString()


        // FILLING FIELDS WITH SAVED PROFILE DATA
        binding.editMyProfileFirstName.setText(getProfileData().prefs.getString("firstName", "").toString())
        binding.editMyProfileLastName.setText(getProfileData().prefs.getString("lastName", "").toString())
        // Mobile and email come from dedicated getters, while the other fields read raw prefs keys
        // with an empty default.
        binding.editMyProfileMobile.setText(getProfileData().getMobileNumber())
        binding.editMyProfileEmail.setText(getProfileData().getEmail())
        binding.editMyProfileAadharCard.setText(getProfileData().prefs.getString("adharNumber", "").toString())
        binding.editMyProfileVillage.setText(getProfileData().prefs.getString("villageName", "").toString())
        binding.editMyProfileAddress.setText(getProfileData().prefs.getString("address", "").toString())


        // One ProfileClickListener class serves every button. Indices 0 to 4 go to the change and
        // save controls here, and 5 to 8 went to the view buttons above.
        binding.btnMyProfileChangePhoto.setOnClickListener(ProfileClickListener(this, 0))
        binding.layoutMyProfileAadharCard.setOnClickListener(ProfileClickListener(this, 1))
        binding.layoutMyProfilePanCard.setOnClickListener(ProfileClickListener(this, 2))
        binding.layoutMyProfileBankDetail.setOnClickListener(ProfileClickListener(this, 3))
        binding.btnSaveProfile.setOnClickListener(ProfileClickListener(this, 4))




        // Called last, so the fields and location ids are already set when the state results
        // arrive.
        loadStates(this)
    }




    /**
     * Toggles the save button, the text inputs, the location dropdowns and the document tap areas
     * together. The mobile field is not part of the toggle.
     */
    fun setFieldsEnabled(isEnabled: Boolean)
    {
        binding.btnSaveProfile.isEnabled = isEnabled
        binding.tilMyProfileFirstName.isEnabled = isEnabled
        binding.tilMyProfileLastName.isEnabled = isEnabled
        binding.tilMyProfileEmail.isEnabled = isEnabled
        binding.tilMyProfileAadharCard.isEnabled = isEnabled
        binding.tilMyProfileVillage.isEnabled = isEnabled


        binding.tilMyProfileAddress.isEnabled = isEnabled
        binding.tilMyProfileState.isEnabled = isEnabled
        binding.tilMyProfileDistrict.isEnabled = isEnabled
        binding.tilMyProfileTaluka.isEnabled = isEnabled
        binding.layoutMyProfilePhoto.isEnabled = isEnabled
        binding.layoutMyProfileAadharCard.isEnabled = isEnabled
        binding.layoutMyProfilePanCard.isEnabled = isEnabled
        binding.layoutMyProfileBankDetail.isEnabled = isEnabled
    }




    override fun onDestroy()
    {
        super.onDestroy()


        // Disposing cancels any location request still running, so none of its handlers fire after
        // the fragment is gone.
        disposables.dispose()
        disposables.clear()


        // Hides the keyboard through the stored holdingActivity after the fragment is destroyed.
        AppUtils.setKeyboardVisible(holdingActivity, false)
    }
}
