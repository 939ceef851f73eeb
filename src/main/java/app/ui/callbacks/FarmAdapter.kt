/*
 * Binds a list of Farm records into RecyclerView rows of layout_farm_list_item, filling each row
 * with survey number, passcode, an expiry lock icon, id, area, photo and a composed address.
 * onCreateViewHolder inflates a row and wraps its binding in a FarmViewHolder. onBindViewHolder
 * then fills that holder from farmList at the position. fromWhere, fixed at construction, decides
 * which delete and edit buttons appear, and each button and the card get a FarmListClickListener
 * built with this adapter and an action code, with the row position kept in the view's tag.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.Farm
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import ed.AppLog
import o2.FarmListItemBinding
import utils.AppUtils
import utils.loadPhoto
import utils.orEmpty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FarmAdapter(
    holdingActivity: LocalizedActivity,
    val farmList: ArrayList<Farm>,
    private val fromWhere: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept under its AppCompatActivity type and used for string resources and for
     * the application context handed to photo loading.
     */
    private val holdingActivity: HoldingActivity = holdingActivity
    /**
     * Holds only the most recently inflated row's binding; onBindViewHolder writes through the
     * holder it is given.
     */
    private lateinit var binding: FarmListItemBinding
    var listener: FarmActionCallback? = null

    override fun getItemId(position: Int): Long {
        return farmList[position].id.toLong()
    }

    /**
     * RecyclerView only reuses a holder for the same view type, so giving each position its own
     * type means a holder made for position 3 is only ever reused at position 3.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Mutates the list passed to the constructor in place instead of replacing it, so anything
     * holding that reference sees the new contents; notifyDataSetChanged then rebinds every row.
     */
    fun render(list: List<Farm>) {
        this.farmList.clear()
        this.farmList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return farmList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val farm = farmList[position]
        val binding = (holder as FarmViewHolder).binding

        // A null or empty farmName hides the survey-number line; otherwise it reads as the
        // localized hint, a colon and the name.
        if (farm.farmName.isNullOrEmpty()) {
            binding.txtFarmListItemSurveyNumber.visibility = View.GONE
        } else {
            binding.txtFarmListItemSurveyNumber.visibility = View.VISIBLE
            binding.txtFarmListItemSurveyNumber.text =
                holdingActivity.getString(R.string.hint_survey_number) + ": " + farm.farmName
        }

        if (farm.passcode.isNullOrEmpty()) {
            binding.txtFarmListItemPasscode.visibility = View.GONE
            binding.imgFarmListItemPasscode.visibility = View.GONE
        } else {
            binding.txtFarmListItemPasscode.visibility = View.VISIBLE
            binding.imgFarmListItemPasscode.visibility = View.VISIBLE
            binding.txtFarmListItemPasscode.text = farm.passcode
        }

        // The expiry string is parsed as yyyy-MM-dd, which gives midnight at the start of that day
        // in the default time zone, and the lock shows once the current time is after it, so the
        // lock already appears during the expiry day itself.
        if (farm.farmSubscriptionExpiry.isNullOrEmpty()) {
            binding.imgFarmListItemLocked.visibility = View.GONE
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val farmSubExpiryDate = sdf.parse(farm.farmSubscriptionExpiry)!!
            val currentDate: Date = Calendar.getInstance().time
            AppLog.d("Farm subscription expiry : $farmSubExpiryDate")
            AppLog.d("Current date : $currentDate")
            binding.imgFarmListItemLocked.visibility =
                if (currentDate.after(farmSubExpiryDate)) View.VISIBLE else View.GONE
        }

        binding.txtFarmListItemId.text = farm.farmId
        binding.txtFarmListItemFarmArea.text = farm.totalArea
        binding.txtFarmListItemFarmAreaUnit.text = farm.areaUnit
        AppUtils.loadPhoto(
            binding.imgFarmListItemPhoto,
            holdingActivity.applicationContext,
            farm.photo
        )

        // Example: village A, taluka B, district C and state D give "A, B, C, D", while an empty
        // village gives "B, C, D"; a non-empty farm.address X is put in front, giving "X, A, B, C,
        // D".
        val address = if (farm.villageName.isNotEmpty()) {
            AppUtils.orEmpty(farm.villageName) + ", " +
                    AppUtils.orEmpty(farm.taluka) + ", " +
                    AppUtils.orEmpty(farm.district) + ", " +
                    AppUtils.orEmpty(farm.state)
        } else {
            AppUtils.orEmpty(farm.taluka) + ", " +
                    AppUtils.orEmpty(farm.district) + ", " +
                    AppUtils.orEmpty(farm.state)
        }

        if (farm.address.isNotEmpty()) {
            binding.txtFarmListItemFarmAddress.text = "${farm.address}, $address"
        } else {
            binding.txtFarmListItemFarmAddress.text = address
        }

        // Which action buttons are offered depends on the list this adapter serves
        when (fromWhere - 1) {
            // fromWhere 1 shows delete (code 0) and edit (code 1), 3 shows only delete with code
            // 2, and 2 hides both; any other value leaves both buttons untouched.
            0 -> {
                binding.btnFarmListItemDelete.visibility = View.VISIBLE
                binding.btnFarmListItemDelete.tag = position
                binding.btnFarmListItemDelete.setOnClickListener(FarmListClickListener(this, 0))

                binding.btnFarmListItemEdit.visibility = View.VISIBLE
                binding.btnFarmListItemEdit.tag = position
                binding.btnFarmListItemEdit.setOnClickListener(FarmListClickListener(this, 1))
            }
            2 -> {
                binding.btnFarmListItemDelete.visibility = View.VISIBLE
                binding.btnFarmListItemDelete.tag = position
                binding.btnFarmListItemDelete.setOnClickListener(FarmListClickListener(this, 2))

                binding.btnFarmListItemEdit.visibility = View.GONE
            }
            1 -> {
                binding.btnFarmListItemDelete.visibility = View.GONE
                binding.btnFarmListItemEdit.visibility = View.GONE
            }
        }

        // The card gets action code 3 for every fromWhere, with its position in the tag just like
        // the buttons.
        binding.cardFarmListItem.tag = position
        binding.cardFarmListItem.setOnClickListener(FarmListClickListener(this, 3))
    }

    /**
     * Inflates without attaching to parent, since RecyclerView attaches the row itself, and
     * records the binding in the field before wrapping it in the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.layout_farm_list_item, parent, false)
        binding = FarmListItemBinding.bind(view)
        return FarmViewHolder(binding)
    }
}
