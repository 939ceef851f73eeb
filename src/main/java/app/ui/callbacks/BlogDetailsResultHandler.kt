package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltetro.farmer.R
import com.caltetro.farmer.model.BlogDetailsResponse
import com.caltetro.farmer.ui.BlogDetailsActivity
import com.caltetro.farmer.views.ratingstar.RatingStarView
import com.google.android.material.progressindicator.CircularProgressIndicator
import dialogs.DialogUtils
import kotlin.jvm.internal.Lambda
import retrofit2.Response as ApiResult
import utils.AppUtils

/**
 * Invoked with an ApiResult when the type is 0, and with a Throwable otherwise. The cast in each
 * branch depends on the creator pairing the type with the right callback.
 */
class BlogDetailsResultHandler(private val activity: BlogDetailsActivity,  // 0 = response successful, default = error
                               private val resultHandlerType: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(obj: Any?)
    {
        when (this.resultHandlerType)
        {
            0 ->
            {
                val result = obj as ApiResult<*>
                (activity.binding.progressIndicator as CircularProgressIndicator).visibility = View.GONE
                // A non-2xx response shows the HTTP status message in an error dialog, and the
                // content layout stays hidden.
                if (result.isSuccessful)
                {
                    // A successful response with a null body only hides the progress indicator,
                    // and nothing else is shown.
                    val blogDetailsResponse = result.body() as BlogDetailsResponse?
                    if (blogDetailsResponse != null)
                    {
                        (activity.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                        // Only the first blog in the response is displayed.
                        val blog = blogDetailsResponse.data.blogs.first()
                        (activity.binding.tvPostTitle as AppCompatTextView).text = blog.postTitle
                        (activity.binding.tvPostDescription as AppCompatTextView).text = blog.postFullDescription
                        (activity.binding.tvPostDate as AppCompatTextView).text = blog.postDate
                        // The review value is used directly as the star rating.
                        val rating = blog.postReviews.toFloat()
                        (activity.binding.ratingStar as RatingStarView).setRating(rating)
                        AppUtils.loadImage(activity.binding.imgBlogDetails as AppCompatImageView, activity,
                                blog.postImageUrl)
                    }
                }
                else
                {
                    val title = activity.getString(R.string.message_error)
                    val message = result.message()
                    DialogUtils.showErrorDialog(activity, title, message)
                }
            }

            else ->
            {
                // Any non-zero type is treated as the error path. The progress indicator is hidden
                // before the throwable is handed off.
                val throwable = obj as Throwable?
                (activity.binding.progressIndicator as CircularProgressIndicator).visibility = View.GONE
                DialogUtils.handleError(throwable!!, activity)
            }
        }
    }
}
