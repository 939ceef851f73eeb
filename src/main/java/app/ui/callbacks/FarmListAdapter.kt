/*
 * Binds a list of farms into recycler rows, filling each row's survey number, passcode, expiry
 * lock, area, photo and address from one Farm. Each row's delete, edit and card views get the row
 * position as their tag. They also get a FarmItemClickListener built with this adapter and kinds
 * 0, 1 and 2. The listener field is lateinit, so reading it before it is assigned throws.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import com.caltetro.farmer.R
import com.caltetro.farmer.model.Farm
import databinding.FarmListItemBinding
import app.content.BlogListenerHolder
import logging.AppLog
import utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FarmListAdapter(
    val holdingActivity: HoldingActivity,
    val arrFarmList: ArrayList<Farm>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener: BlogListenerHolder
    /**
     * Holds the binding from the most recent onCreateViewHolder; onBindViewHolder writes into the
     * holder it is given.
     */
    lateinit var binding: FarmListItemBinding

    override fun getItemCount(): Int {
        return arrFarmList.size
    }

    /**
     * Returns the farm's numeric id widened to Long; a position outside the list throws.
     */
    override fun getItemId(position: Int): Long {
        return (arrFarmList[position] as Farm).id.toLong()
    }

    /**
     * Returning the position gives every row its own view type. As a result, onCreateViewHolder
     * runs for each distinct position, and a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = FarmListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val farm = arrFarmList[position] as Farm
        val binding = (holder as BlogListViewHolder).binding as FarmListItemBinding

        // A blank farm name removes the survey-number line with GONE. The passcode below uses
        // INVISIBLE instead, so its space stays reserved.
        if (farm.farmName.isEmpty()) binding.surveyNumber.visibility = View.GONE else {
            binding.surveyNumber.visibility = View.VISIBLE
            binding.surveyNumber.text =
                holdingActivity.getString(R.string.hint_survey_number) + ": " + farm.farmName
        }
        if (farm.passcode.isNullOrEmpty()) {
            binding.passcode.visibility = View.INVISIBLE
            binding.passcodeIcon.visibility = View.INVISIBLE
        } else {
            binding.passcode.visibility = View.VISIBLE
            binding.passcodeIcon.visibility = View.VISIBLE
            binding.passcode.text = farm.passcode
        }
        // The lock is shown once the farm's subscription has expired
        if (farm.farmSubscriptionExpiry.isNullOrEmpty()) binding.lockedIcon.visibility =
            View.GONE
        else {
            // The expiry string is parsed as yyyy-MM-dd into midnight of that day in the default
            // zone. Because the comparison is against that midnight, the lock already shows during
            // the expiry day itself, from 00:00:00.001 onward.
            val expiryDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(farm.farmSubscriptionExpiry)!!
            val currentDate = Calendar.getInstance().time
            AppLog.tree.debug("Farm subscription expiry : $expiryDate")
            AppLog.tree.debug("Current date : $currentDate")
            binding.lockedIcon.visibility =
                if (currentDate.after(expiryDate)) View.VISIBLE else View.GONE
        }

        binding.farmId.text = farm.farmId
        binding.area.text = farm.totalArea
        binding.areaUnit.text = farm.areaUnit

        AppUtils.loadImage(binding.imgDashboardFarmListItemPhoto, holdingActivity.applicationContext, farm.photo)

        var address: String

        // With a village name, the address reads village, taluka, district, state. Without one,
        // the village part and its comma are left out.
        if (farm.villageName.isNotEmpty()) {
            val village = AppUtils.textOrEmpty(farm.villageName)
            val taluka = AppUtils.textOrEmpty(farm.taluka)
            val district = AppUtils.textOrEmpty(farm.district)
            val state = AppUtils.textOrEmpty(farm.state)
            address = "$village, $taluka, $district, $state"
        } else {
            address = AppUtils.textOrEmpty(farm.taluka) + ", " + AppUtils.textOrEmpty(farm.district) + ", " +
                AppUtils.textOrEmpty(farm.state)
        }

        // A non-empty street address goes in front, followed by a comma and the composed village,
        // taluka, district and state text.
        if (farm.address.isNotEmpty()) {
            address = farm.address + ", " + address
            binding.address.text = address
        } else binding.address.text = address

        // Each tag holds the position as of this bind, so it reflects the row's index at its last
        // bind rather than at click time.
        binding.deleteButton.tag = position
        binding.deleteButton.setOnClickListener(FarmItemClickListener(this, 0))
        binding.editButton.tag = position
        binding.editButton.setOnClickListener(FarmItemClickListener(this, 1))
        binding.card.tag = position
        binding.card.setOnClickListener(FarmItemClickListener(this, 2))
    }
}
