package app.cropview

import android.os.Parcel
import android.view.View

class CropViewState protected constructor() : View.BaseSavedState(null as Parcel?) {

    var panX = 0.0f
    var panY = 0.0f
    var flipped = false
    var zoom = 0.0f
    var frameWidth = 0
    var frameHeight = 0
    var offsetX = 0
    var offsetY = 0
    var cropShape = 0
    var locked = false
    var animated = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The super state goes first, and the reader must take the fields back in exactly this
        // order and type, or every later value shifts.
        super.writeToParcel(out, flags)
        out.writeFloat(this.panX)
        out.writeFloat(this.panY)
        // Booleans are stored as one byte, 1 for true and 0 for false.
        out.writeByte((if (this.flipped) 1 else 0).toByte())
        out.writeFloat(this.zoom)
        out.writeInt(this.frameWidth)
        out.writeInt(this.frameHeight)
        out.writeInt(this.offsetX)
        out.writeInt(this.offsetY)
        out.writeInt(this.cropShape)
        out.writeByte((if (this.locked) 1 else 0).toByte())
        out.writeByte((if (this.animated) 1 else 0).toByte())
    }
}
