/*
 * Builds a dashboard screen: it inflates the layout, resolves its child views by id and builds a
 * binding, and on each resume starts four independent requests for farms, loan inquiries,
 * insurance inquiries and blogs. Each request is an RxJava Single run on the io scheduler and
 * observed on the main thread through a ConsumerSingleObserver whose success and error consumers
 * wrap a ResultCallback with its own mode number. All observers share one CompositeDisposable,
 * cleared when the view goes and disposed with the fragment. Lifecycle order matters: onAttach,
 * onCreateView and onViewCreated set the fields that onResume's loaders read.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiClient
import app.core.SessionPreferences
import app.databinding.DashboardBinding
import app.network.FarmApi
import app.ui.callbacks.BlogListAdapter
import app.ui.callbacks.FarmListAdapter
import app.ui.callbacks.LocalizedFragment
import app.ui.callbacks.ProviderFactory
import utils.AppUtils
import com.caltetro.farmer.R
import com.caltetro.farmer.R.id
import com.caltetro.farmer.R.layout
import com.caltetro.farmer.model.Farm
import com.bumptech.glide.f_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.content.CallbackForwarder as CallbackConsumer
import app.content.FarmClickListener as DashboardClickListener
import app.content.FullscreenListenerAdapter as FullscreenHandler
import app.content.TaskCallback as FarmRetryAction
import app.core.authToken
import app.network.getBlogs
import app.network.getFarmList
import app.network.getInsuranceEnquiryList
import app.network.getLoanEnquiryList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class DashboardFragment : LocalizedFragment() {

    /**
     * Both lateinit fields are set in onAttach; any read before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentContext: Context
    lateinit var holdingActivity: AppCompatActivity
    final var dataLoaded = false
    /**
     * Assigned in onCreateView and replaced on every view creation; the load methods and
     * updateFarmLabel write through it, so they must only run while a view exists, which calling
     * them from onResume provides.
     */
    lateinit var binding: DashboardBinding
    /**
     * One container for every in-flight request of this fragment: clear() cancels the pending ones
     * and leaves it usable for the next view, while dispose() makes it dispose any observer added
     * afterwards at once.
     */
    final val disposables = CompositeDisposable()
    var playerListener: YouTubePlayerListener? = null
    /**
     * Each lazy runs its initializer once, on the first read of value, and returns the same object
     * afterwards; getFarmApi, getSession and the adapter setup in onViewCreated cast the result to
     * the type they need.
     */
    val farmRepositoryLazy = lazy(ProviderFactory.providerTwentySix)
    val sessionLazy = lazy(FarmActionLambda(this, 6))
    val farmAdapterLazy = lazy(FarmActionLambda(this, 1))
    val blogAdapterLazy = lazy(FarmActionLambda(this, 0))
    /**
     * One instance reused for every view; onViewCreated registers it against the view lifecycle
     * each time.
     */
    val backPressedCallback = FullscreenBackCallback(this)
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    final val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    override fun onAttach(newContext: Context) {
        super.onAttach(newContext)
        this.currentContext = newContext
        // Throws ClassCastException if the host activity is not an AppCompatActivity; the back
        // dispatcher and every network check use this reference.
        this.holdingActivity = getActivity() as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the view itself.
        val ROOT = inflater.inflate(layout.fragment_dashboard, container, false)
        val id = DashboardViewIds
        // A missing child view fails inflation with the name of its resource
        fun missingView(viewId: Int) =
            NullPointerException("Missing required view with ID: ".plus(ROOT.resources.getResourceName(viewId)))
        // Each lookup follows one pattern: the found view is cast to a nullable type and, if null,
        // inflation stops with the resource name, so a layout lacking barrierDashboardBlogs fails
        // with a message ending in that view's full resource name.
        val barrierBlogs: Barrier = f_2.k(ROOT, id.barrierDashboardBlogs) as Barrier? ?: throw missingView(id.barrierDashboardBlogs)
        val barrierFarms: Barrier = f_2.k(ROOT, id.barrierDashboardMyFarms) as Barrier? ?: throw missingView(id.barrierDashboardMyFarms)
        val btnAddFarm: MaterialButton = f_2.k(ROOT, id.btnDashboardAddFarm) as MaterialButton? ?: throw missingView(id.btnDashboardAddFarm)
        val btnViewMyFarm: MaterialButton = f_2.k(ROOT, id.btnDashboardViewMyFarms) as MaterialButton? ?: throw missingView(id.btnDashboardViewMyFarms)
        val cardInsuranceEnquiry: MaterialCardView = f_2.k(ROOT, id.cardDashboardInsuranceInquiries) as MaterialCardView? ?: throw missingView(id.cardDashboardInsuranceInquiries)
        val cardLoanEnquiry: MaterialCardView = f_2.k(ROOT, id.cardDashboardLoanInquiries) as MaterialCardView? ?: throw missingView(id.cardDashboardLoanInquiries)
        val cardOffers: MaterialCardView = f_2.k(ROOT, id.cardDashboardOffer) as MaterialCardView? ?: throw missingView(id.cardDashboardOffer)
        val cardPlayer: MaterialCardView = f_2.k(ROOT, id.cardPlayerDashboard) as MaterialCardView? ?: throw missingView(id.cardPlayerDashboard)
        val constraintLayout: ConstraintLayout = f_2.k(ROOT, id.constraintLayout2) as ConstraintLayout? ?: throw missingView(id.constraintLayout2)
        val layoutFullScreenVideo: FrameLayout = f_2.k(ROOT, id.layoutDashboardFullScreenVideo) as FrameLayout? ?: throw missingView(id.layoutDashboardFullScreenVideo)
        val playerDashboard: YouTubePlayerView = f_2.k(ROOT, id.playerDashboard) as YouTubePlayerView? ?: throw missingView(id.playerDashboard)
        val progressDashboardBlogs: CircularProgressIndicator = f_2.k(ROOT, id.progressDashboardBlogs) as CircularProgressIndicator? ?: throw missingView(id.progressDashboardBlogs)
        val progressDashboardFarms: CircularProgressIndicator = f_2.k(ROOT, id.progressDashboardMyFarms) as CircularProgressIndicator? ?: throw missingView(id.progressDashboardMyFarms)
        val recyclerViewBlogs: RecyclerView = f_2.k(ROOT, id.recyclerDashboardBlogs) as RecyclerView? ?: throw missingView(id.recyclerDashboardBlogs)
        val rvMyFarms: RecyclerView = f_2.k(ROOT, id.recyclerDashboardMyFarms) as RecyclerView? ?: throw missingView(id.recyclerDashboardMyFarms)
        val txtDashboardBlogs: AppCompatTextView = f_2.k(ROOT, id.txtDashboardBlogs) as AppCompatTextView? ?: throw missingView(id.txtDashboardBlogs)
        val txtDashboardHowToUse: AppCompatTextView = f_2.k(ROOT, id.txtDashboardHowToUse) as AppCompatTextView? ?: throw missingView(id.txtDashboardHowToUse)
        val txtDashboardInsuranceInquiry: AppCompatTextView = f_2.k(ROOT, id.txtDashboardInsuranceInquiries) as AppCompatTextView? ?: throw missingView(id.txtDashboardInsuranceInquiries)
        val txtDashboardInsuranceInquiryCount: AppCompatTextView = f_2.k(ROOT, id.txtDashboardInsuranceInquiriesCount) as AppCompatTextView? ?: throw missingView(id.txtDashboardInsuranceInquiriesCount)
        val txtDashboardLoanInquiry: AppCompatTextView = f_2.k(ROOT, id.txtDashboardLoanInquiries) as AppCompatTextView? ?: throw missingView(id.txtDashboardLoanInquiries)
        val txtDashboardLoanInquiryCount: AppCompatTextView = f_2.k(ROOT, id.txtDashboardLoanInquiriesCount) as AppCompatTextView? ?: throw missingView(id.txtDashboardLoanInquiriesCount)
        val txtDashboardMyFarm: AppCompatTextView = f_2.k(ROOT, id.txtDashboardMyFarms) as AppCompatTextView? ?: throw missingView(id.txtDashboardMyFarms)
        val txtDashboardMyFarmInquiry: AppCompatTextView = f_2.k(ROOT, id.txtDashboardMyServiceRequests) as AppCompatTextView? ?: throw missingView(id.txtDashboardMyServiceRequests)
        val txtDashboardNoFarm: AppCompatTextView = f_2.k(ROOT, id.txtDashboardNoFarms) as AppCompatTextView? ?: throw missingView(id.txtDashboardNoFarms)
        val txtDashboardOfferDescription: AppCompatTextView = f_2.k(ROOT, id.txtDashboardOfferDescription) as AppCompatTextView? ?: throw missingView(id.txtDashboardOfferDescription)
        val txtDashboardOfferTitle: AppCompatTextView = f_2.k(ROOT, id.txtDashboardOfferTitle) as AppCompatTextView? ?: throw missingView(id.txtDashboardOfferTitle)
        // The root is cast to ScrollView, so the layout's top element must be one or this throws
        // ClassCastException.
        binding = DashboardBinding(
            ROOT as ScrollView,
            btnAddFarm, btnViewMyFarm, cardInsuranceEnquiry, cardLoanEnquiry, layoutFullScreenVideo,
            playerDashboard, progressDashboardBlogs, progressDashboardFarms, recyclerViewBlogs, rvMyFarms,
            txtDashboardBlogs, txtDashboardInsuranceInquiryCount, txtDashboardLoanInquiryCount, txtDashboardMyFarm, txtDashboardNoFarm
        )
        return ROOT
    }

    /**
     * Runs after onDestroyView has already cleared pending requests; dispose() then shuts the
     * container for good, since the fragment itself is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        disposables.clear()
    }

    /**
     * Each view has its own player. Pending requests are torn down before it is released, so no
     * result callback can reach views whose player is already gone; onResume loads them again.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding.playerDashboard.release()
        super.onDestroyView()
    }

    /**
     * All four loaders run on every resume, so returning to the screen refreshes counts and lists;
     * each first resets its own views to a loading state and none waits for another, so their
     * results may arrive in any order.
     */
    override fun onResume() {
        super.onResume()
        loadFarms()
        loadLoanInquiries()
        loadInsuranceInquiries()
        loadBlogs()
    }

    /**
     * The back callback is tied to this view's lifecycle, so it is registered once per view
     * creation and removed with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing viewLifecycleOwner removes the callback automatically when the view is
        // destroyed, so repeated view creation does not stack callbacks.
        holdingActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        val optionsBuilder = IFramePlayerOptions.Builder()
        // The builder takes ints as on/off switches for the IFrame player parameters: fullscreen
        // button and controls on, autoplay off, with the player language matching the app's.
        optionsBuilder.fullscreen(1)
        optionsBuilder.controls(1)
        optionsBuilder.autoplay(0)
        optionsBuilder.langPref(ApiClient.getLanguage(currentContext))
        val options = optionsBuilder.build()
        // The player library accepts a manual initialize call with custom options only when
        // automatic initialization is turned off first.
        binding.playerDashboard.enableAutomaticInitialization = false
        // The true argument lets the player watch network changes itself.
        binding.playerDashboard.initialize(
            HowToVideoListener(this, 2),
            true,
            options
        )
        binding.playerDashboard.addFullscreenListener(
            FullscreenHandler(this, 0)
        )
        binding.btnDashboardAddFarm.setOnClickListener(DashboardClickListener(this, 0))
        binding.btnDashboardViewMyFarms.setOnClickListener(DashboardClickListener(this, 1))
        // Both lists scroll horizontally; reading farmAdapterLazy.value here creates the adapter
        // if it does not exist yet, and its listener is the same kind of holder the blog adapter
        // gets.
        binding.recyclerDashboardMyFarms.run {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(currentContext, LinearLayoutManager.HORIZONTAL, false)
            (farmAdapterLazy.value as FarmListAdapter).listener = BlogListenerHolder(this@DashboardFragment)
        }
        binding.cardDashboardInsuranceInquiries.setOnClickListener(DashboardClickListener(this, 2))
        binding.cardDashboardLoanInquiries.setOnClickListener(DashboardClickListener(this, 3))
        binding.recyclerDashboardBlogs.run {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(currentContext, LinearLayoutManager.HORIZONTAL, false)
            (blogAdapterLazy.value as BlogListAdapter).listener = BlogListenerHolder(this@DashboardFragment)
        }
    }

    /**
     * Offline, nothing is requested and a retry prompt is shown with its own callback; online, the
     * spinner replaces the list until one of the two consumers runs, and the observer joins
     * disposables so leaving the view cancels it.
     */
    fun loadBlogs() {
        if (AppUtils.isNetworkAvailable(holdingActivity)) {
            binding.progressDashboardBlogs.visibility = View.VISIBLE
            binding.recyclerDashboardBlogs.visibility = View.GONE
            val observer = ConsumerSingleObserver(
                CallbackConsumer(ResultCallback(this, 2), 4),
                CallbackConsumer(ResultCallback(this, 3), 5)
            )
            getFarmApi()
                .getBlogs(getSession().authToken, ApiClient.getLanguage(currentContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
        else {
            AppUtils.showNetworkRetry(holdingActivity, FarmActionLambda(this, 2))
        }
    }

    /**
     * Unlike the blog list, the farm list turns INVISIBLE rather than GONE, keeping its space in
     * the layout, and both farm buttons are disabled before the request starts.
     */
    fun loadFarms() {
        if (AppUtils.isNetworkAvailable(holdingActivity)) {
            binding.progressDashboardMyFarms.visibility = View.VISIBLE
            binding.recyclerDashboardMyFarms.visibility = View.INVISIBLE
            binding.txtDashboardNoFarms.visibility = View.GONE
            binding.btnDashboardAddFarm.isEnabled = false
            binding.btnDashboardViewMyFarms.isEnabled = false
            // Passing 0 yields the bare label, since a count is only appended when positive.
            updateFarmLabel(INITIAL_VALUE)
            val observer = ConsumerSingleObserver(
                CallbackConsumer(ResultCallback(this, 4), 0),
                CallbackConsumer(ResultCallback(this, 5), 1)
            )
            getFarmApi()
                .getFarmList(getSession().authToken, ApiClient.getLanguage(holdingActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
        else {
            AppUtils.showNetworkRetry(holdingActivity, FarmActionLambda(this, 3))
        }
    }

    /**
     * The count is reset to 0 and the card disabled before the request starts; this request
     * carries only the auth token, with no language.
     */
    fun loadInsuranceInquiries() {
        if (AppUtils.isNetworkAvailable(holdingActivity)) {
            binding.txtDashboardInsuranceInquiriesCount.text = INITIAL_VALUE.toString()
            binding.cardDashboardInsuranceInquiries.isEnabled = false
            val observer = ConsumerSingleObserver(
                CallbackConsumer(ResultCallback(this, 6), 2),
                CallbackConsumer(ResultCallback(this, 7), 3)
            )
            getFarmApi()
                .getInsuranceEnquiryList(getSession().authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
        else {
            AppUtils.showNetworkRetry(holdingActivity, FarmActionLambda(this, 4))
        }
    }

    /**
     * Same shape as the insurance loader, with its own pair of ResultCallback modes and its own
     * retry callback.
     */
    fun loadLoanInquiries() {
        if (AppUtils.isNetworkAvailable(holdingActivity)) {
            binding.txtDashboardLoanInquiriesCount.text = INITIAL_VALUE.toString()
            binding.cardDashboardLoanInquiries.isEnabled = false
            val observer = ConsumerSingleObserver(
                CallbackConsumer(ResultCallback(this, 8), 6),
                CallbackConsumer(ResultCallback(this, 9), 7)
            )
            getFarmApi()
                .getLoanEnquiryList(getSession().authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
        else {
            AppUtils.showNetworkRetry(holdingActivity, FarmActionLambda(this, 5))
        }
    }

    /**
     * Appends the count only when positive: 3 gives the label followed by " (3)", while 0 or a
     * negative count leaves the bare label.
     */
    fun updateFarmLabel(farmCount: Int) {
        var label = getString(R.string.label_my_farms)
        if (farmCount > 0) label += " ($farmCount)"
        binding.txtDashboardMyFarms.text = label
    }

    /** Deletes [farm] (the instance form the offline retry calls). */
    fun selectFarm(farm: Farm) = selectFarm(this, farm)

    /**
     * Both getters cast the lazily built object, so a provider returning another type fails here
     * with ClassCastException on first use.
     */
    fun getFarmApi() = farmRepositoryLazy.value as FarmApi

    fun getSession() = sessionLazy.value as SessionPreferences

    companion object {

        /**
         * Used both as the placeholder count text and as the argument that produces the count-free
         * farm label.
         */
        const val INITIAL_VALUE = 0

        /**
         * JvmStatic lets Java callers reach this through the class; apply makes the fragment's
         * members resolve inside, so the body reads like an instance method.
         */
        @JvmStatic
        fun selectFarm(fragment: DashboardFragment, farm: Farm) {
            fragment.apply {
                if (AppUtils.isNetworkAvailable(holdingActivity)) {
                    val observer = ConsumerSingleObserver(
                        CallbackConsumer(ResultCallback(this, 0), 8),
                        CallbackConsumer(ResultCallback(this, 1), 9)
                    )
                    getFarmApi()
                        .deleteFarm(getSession().authToken, farm.farmId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    disposables.add(observer)
                }
                else {
                    // Unlike the loaders' retry callbacks, this one is built with the farm as well
                    // as the fragment.
                    AppUtils.showNetworkRetry(holdingActivity, FarmRetryAction(0, this, farm))
                }
            }
        }
    }
}
