package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.ui.AddLoanInquiryActivity
import com.caltetro.farmer.ui.MyLoanInquiriesActivity

/**
 * The action is fixed at construction: 0 closes the screen, and any other value opens the add loan
 * inquiry form.
 */
class MyLoanInquiriesClickListener
(
    private val activity: MyLoanInquiriesActivity,
    private val action: Int              // 0 = go back, default = add loan inquiry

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
                 * Create intent to open add loan inquiry activity and start it
                 */
                activity.startActivity(Intent(activity, AddLoanInquiryActivity::class.java))
            }
        }
    }
}
