package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.ui.AddInsuranceInquiryActivity
import com.caltetro.farmer.ui.MyInsuranceInquiriesActivity

/**
 * The action is fixed at construction, so one listener instance serves one button: 0 closes the
 * screen, and any other value opens the add form.
 */
class MyInsuranceInquiriesClickListener
(
    private val activity: MyInsuranceInquiriesActivity,
    private val action: Int                 // 0 = go back, default = add insurance inquiry

) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        when (this.action)
        {
            0 ->
            {
                // Finishing returns to whatever activity started this one.
                activity.finish()
            }

            else ->
            {
                /**
                 * Create intent to open add insurance inquiry activity and start it
                 */
                activity.startActivity(Intent(activity,
                        AddInsuranceInquiryActivity::class.java))
            }
        }
    }
}
