package com.alsavia.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.permission.LocationPermissionController
import com.alsavia.permission.PermissionResult

/**
 * Gets the device's location, asking the location permission first when needed. Each
 * getUserLocation() ends in one userLocation value: the location, or null when the permission is
 * refused or no location can be had.
 */
class LocationController(
    private val activity: AppCompatActivity,
    private val locationPermissionController: LocationPermissionController
) {

    private val _userLocation = MutableLiveData<Location?>()
    val userLocation: LiveData<Location?>
        get() = _userLocation

    init {
        locationPermissionController.permissionResult.observe(activity) { result ->
            if (result == PermissionResult.GRANTED) {
                requestLocation()
            } else {
                _userLocation.value = null
            }
        }
    }

    fun getUserLocation() {
        if (locationPermissionController.checkPermission()) {
            requestLocation()
        } else {
            locationPermissionController.askPermission()
        }
    }

    /**
     * Back from the app's settings opened by the permission dialogs.
     */
    fun onActivityResult(requestCode: Int) {
        locationPermissionController.onActivityResult(requestCode)
    }

    /**
     * The last known location of the GPS or the network provider, else a fresh fix.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val locationManager = ContextCompat.getSystemService(activity, LocationManager::class.java)
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager?.isProviderEnabled(it) == true }
        if (locationManager == null || provider == null) {
            _userLocation.value = null
            return
        }
        val lastKnownLocation = locationManager.getLastKnownLocation(provider)
        if (lastKnownLocation != null) {
            _userLocation.value = lastKnownLocation
        } else {
            LocationManagerCompat.getCurrentLocation(locationManager, provider, null as CancellationSignal?, ContextCompat.getMainExecutor(activity),
                Consumer<Location?> { _userLocation.value = it })
        }
    }
}
