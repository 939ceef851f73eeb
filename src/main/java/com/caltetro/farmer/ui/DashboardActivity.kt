/*
 * Sets up the dashboard: the drawer header from the saved session, a click handler for each drawer
 * entry and the first page. Pages swap inside layoutFragmentContainer through showPage, other
 * screens start through openScreen, and logout and account deletion pass through a yes/no dialog
 * to DashboardDialogListener. When the network is up, a live-chat request runs with
 * DashboardCallback kinds 0 and 1 on its result, and back presses go to DashboardCallback kind 2.
 * onResume re-checks the session each time the screen returns.
 */
package com.caltetro.farmer.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.content.AboutUsFragment
import app.content.ContactUsFragment
import app.content.DashboardFragment
import app.content.FeedbackFragment
import app.content.PrivacyPolicyFragment
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.DashboardCallback
import app.ui.callbacks.DashboardClickListener
import app.ui.callbacks.DashboardDialogListener
import app.ui.callbacks.DialogClickListener
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import app.ui.helper.ActivityHelper
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.ActivityDashboardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import handlers.NoOpCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AppUtils

/**
 * The home screen of a logged-in farmer: a drawer of pages shown in layoutFragmentContainer (home,
 * profile, feedback, about us, contact us, privacy policy), shared farms, payment history, the
 * language chooser, logout and account deletion; the call icon dials the contact number.
 */
class DashboardActivity : LocalizedActivity() {
    lateinit var binding: ActivityDashboardBinding
    /**
     * Starts empty; this class never fills it.
     */
    var contactNumber = ""
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    /**
     * Private, so outside code reaches it through getSessionManager.
     */
    private val session by lazy { SessionPreferences(this) }
    val disposables = CompositeDisposable()

    fun getSessionManager() = session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fills the drawer header before any listener is set; refreshUserDetails can be called
        // again later to update it.
        refreshUserDetails()
        binding.btnDashboardMenu.setOnClickListener { binding.drawerDashboard.openDrawer(GravityCompat.START) }
        // DashboardClickListener kind 0 handles the call icon and kind 1 the profile entry; the
        // other entries use lambdas.
        binding.imgDashboardCall.setOnClickListener(DashboardClickListener(this, 0))
        binding.txtDrawerHome.setOnClickListener { showPage(DashboardFragment(), R.string.label_home) }
        binding.txtDrawerMyProfile.setOnClickListener(DashboardClickListener(this, 1))
        binding.txtDrawerFeedback.setOnClickListener { showPage(FeedbackFragment(), R.string.label_feedback) }
        binding.txtDrawerAboutUs.setOnClickListener { showPage(AboutUsFragment(), R.string.label_about_us) }
        binding.txtDrawerContactUs.setOnClickListener { showPage(ContactUsFragment(), R.string.label_contact_us) }
        binding.txtDrawerPrivacyPolicy.setOnClickListener { showPage(PrivacyPolicyFragment(), R.string.label_privacy_policy) }
        binding.txtDrawerSharedFarms.setOnClickListener { openScreen(SharedFarmListActivity::class.java) }
        binding.txtDrawerPaymentHistory.setOnClickListener { openScreen(PaymentHistoryActivity::class.java) }
        binding.txtDrawerLanguage.setOnClickListener {
            // The entries run English, Hindi, Gujarati. DialogClickListener gets this same array
            // with kind 1, so the tapped position refers to this order.
            val entries = arrayOf(getString(R.string.title_english), getString(R.string.title_hindi), getString(R.string.title_gujarati))
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(R.string.label_language)
                .setItems(entries, DialogClickListener(1, entries, this)).show()
        }
        // Logout passes kind 1 and deletion passes kind 0 to confirm.
        binding.txtDrawerLogout.setOnClickListener { confirm(R.string.label_logout, R.string.message_logout, 1) }
        binding.txtDrawerDeleteAccount.setOnClickListener { confirm(R.string.label_delete_account, R.string.message_delete_account, 0) }
        // Registered with this activity as owner, so the callback is active only while the
        // activity is at least started and is removed when it is destroyed. DashboardCallback kind
        // 2 receives the callback itself.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = DashboardCallback(this@DashboardActivity, 2).invoke(this)
        })
        // Only on a fresh start; after recreation the fragment manager restores the page already
        // shown.
        if (savedInstanceState == null) showPage(DashboardFragment(), R.string.label_home)
        // With no network the live-chat request is skipped, and the screen still opens.
        if (AppUtils.isNetworkAvailable(this)) {
            val observer = ConsumerSingleObserver(
                ConsumerCallbackAdapter(DashboardCallback(this, 0), 0), ConsumerCallbackAdapter(DashboardCallback(this, 1), 1)
            )
            apiService.getLiveChat(session.getAuthToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * Runs on every return to this screen, including when a screen started by openScreen closes.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.checkSession(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Here disposal comes after super.onDestroy.
        disposables.dispose()
    }

    /** Shows [fragment] as the page, with [title] in the top bar, and closes the drawer. */
    fun showPage(fragment: Fragment, title: Int) {
        // replace removes the current page and adds nothing to the back stack. commit is
        // asynchronous, so the new page appears when the transaction runs, not inside this call.
        supportFragmentManager.beginTransaction().replace(R.id.layoutFragmentContainer, fragment).commit()
        binding.txtDashboardTitle.text = getString(title)
        binding.drawerDashboard.closeDrawers()
    }

    /** Starts [screen] over the dashboard and closes the drawer. */
    private fun openScreen(screen: Class<*>) {
        startActivity(Intent(this, screen))
        binding.drawerDashboard.closeDrawers()
    }

    /** Asks before a logout (kind 1) or an account deletion (kind 0), then runs DashboardDialogListener. */
    private fun confirm(title: Int, message: Int, kind: Int) {
        ActivityHelper.showAlertDialog(
            this, getString(title), getString(message), getString(R.string.label_yes), getString(R.string.label_no),
            DashboardDialogListener(this, kind), NoOpCallback
        )
    }

    /** Reloads the home page's farm list, when it is showing (DeleteFarmCallback). */
    fun refreshFarms(activity: DashboardActivity) {
        (activity.supportFragmentManager.findFragmentById(R.id.layoutFragmentContainer) as? DashboardFragment)?.loadFarms()
    }

    /** The drawer's header: the saved name, mobile number and photo. */
    fun refreshUserDetails() {
        // Reads the session's current values at each call, so a later call shows changed profile
        // details.
        binding.txtDashboardUserName.text = session.getFullName()
        binding.txtDashboardUserMobile.text = session.getMobileNumber()
        AppUtils.loadImage(binding.imgDashboardUserPhoto, this, session.getProfilePicture())
    }
}
