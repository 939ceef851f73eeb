/*
 * Holds a crop view's pan, flip, zoom, frame size, offsets, crop shape, and lock and animation
 * flags so they survive view state saving. writeToParcel appends them after the superclass state,
 * and the private constructor, reached through CREATOR, reads them back in the same order, with
 * each boolean stored as one byte.
 */
package app.cropview

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class CropViewState : View.BaseSavedState {

    /**
     * Used when saving, and the fields keep their defaults until the caller assigns them.
     */
    constructor(superState: Parcelable?) : super(superState)

    // Reads the fields back in the order writeToParcel writes them.
    private constructor(source: Parcel) : super(source) {
        panX = source.readFloat()
        panY = source.readFloat()
        // Only a byte of 1 reads as true, and any other value gives false.
        flipped = source.readByte().toInt() == 1
        zoom = source.readFloat()
        frameWidth = source.readInt()
        frameHeight = source.readInt()
        offsetX = source.readInt()
        offsetY = source.readInt()
        cropShape = source.readInt()
        locked = source.readByte().toInt() == 1
        animated = source.readByte().toInt() == 1
    }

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

    /**
     * The write order must match the reading constructor exactly, because the Parcel carries no
     * field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(this.panX)
        out.writeFloat(this.panY)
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropViewState> {
            override fun createFromParcel(source: Parcel) = CropViewState(source)
            override fun newArray(size: Int) = arrayOfNulls<CropViewState>(size)
        }
    }
}
