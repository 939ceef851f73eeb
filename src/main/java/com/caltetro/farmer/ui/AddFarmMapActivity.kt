/*
 * Lets the user outline a farm on a hybrid Google map, measures the outlined area, asks the server
 * for a cost estimate and uploads the farm with its details and images as a multipart request.
 * Farm fields arrive as intent extras in onCreate, and the map is requested only once location is
 * on and a location permission is held. Pins collected in polygonPoints feed drawPolygon,
 * calculateArea and finally submitFarm, which runs directly or after Razorpay reports a successful
 * payment. Every network call runs on the io scheduler, delivers on the main thread and is tracked
 * in one CompositeDisposable that onDestroy disposes. buildPriceText turns the price and any paid
 * area into the save button's label and records the discounted amount in savedAmount.
 */
package com.caltetro.farmer.ui

import dialogs.DialogUtils
import dialogs.showError
import dialogs.showMessage
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.core.CallbackAdapter
import app.core.LocationPermissionDialog
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.AddFarmMapCallback
import app.ui.callbacks.AddFarmMapClickListener
import app.ui.callbacks.AddFarmMapItemClickListener
import app.ui.callbacks.DropdownOpener
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.LocationCompleteListener
import app.ui.callbacks.ProviderFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.caltetro.farmer.R
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.gms.maps.model.LatLng
import com.razorpay.Checkout
import com.razorpay.ExternalWalletListener
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import compat.ActivityResultHandler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import compat.PermissionRequests
import contentcompat.ContextPermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as PermissionRequestContract
import databinding.AddFarmMapBinding
import http.FileRequestBody
import http.HttpParts
import http.RequestBodies
import java.io.File
import java.util.Locale
import lazyvalues.LazyValue
import location.LocationSettings
import logging.AppLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.gms.maps.model.Polygon as AreaPolygon
import com.google.android.gms.maps.model.PolygonOptions as AreaPolygonOptions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.appcompat.app.AlertDialog as AppDialog
import utils.AppUtils
import utils.fromHtml
import utils.prepareActivity

/**
 * Acts as its own map-ready callback and Razorpay result listener, and is handed, together with an
 * integer selector, to the click listeners and response callbacks it creates.
 */
class AddFarmMapActivity : LocalizedActivity(), PaymentResultWithDataListener, ExternalWalletListener, MapReadyCallback {

    lateinit var binding: AddFarmMapBinding
    /**
     * Assigned only in onMapReady, so drawPolygon, submitFarm and the place-search result all
     * throw UninitializedPropertyAccessException if they run before the map is ready.
     */
    lateinit var googleMap: MapController
    var lastLocation: Location? = null
    var progressDialog: AppDialog? = null
    var selectedLatLng: LatLng? = null
    var areaPolygon: AreaPolygon? = null
    /**
     * Holds every network observer created here, so that one dispose call in onDestroy cancels
     * them all.
     */
    val disposables: DisposableBag = DisposableBag()
    val farmApiLazy: LazyValue = LazyValue(ProviderFactory(1))
    val sessionLazy: LazyValue = LazyValue { SessionPreferences(this) }
    /**
     * Boundary vertices in drawing order, shared by drawPolygon, calculateArea and the coordinate
     * JSON in submitFarm.
     */
    var polygonPoints = ArrayList<LatLng>()
    /**
     * Markers for the dropped pins; resetSaveButton enables saving only when this list holds more
     * than three entries.
     */
    var pinPoints = ArrayList<Circle>()
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started.
     */
    val locationPermissionLauncher = registerForActivityResult(PermissionRequestContract(), ActivityResultHandler(this, 2))

    companion object {
        const val defaultFlags = 0
    }

    var aadhaarNumber = ""
    var villageName = ""
    var address = ""
    var farmName = ""
    var stateId = ""
    var districtId = ""
    var talukaId = ""
    var soilType = ""
    var farmingType = ""
    var irrigationInfo = ""
    var groundWaterWell = ""
    var photoPath = ""
    var extract712Path = ""
    var extract8aPath = ""
    /**
     * Area in the unit currently selected in the dropdown, as text; calculateArea sets it and
     * buildPriceText parses it back.
     */
    var areaValue = ""
    /**
     * Area in hectares rounded to two decimals; this is the value sent for cost estimation.
     */
    var areaHectares = ""
    var priceAmount = 0L
    /**
     * -1 means no discounted amount has been computed; buildPriceText writes a value clamped at
     * zero and resetSaveButton restores -1.
     */
    var savedAmount = -1L
    /**
     * Exposed to the listeners as discountPercentage; resetSaveButton puts it back to zero.
     */
    var progressRatio = 0f
    var paymentId = ""
    var paymentData = ""
    var pendingCount = 0
    var minAreaAllowed = 1.0
    var maxAreaAllowed = 100.0
    var agentCodeApplied = false
    /**
     * buildPriceText divides this by 2.471 before comparing it with hectares, so it is handled as
     * acres.
     */
    var paidArea = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddFarmMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copies the extras into the string fields that submitFarm later sends as form parts.
        intent.extras.run {
            this?.getString("firstName", "")
            this?.getString("lastName", "")
            this?.getString("mobileNumber", "")
            aadhaarNumber = this?.getString("adharNumber", "").toString()
            villageName = this?.getString("villageName", "").toString()
            address = this?.getString("address", "").toString()
            farmName = this?.getString("farmName", "").toString()
            stateId = this?.getString("stateID", "").toString()
            districtId = this?.getString("districtID", "").toString()
            talukaId = this?.getString("talukaID", "").toString()
            this?.getString("soilTypeId", "")
            soilType = this?.getString("soilTypeId", "").toString()
            farmingType = this?.getString("farmingType", "").toString()
            irrigationInfo = this?.getString("irrigationInfo", "").toString()
            groundWaterWell = this?.getString("isGroundWaterWell", "").toString()
            photoPath = this?.getString("photo", "").toString()
            extract712Path = this?.getString("etract_7_12", "").toString()
            extract8aPath = this?.getString("etract_8_a", "").toString()
        }
        // Preloads the Razorpay checkout so that a later payment opens faster.
        Checkout.preload(applicationContext)

        // Shows a zero cost until calculateArea receives an estimate.
        binding.txtMapEstimatedCost.text = getString(R.string.label_inr) + " " + getString(R.string.label_zero)

        binding.fabDropPin.setOnClickListener(AddFarmMapClickListener(this, 0))
        binding.btnMapRemoveLastPin.setOnClickListener(AddFarmMapClickListener(this, 2))
        binding.fabClearPins.setOnClickListener(AddFarmMapClickListener(this, 3))
        binding.btnSaveFarm.setOnClickListener(AddFarmMapClickListener(this, 4))
        binding.btnMapClose.setOnClickListener(AddFarmMapClickListener(this, 5))
        binding.editSearchLocation.setOnClickListener(AddFarmMapClickListener(this, 6))

        // The unit is chosen by comparing these label strings in calculateArea and buildPriceText,
        // so the labels themselves act as the unit keys.
        val items = arrayOf(getString(R.string.label_hectare), getString(R.string.label_acre))

        val adapter = ArrayAdapter(this, R.layout.layout_autocomplete_item, items)
        binding.autoCompleteMapAreaUnit.run {
            setAdapter(adapter)
            setOnClickListener(DropdownOpener(this, 4))
            onItemClickListener = AddFarmMapItemClickListener(this@AddFarmMapActivity)
            // Passing false stops the autocomplete filter from narrowing the dropdown to the
            // preset text.
            setText(getString(R.string.label_hectare), false)
        }

        binding.btnMapShowUserLocation.setOnClickListener(AddFarmMapClickListener(this, 7))
        binding.btnHaveAgentCode.setOnClickListener(AddFarmMapClickListener(this, 8))
        binding.btnMapRemoveAgentCode.setOnClickListener(AddFarmMapClickListener(this, 1))

        // With location on, the map loads now if either permission is held; otherwise permission
        // is requested directly, or through an explanatory dialog when the system advises showing
        // a rationale.
        if (LocationSettings.isLocationEnabled(this)) {
            var permissionGranted = false
            if (ContextPermissions.check(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextPermissions.check(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted = true
            } else if (!PermissionRequests.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !PermissionRequests.shouldShowRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // Request code 11 is the one onRequestPermissionsResult listens for before loading
                // the map.
                PermissionRequests.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    11
                )
            } else {
                // The dialog receives the same request code and a finish flag as arguments.
                val arguments = Bundle()
                arguments.putInt("requestCode", 11)
                arguments.putBoolean("finish", true)
                val dialog = LocationPermissionDialog()
                dialog.arguments = arguments
                dialog.show(supportFragmentManager, "dialog")
            }
            // When permission is not yet held, the map is loaded later from
            // onRequestPermissionsResult instead.
            if (permissionGranted) {
                val mapFragment = supportFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
                mapFragment?.getMapAsync(this)
            }
        } else {
            // No map is requested on this path; loadMap can request it later.
            LocationSettings.promptEnableLocation(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            11 -> {
                // Pairs each permission with its result, and loads the map as soon as either fine
                // or coarse location was granted.
                permissions.toList().zip(grantResults.toList()).firstOrNull {
                    it.second == PackageManager.PERMISSION_GRANTED && it.first in arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }?.run {
                    val mapFragment = supportFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
                    mapFragment?.getMapAsync(this@AddFarmMapActivity)
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.prepareActivity(this)
        // Both requests are repeated on every resume, and each new observer is added to
        // disposables, so an older response may still arrive after a newer request has been made.
        if (AppUtils.isNetworkAvailable(this)) {
            val call = getFarmApi().getMinMaxFarmArea(getSession().getAuthToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = ResultObserver(
                CallbackAdapter(AddFarmMapCallback(this, 6), 14),
                CallbackAdapter(AddFarmMapCallback(this, 7), 15)
            )
            call.subscribe(observer)
            // Adding the observer lets onDestroy cancel a request that is still running.
            disposables.add(observer)
        } else {
            DialogUtils.showMessage(
                this,
                getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description)
            )
        }

        if (AppUtils.isNetworkAvailable(this)) {
            val call = getFarmApi().isFirstFarm(getSession().getAuthToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = ResultObserver(
                CallbackAdapter(AddFarmMapCallback(this, 2), 16),
                CallbackAdapter(AddFarmMapCallback(this, 3), 17)
            )
            call.subscribe(observer)
            disposables.add(observer)
        } else {
            DialogUtils.showMessage(
                this,
                getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description)
            )
        }
    }

    override fun onDestroy() {
        // Disposing first stops any pending response from reaching callbacks of an activity that
        // is being destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onMapReady(googleMap: MapController) {
        this.googleMap = googleMap

        // My-location layer on, compass off, hybrid map
        googleMap.isMyLocationEnabled = true
        val uiSettings = googleMap.uiSettings
        uiSettings.isCompassEnabled = false
        this.googleMap.mapType = MapController.MAP_TYPE_HYBRID

        (binding.mapView.findViewById<View>(
            "1".toInt()
        )!!.parent as View).findViewById<View>(
            "2".toInt()
        )!!.visibility = View.INVISIBLE

        // Pin and unit controls are enabled only once googleMap exists, because the actions behind
        // them draw on it.
        binding.fabDropPin.isEnabled = true
        binding.fabClearPins.isEnabled = true
        binding.tilMapAreaUnit.isEnabled = true

        try {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            val locationTask = fusedLocationProviderClient.lastLocation
            // Because the listener is registered with the activity, the Tasks API removes it when
            // the activity stops.
            locationTask.addOnCompleteListener(this, LocationCompleteListener(this))
        } catch (securityException: SecurityException) {
            AppLog.tree.debug("Exception: ${securityException.message}")
        }
    }

    fun drawPolygon() {
        // Removes the previous polygon so that only one outline is on the map, redrawn from all
        // current points.
        areaPolygon?.remove()
        val map = googleMap
        val options = AreaPolygonOptions()
        // Alpha 120 of 255 makes the fill a translucent white.
        options.fillColor(Color.argb(120, 255, 255, 255))
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        options.strokeColor(-1)
        options.strokeWidth(10f)
        options.strokeJointType(2)
        AppUtils.checkNotNull(polygonPoints, "points must not be null.")
        for (point in polygonPoints) {
            options.points.add(point)
        }
        // Z-index 5 draws the outline above overlays that have a lower z-index.
        options.zIndex(5f)
        val polygon = map.addPolygon(options)
        areaPolygon = polygon
    }

    fun calculateArea() {
        val previousAreaUnit = binding.autoCompleteMapAreaUnit.text.toString()
        val points = polygonPoints

        var area = 0.0
        // With fewer than three points no area can be enclosed, so the area stays 0.
        if (points.size >= 3) {
            // Signed area of the polygon on a sphere with radius earthR, in square meters
            val earthR = 6371009.0
            val last = points[points.size - 1]
            // Each vertex is projected with the tangent of half its colatitude; every edge from
            // the previous vertex adds twice an atan2 term, and the sum is an angle that R squared
            // scales to square meters.
            var y2 = Math.tan((Math.PI / 2 - Math.toRadians(last.latitude)) / 2.0)
            var x2 = Math.toRadians(last.longitude)
            for (p1 in points) {
                val y1 = Math.tan((Math.PI / 2 - Math.toRadians(p1.latitude)) / 2.0)
                val x1 = Math.toRadians(p1.longitude)
                val deltaX = x1 - x2
                val product = y2 * y1
                area += Math.atan2(
                    Math.sin(deltaX) * product, Math.cos(deltaX) * product + 1.0
                ) * 2.0
                x2 = x1
                y2 = y1
            }
            area *= earthR * earthR
        }
        // The sign depends only on whether the pins were placed clockwise or counter-clockwise, so
        // the magnitude is taken.
        val absArea = Math.abs(area)

        AppLog.tree.debug("MapActivity", "Area (Sq. Meters): $absArea")

        areaHectares = String.format(Locale.US, "%.2f", absArea / Math.pow(100.0, 2.0)).toDouble().toString()

        // Converts to the unit selected when this method started; an unrecognised label falls
        // through to square meters.
        val areaInUnit = when (previousAreaUnit) {
            getString(R.string.label_hectare) -> {
                areaHectares.toDouble()
            }
            getString(R.string.label_acre) -> {
                // 4047 square meters per acre, so 25000 m² gives "6.18".
                String.format(Locale.US, "%.2f", absArea / 4047).toDouble()
            }
            else -> {
                String.format(Locale.US, "%.2f", absArea).toDouble()
            }
        }

        AppLog.tree.debug("MapActivity", "Area ($previousAreaUnit): $areaInUnit")
        areaValue = areaInUnit.toString()

        binding.txtMapArea.text = areaInUnit.toString()

        // The estimate is always requested in hectares, whatever unit is displayed, and "..." is
        // shown until the callback replaces it.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.txtMapEstimatedCost.text = "..."
            val call = getFarmApi().getCostEstimation(getSession().getAuthToken(), areaHectares)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = ResultObserver(
                CallbackAdapter(AddFarmMapCallback(this, 4), 24),
                CallbackAdapter(AddFarmMapCallback(this, 5), 25)
            )
            call.subscribe(observer)
            disposables.add(observer)
        } else {
            DialogUtils.showMessage(
                this,
                getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description)
            )
        }
    }

    fun submitFarm() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Disables the controls and shows a non-cancelable progress dialog so that no second
            // submission can start while this one is in flight.
            setButtonsEnabled(false)
            binding.progressSaveFarm.visibility = View.VISIBLE

            val progressDialog = DialogBuilder(this, 0).create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            val view = layoutInflater.inflate(R.layout.layout_add_farm_progress_dialog, null, false)
            // Checks the three views the dialog layout must contain and throws an NPE naming the
            // first one that is missing.
            val missingId = when {
                ViewFinder.findChildViewById<LottieAnimationView>(view, R.id.animAddFarmProgress) == null ->
                    R.id.animAddFarmProgress
                ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtAgentCodeDialogDescription) == null ->
                    R.id.txtAgentCodeDialogDescription
                ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtAgentCodeDialogTitle) == null ->
                    R.id.txtAgentCodeDialogTitle
                else -> 0
            }
            if (missingId != 0) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            progressDialog.setView(view)
            progressDialog.show()
            this.progressDialog = progressDialog

            // Serialises the boundary as an ordered JSON array, for example
            // [{"lat":18.5,"lng":73.8}, ...].
            val areaCoordinatesArray = JSONArray()
            for (latLng in polygonPoints) {
                val latLngObject = JSONObject()
                latLngObject.put("lat", latLng.latitude)
                latLngObject.put("lng", latLng.longitude)
                areaCoordinatesArray.put(latLngObject)
            }

            AppLog.tree.debug("final area coordinates: $areaCoordinatesArray")

            // Camera zoom and bearing at submit time are sent along with the boundary.
            val mapParamsObject = JSONObject()
            mapParamsObject.put("zoom", googleMap.cameraPosition.zoom)
            mapParamsObject.put("bearing", googleMap.cameraPosition.bearing)

            AppLog.tree.debug("Map Parameters: $mapParamsObject")

            // Each file part is optional: an empty path gives null instead of a part.
            val areaPlotFilePart = if (extract712Path.isNotEmpty()) {
                val areaPlotFile = File(extract712Path)
                val mediaType = HttpParts.mediaType("image/*")
                HttpParts.formDataPart(
                    "etract_7_12", areaPlotFile.name, FileRequestBody(mediaType, areaPlotFile, 0)
                )
            } else {
                null
            }

            val extractFilePart = if (extract8aPath.isNotEmpty()) {
                val extractFile = File(extract8aPath)
                val mediaType = HttpParts.mediaType("image/*")
                HttpParts.formDataPart(
                    "etract_8_a", extractFile.name, FileRequestBody(mediaType, extractFile, 0)
                )
            } else {
                null
            }

            val photoFilePart = if (photoPath.isNotEmpty()) {
                val photoFile = File(photoPath)
                val mediaType = HttpParts.mediaType("image/*")
                HttpParts.formDataPart(
                    "photo", photoFile.name, FileRequestBody(mediaType, photoFile, 0)
                )
            } else {
                null
            }

            // The parts are positional, so their order must match the parameters of
            // FarmApi.addFarm; the unit sent is the dropdown's current label text.
            val call = getFarmApi().addFarm(
                getSession().getAuthToken(),
                RequestBodies.create(aadhaarNumber, HttpParts.mediaType("text/plain")),
                RequestBodies.create(address, HttpParts.mediaType("text/plain")),
                RequestBodies.create(areaValue, HttpParts.mediaType("text/plain")),
                RequestBodies.create(farmName, HttpParts.mediaType("text/plain")),
                RequestBodies.create(areaCoordinatesArray.toString(), HttpParts.mediaType("text/plain")),
                RequestBodies.create(stateId, HttpParts.mediaType("text/plain")),
                RequestBodies.create(districtId, HttpParts.mediaType("text/plain")),
                RequestBodies.create(talukaId, HttpParts.mediaType("text/plain")),
                RequestBodies.create(villageName, HttpParts.mediaType("text/plain")),
                RequestBodies.create(mapParamsObject.toString(), HttpParts.mediaType("text/plain")),
                RequestBodies.create(soilType, HttpParts.mediaType("text/plain")),
                RequestBodies.create(
                    binding.autoCompleteMapAreaUnit.text.toString(), HttpParts.mediaType("text/plain")
                ),
                RequestBodies.create("false", HttpParts.mediaType("text/plain")),
                RequestBodies.create("false", HttpParts.mediaType("text/plain")),
                RequestBodies.create("", HttpParts.mediaType("text/plain")),
                RequestBodies.create(farmingType, HttpParts.mediaType("text/plain")),
                RequestBodies.create(irrigationInfo, HttpParts.mediaType("text/plain")),
                RequestBodies.create(groundWaterWell, HttpParts.mediaType("text/plain")),
                areaPlotFilePart, extractFilePart, photoFilePart,
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = ResultObserver(
                CallbackAdapter(AddFarmMapCallback(this, 0), 22),
                CallbackAdapter(AddFarmMapCallback(this, 1), 23)
            )
            call.subscribe(observer)
            disposables.add(observer)
            // Returns early so the no-internet message is shown only when there is no network.
            return
        }
        DialogUtils.showMessage(
            this,
            getString(R.string.message_no_internet_connection_title),
            getString(R.string.message_no_internet_connection_description)
        )
    }

    /** The place picked in the search screen becomes the camera's target. */
    val placeSearchLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val place = result.data?.let { Autocomplete.getPlaceFromIntent(it) }
        // Acts only on RESULT_OK with coordinates; newLatLng moves the camera without changing its
        // zoom.
        if (result.resultCode == RESULT_OK && place?.latLng != null) googleMap.moveCamera(CameraUpdateFactory.newLatLng(place.latLng!!))
    }
    var requestCode = 0

    /**
     * Requests the map the same way onCreate does once permission is held.
     */
    fun loadMap() {
        (supportFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment)?.getMapAsync(this)
    }

    // Other names the listeners read for members above
    var totalAmount: Long
        get() = priceAmount
        set(value) { priceAmount = value }
    /**
     * Read-only view of priceAmount.
     */
    val defaultAmount: Long get() = priceAmount
    var discountPercentage: Float
        get() = progressRatio
        set(value) { progressRatio = value }
    var discountedAmount: Long
        get() = savedAmount
        set(value) { savedAmount = value }
    /**
     * The JVM name keeps this getter from clashing with the getFarmApi() method, whose signature
     * would otherwise match.
     */
    @get:JvmName("farmApiProperty")
    val farmApi: FarmApi get() = getFarmApi()
    val sessionManager: SessionPreferences get() = getSession()
    val disposable: DisposableBag get() = disposables
    /**
     * A one-argument call resolves to the overload without default parameters, so this delegates
     * to buildPriceText(price) rather than calling itself.
     */
    fun buildPriceText(savedAmount: Long, discounted: Boolean = true): Spanned = buildPriceText(savedAmount)
    fun formatPayButtonText(amount: Long): Spanned = buildPriceText(amount)

    /**
     * Leaves the agent-code buttons and the location button untouched.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding.fabDropPin.isEnabled = enabled
        binding.fabClearPins.isEnabled = enabled
        binding.btnMapRemoveLastPin.isEnabled = enabled
        binding.btnSaveFarm.isEnabled = enabled
        binding.btnMapClose.isEnabled = enabled
        binding.tilMapAreaUnit.isEnabled = enabled
    }

    fun getFarmApi(): FarmApi {
        return farmApiLazy.get() as FarmApi
    }

    fun getSession(): SessionPreferences {
        return sessionLazy.get() as SessionPreferences
    }

    /**
     * Clears any discount, hides the agent-code group and rebuilds the label from the full price;
     * saving stays off until more than three pins exist, so four is the minimum.
     */
    fun resetSaveButton() {
        savedAmount = -1
        progressRatio = 0f
        binding.groupMapAgentCode.visibility = View.GONE
        binding.btnHaveAgentCode.visibility = View.VISIBLE
        binding.btnSaveFarm.isEnabled = pinPoints.size > 3
        binding.btnSaveFarm.setText(buildPriceText(priceAmount), TextView.BufferType.SPANNABLE)
    }

    fun buildPriceText(price: Long): Spanned {
        // 2.471 acres per hectare, so a paid area of 5 becomes about 2.02 hectares.
        val paidAreaHectares = paidArea / 2.471
        val text: String
        // && binds tighter than ||: the plain save label appears when the price is not positive,
        // or when an agent code is applied and the paid area covers the whole farm.
        if (agentCodeApplied && areaHectares.toDouble() <= paidAreaHectares || price <= 0L) {
            text = getString(R.string.label_save_farm)
        } else if (paidArea > 0) {
            val areaValueReverse = areaValue.toDouble()
            val inputUnit = binding.autoCompleteMapAreaUnit.text.toString()
            // The output unit is fixed to acre, so a hectare value is multiplied by 2.471 and an
            // acre value is only reformatted.
            val outputUnit = getString(R.string.label_acre)

            val calculatedAreaTemp = when (inputUnit) {
                getString(R.string.label_hectare) -> when (outputUnit) {
                    getString(R.string.label_acre) -> {
                        String.format(Locale.US, "%.2f", areaValueReverse * 2.471)
                    }
                    getString(R.string.label_square_meter) -> {
                        String.format("%.2f", areaValueReverse * 10000)
                    }
                    else -> {
                        String.format("%.2f", areaValueReverse)
                    }
                }
                getString(R.string.label_acre) -> when (outputUnit) {
                    getString(R.string.label_hectare) -> {
                        String.format("%.2f", areaValueReverse / 2.471)
                    }
                    getString(R.string.label_square_meter) -> {
                        String.format("%.2f", areaValueReverse * 4047)
                    }
                    else -> {
                        String.format(Locale.US, "%.2f", areaValueReverse)
                    }
                }
                else -> {
                    String.format("%.2f", areaValueReverse)
                }
            }
            AppLog.tree.debug(
                "Farm Details => Input Unit ($inputUnit) => Output Unit ($outputUnit) ==> Area calculated $areaValueReverse => $calculatedAreaTemp"
            )

            // Charges only the share not already paid: with 5 acres, 2 paid and a price of 1000,
            // (5 - 2) * 1000 / 5 = 600; a paid area larger than the farm clamps to 0.
            savedAmount = ((calculatedAreaTemp.toDouble() - paidArea) * price / calculatedAreaTemp.toDouble()).toLong()
            if (savedAmount < 0) {
                savedAmount = 0
            }

            val strikedText = getString(R.string.label_pay_amount_save_farm, price)
            // Splits the localized payment label around the first occurrence of the price digits,
            // so the original price can be struck through in place.
            val beforeStrike = strikedText.substring(
                0, strikedText.indexOf(price.toString())
            )
            val afterStrike = strikedText.substring(
                strikedText.indexOf(price.toString()) + price.toString().length,
                strikedText.length,
            )
            // For example "Pay <strike>1000</strike> 600 ..." is rendered by fromHtml as the
            // struck old price followed by the amount now due.
            val formattedSpan = "$beforeStrike <strike>$price</strike> $savedAmount $afterStrike"
            return AppUtils.fromHtml(formattedSpan)
        } else {
            text = getString(R.string.label_pay_amount_save_farm, price)
        }
        // The label without a discount is wrapped as a plain SpannableString.
        return SpannableString.valueOf(text)
    }

    override fun onExternalWalletSelected(walletCode: String?, paymentData: PaymentData?) {
        try {
            // A wallet selection is only logged; no further action is taken.
            AppLog.tree.info("External Wallet Selected ($walletCode): ${paymentData?.data.toString()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPaymentError(responseCode: Int, response: String?, paymentData: PaymentData?) {
        try {
            AppLog.tree.debug(
                "Payment Error: $response"
            )
            AppLog.tree.debug(
                "Payment Error ($responseCode): ${paymentData?.data.toString()}"
            )
            // A null paymentData turns into the text "null", which JSONObject rejects; the
            // exception is caught and the generic message is shown.
            val raw = JSONObject(paymentData?.data.toString())
            if (raw.has("error")) {
                val errorObject = raw.getJSONObject("error")
                if (errorObject.has("reason")) {
                    DialogUtils.showError(
                        this,
                        getString(R.string.message_payment_error),
                        errorObject.getString("reason")
                    )
                    // Returns so that only the gateway's own reason is shown, not the generic
                    // message as well.
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DialogUtils.showError(
            this,
            getString(R.string.message_payment_error),
            getString(R.string.message_some_payment_error)
        )
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        try {
            AppLog.tree.info(
                "Payment Success ($razorpayPaymentId): ${paymentData?.data.toString()}"
            )
            // Without a payment id nothing is stored and the farm is not submitted.
            razorpayPaymentId?.run {
                paymentId = razorpayPaymentId.toString()
                this@AddFarmMapActivity.paymentData = paymentData?.data.toString()
                // The payment id and raw payment data are stored before the farm upload starts.
                submitFarm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
