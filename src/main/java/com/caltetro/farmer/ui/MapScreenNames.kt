package com.caltetro.farmer.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition

// Other names the map screen gives library members.
fun GoogleMap.cameraPosition(): CameraPosition = cameraPosition
fun AlertDialog.setDialogView(view: View) = setView(view)
