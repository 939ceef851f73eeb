/*
 * Adapts a Kotlin function to an RxJava Consumer so that a subscription can hand each emitted
 * value straight to that function. Every branch of accept calls the callback exactly once with the
 * unchanged value, including null. The receiver of each let is ignored, so the variant never
 * changes what happens.
 */
package app.ui.callbacks

import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.FarmTimeSeriesActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Forwards every received value to the wrapped callback.
 * The variant only tells which screen created the instance.
 */
class ObserveCallback(
    val callback: (Any?) -> Unit,
    val variant: Int
) : Consumer<Any?> {
    /**
     * Any exception thrown by the callback propagates out of accept unchanged, since nothing here
     * catches it.
     */
    override fun accept(o: Any?) {
        // Variants group by screen: 0 to 9 read a constant of FarmCropDetailsActivity, 10 and 11
        // FarmCropPetsDiseasesActivity, 12 to 23 FarmDetailsActivity, 24 to 27 FarmListActivity,
        // and 28 plus every other value FarmTimeSeriesActivity.
        when (variant) {
            0 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            1 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            2 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            3 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            4 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            5 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            6 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            7 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            8 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            9 -> FarmCropDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            10 -> FarmCropPetsDiseasesActivity.DEFAULT_MODE.let { _ -> callback(o) }
            11 -> FarmCropPetsDiseasesActivity.DEFAULT_MODE.let { _ -> callback(o) }
            // For example, variant 15 lands here and forwards o to callback exactly as variant 0
            // or 99 would.
            12 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            13 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            14 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            15 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            16 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            17 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            18 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            19 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            20 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            21 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            22 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            23 -> FarmDetailsActivity.DEFAULT_MODE.let { _ -> callback(o) }
            24 -> FarmListActivity.DEFAULT_MODE.let { _ -> callback(o) }
            25 -> FarmListActivity.DEFAULT_MODE.let { _ -> callback(o) }
            26 -> FarmListActivity.DEFAULT_MODE.let { _ -> callback(o) }
            27 -> FarmListActivity.DEFAULT_MODE.let { _ -> callback(o) }
            // Negative or out-of-range variants fall to the else branch, which still forwards the
            // value, so no input is dropped.
            28 -> FarmTimeSeriesActivity.DEFAULT_MODE.let { _ -> callback(o) }
            else -> FarmTimeSeriesActivity.DEFAULT_MODE.let { _ -> callback(o) }
        }
    }
}
