package com.caltetro.farmer.ui

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.ActivityDashboardBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import utils.AppUtils

/**
 * The home screen of a logged-in farmer: a drawer of pages shown in layoutFragmentContainer (home,
 * profile, feedback, about us, contact us, privacy policy), shared farms, payment history, the
 * language chooser, logout and account deletion; the call icon dials the contact number.
 */
class DashboardActivity : LocalizedActivity() {
    lateinit var binding: ActivityDashboardBinding
    var contactNumber = ""
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    private val session by lazy { SessionPreferences(this) }
    val disposables = CompositeDisposable()

    fun getSessionManager() = session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refreshUserDetails()
        binding.btnDashboardMenu.setOnClickListener { binding.c.openDrawer(GravityCompat.START) }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.checkSession(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /** Shows [fragment] as the page, with [title] in the top bar, and closes the drawer. */
    fun showPage(fragment: Fragment, title: Int) {
        supportFragmentManager.beginTransaction().replace(R.id.layoutFragmentContainer, fragment).commit()
        binding.g.text = getString(title)
        binding.c.closeDrawers()
    }

    /** The drawer's header: the saved name, mobile number and photo. */
    fun refreshUserDetails() {
        binding.txtDashboardUserName.text = session.getFullName()
        binding.txtDashboardUserMobile.text = session.getMobileNumber()
        AppUtils.loadImage(binding.imgDashboardUserPhoto, this, session.getProfilePicture())
    }

    companion object {
        @JvmStatic
        fun backDispatcher(activity: DashboardActivity): OnBackPressedDispatcher = activity.onBackPressedDispatcher
    }
}
