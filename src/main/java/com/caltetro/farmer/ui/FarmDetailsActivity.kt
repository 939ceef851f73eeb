package com.caltetro.farmer.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.FarmDetailsCallback
import app.ui.callbacks.FarmDetailsClickListener
import app.ui.callbacks.FarmDetailsDialogListener
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ObserveCallback
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.ActivityFarmDetailsBinding
import com.caltetro.farmer.model.FarmActivity
import com.caltetro.farmer.model.FarmDetails
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import databinding.FarmExpiryDialogBinding
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import utils.AppUtils

/**
 * A farm (extras "farmId" and "from"): its boundary and satellite layers on the map, its details,
 * active season and satellite passes, and its renewal when the subscription has run out.
 */
class FarmDetailsActivity : LocalizedActivity(), PaymentResultWithDataListener, OnMapReadyCallback {

    companion object {
        const val DEFAULT_MODE = 0
        const val INIT_MARKER = 0
    }

    lateinit var binding: ActivityFarmDetailsBinding
    lateinit var googleMap: GoogleMap
    lateinit var farm: FarmDetails
    lateinit var dialogFarmExpiryBinding: FarmExpiryDialogBinding
    val api: FarmApi by lazy { ServiceLocator.getFarmApi() }
    val sessionPreferences by lazy { SessionPreferences(this) }
    val disposables = CompositeDisposable()
    var farmId = ""
    var from = ""
    var areaUnit = ""
    var selectedUnit = ""
    var selectedUnitIndex = 0
    /**
     * onMapReady draws the farm only when this is true, because the map and the farm can arrive in
     * either order.
     */
    var isLoaded = false
    var farmActivity: FarmActivity? = null
    var selectedActivityIndex = 0
    /**
     * Index into the NDVI, NDMI, EVI list built in renderFarmActivity.
     */
    var selectedLayerIndex = 0
    var selectedActivityImagePath: String? = null
    var selectedScale: String? = null
    var isOverlayShown = true
    var groundOverlay: GroundOverlay? = null
    var boundary: Polygon? = null
    var amountBeforeDiscount = 0L
    /**
     * -1 means no agent code is applied; 0 or more replaces the full price. With
     * amountBeforeDiscount 500: -1 gives 500, 450 gives 450, and 0 gives 0.
     */
    var discountedAmount = -1L

    /** What a renewal costs: the amount less an applied agent code's discount. */
    val renewalAmount: Long
        get() = if (discountedAmount >= 0) discountedAmount else amountBeforeDiscount

    // Other names the listeners read for members above
    var farmDetails: FarmDetails
        get() = farm
        set(value) { farm = value }
    val expiryDetails: FarmDetails get() = farm
    val session: SessionPreferences get() = sessionPreferences
    val sessionManager: SessionPreferences get() = sessionPreferences
    var selectedActivity: FarmActivity?
        get() = farmActivity
        set(value) { farmActivity = value }
    val overlay: GroundOverlay? get() = groundOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId").orEmpty()
        // Without "from" the value is "FARM_LIST", and startCrop passes it on.
        from = intent.getStringExtra("from") ?: "FARM_LIST"
        // Loads the checkout ahead of any renewal, so opening it later does not wait for it.
        Checkout.preload(applicationContext)

        binding.btnFarmDetailsBack.setOnClickListener(FarmDetailsClickListener(this, 13))
        binding.btnFarmDetailsInfo.setOnClickListener(FarmDetailsClickListener(this, 7))
        binding.layoutActiveSeason.setOnClickListener(FarmDetailsClickListener(this, 0))
        binding.layoutNoActiveSeason.setOnClickListener(FarmDetailsClickListener(this, 1))
        binding.layoutLayer.setOnClickListener(FarmDetailsClickListener(this, 12))
        val units = arrayOf(getString(R.string.label_hectare), getString(R.string.label_acre), getString(R.string.label_square_meter))
        binding.txtAreaUnit.setOnClickListener(ActionClickListener(1, this, units))

        (supportFragmentManager.findFragmentById(R.id.dataContainer) as SupportMapFragment).getMapAsync(this)
        // This runs alongside the map's loading, which is why onMapReady checks isLoaded.
        loadFarm()
    }

    override fun onDestroy() {
        // clear cancels the requests but, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    /** Asks for the farm (farm_detail); FarmDetailsCallback 4 fills the screen, 5 reports a failure. */
    fun loadFarm() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showErrorDialog(
                this,
                getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description)
            )
            return
        }
        binding.progressFarmDetails.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver(
            ObserveCallback(FarmDetailsCallback(this, 4), 12),
            ObserveCallback(FarmDetailsCallback(this, 5), 13)
        )
        api.getFarmData(sessionPreferences.getAuthToken(), farmId, ApiConstants.getLanguage(this))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        disposables.add(observer)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Hybrid shows satellite imagery with labels beneath the layers and the outline.
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        if (isLoaded) {
            refreshAfterLoad()
            showOverlay()
        }
    }

    /** The farm's unit as the unit shown, and its boundary on the map with the camera over it. */
    fun refreshAfterLoad() {
        selectedUnit = areaUnit
        // indexOf gives -1 for a unit that matches none of the three labels. maxOf turns that into
        // 0, which is hectare.
        selectedUnitIndex = maxOf(0, listOf(getString(R.string.label_hectare), getString(R.string.label_acre),
            getString(R.string.label_square_meter)).indexOf(areaUnit))
        // farm is read only when the map exists, and it must be set by then or the lateinit read
        // throws. With no coordinates there is no outline and no camera move.
        if (!::googleMap.isInitialized || farm.farmCoordinates.isEmpty()) return
        val points = farm.farmCoordinates.map { LatLng(it.lat, it.lng) }
        // Drops the earlier outline so that a reload does not stack polygons.
        boundary?.remove()
        // -1 is opaque white as an ARGB color.
        boundary = googleMap.addPolygon(PolygonOptions().addAll(points).strokeColor(-1).strokeWidth(6f))
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        // The camera fits the boundary with 40 px of padding on each side.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 40))
    }

    /** The chosen satellite pass: its date, and its layer at selectedLayerIndex on the map. */
    fun renderFarmActivity() {
        // With no pass chosen nothing changes.
        val activity = farmActivity ?: return
        binding.txtCurrentActivityDate.text = AppUtils.formatDate(activity.activityDate)
        // Order matters: selectedLayerIndex picks from this list, with 0 NDVI, 1 NDMI and 2 EVI.
        val layers = arrayListOf(getString(R.string.ndvi), getString(R.string.ndmi), getString(R.string.evi))
        // NoDialog stands in for the dialog the listener expects, so the same code path picks the
        // layer.
        FarmDetailsDialogListener(this, layers, 1).invoke(NoDialog, selectedLayerIndex)
    }

    /**
     * Loads the chosen layer's image onto the map (FarmDetailsClickListener 11), once the map is there. Posted: Glide
     * hands an image it holds in memory over at once, and the toggle (FarmDetailsClickListener 3) flips
     * isOverlayShown only after this call, so the image must be laid (refreshMap) after that flip.
     */
    fun showOverlay() {
        if (::googleMap.isInitialized) binding.layoutLayer.post { FarmDetailsClickListener(this, 11).onClick(binding.layoutLayer) }
    }

    /** The legend goes with the layer. */
    fun updateOverlayState() {
        // The legend is hidden when the layer is off or no scale is known.
        binding.layoutLegend.visibility = if (isOverlayShown && selectedScale != null) View.VISIBLE else View.GONE
    }

    /** A layer image has just been laid on the map. */
    fun refreshMap() {
        isOverlayShown = true
        updateOverlayState()
    }

    /** The forecast needs the farm's boundary. */
    fun loadWeather() {
        // With no boundary the forecast button is disabled.
        binding.btnWeatherForecast.isEnabled = farm.farmCoordinates.isNotEmpty()
    }

    /** The farm's seasons and crops. */
    fun startCrop() {
        val intent = Intent(this, FarmCropDetailsActivity::class.java)
        intent.putExtra("farmId", farm.farmId)
        intent.putExtra("from", from)
        intent.putExtra("districtID", farm.districtId)
        startActivity(intent)
    }

    /** The renewal amount on the expiry dialog's Renew button. */
    fun showRenewalAmount() {
        // Shows the discounted amount when an agent code applies.
        dialogFarmExpiryBinding.btnFarmExpiredDialogSave.text = getString(R.string.label_renew_amount, renewalAmount)
    }

    /** The renewal is recorded: the farm reloads with its new expiry. */
    fun finishPayment() {
        // The next renewal starts at the full amount again.
        discountedAmount = -1
        loadFarm()
    }

    /** The checkout reports the renewal paid: payment/ records it (FarmDetailsCallback 7, or 8 on failure). */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        // Without a payment id nothing is recorded and the progress indicator stays hidden.
        if (razorpayPaymentId == null) return
        binding.progressFarmDetails.visibility = View.VISIBLE
        // The agent code is sent only when a discount is applied; otherwise it is empty.
        val agentCode = if (discountedAmount >= 0) dialogFarmExpiryBinding.agentCodeText.text.toString() else ""
        val observer = ConsumerSingleObserver(
            ObserveCallback(FarmDetailsCallback(this, 7), 14),
            ObserveCallback(FarmDetailsCallback(this, 8), 15)
        )
        // The amount is sent as a whole number and the time as device-local "yyyy-MM-dd HH:mm:ss".
        // With no payment data, the second-to-last field is the text "null".
        api.makePayment(
            sessionPreferences.getAuthToken(), farmId, razorpayPaymentId, renewalAmount.toString(), "Success",
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().time),
            paymentData?.data.toString(), agentCode
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        disposables.add(observer)
    }

    override fun onPaymentError(responseCode: Int, response: String?, paymentData: PaymentData?) {
        // Every checkout failure shows the same message; the code and the response are not shown.
        DialogUtils.showErrorDialog(this, getString(R.string.message_payment_error), getString(R.string.message_some_payment_error))
    }

    /** Stands for a dialog where a choice is made without one (the first layer of a new pass). */
    private object NoDialog : DialogInterface {
        /**
         * No dialog exists, so cancel and dismiss do nothing.
         */
        override fun cancel() {}
        override fun dismiss() {}
    }
}
