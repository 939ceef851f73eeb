/*
 * Handles the outcome of the blog-details request for BlogDetailsActivity. resultHandlerType 0
 * takes the ApiResult of a finished call, and any other value takes the Throwable of a failed one.
 * Both paths hide the progress indicator first. A successful response with a body reveals the
 * content layout and fills it from the first blog. An unsuccessful HTTP status shows an error
 * dialog instead.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltetro.farmer.R
import com.caltetro.farmer.model.BlogDetailsResponse
import com.caltetro.farmer.ui.BlogDetailsActivity
import com.caltetro.farmer.views.ratingstar.RatingStarView
import com.bumptech.glide.c_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import dialogs.DialogUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import network.ApiResult
import network.body
import network.message
import network.rawResponse
import utils.AppUtils

/**
 * Extends Lambda with arity 1 and implements Function1, so an instance can be passed wherever a
 * one-argument function taking Any? is expected.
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
                val result = obj as ApiResult
                (activity.binding.progressIndicator as CircularProgressIndicator).visibility = View.GONE
                // A null body with a successful status leaves the content layout hidden; only the
                // progress indicator is removed.
                if (result.rawResponse.isSuccessful)
                {
                    val blogDetailsResponse = result.body as BlogDetailsResponse?
                    if (blogDetailsResponse != null)
                    {
                        (activity.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                        // Only the first blog is shown, and the list must hold at least one,
                        // because first() throws on an empty list.
                        val blog = blogDetailsResponse.data.blogs.first()
                        (activity.binding.tvPostTitle as AppCompatTextView).text = blog.postTitle
                        (activity.binding.tvPostDescription as AppCompatTextView).text = blog.postFullDescription
                        (activity.binding.tvPostDate as AppCompatTextView).text = blog.postDate
                        val rating = blog.postReviews.toFloat()
                        (activity.binding.ratingStar as RatingStarView).setRating(rating)
                        AppUtils.loadImage(activity.binding.imgBlogDetails as AppCompatImageView, activity,
                                blog.postImageUrl)
                    }
                }
                else
                {
                    // The dialog text comes from the raw HTTP response, not from a parsed body.
                    val title = activity.getString(R.string.message_error)
                    val message = result.rawResponse.message
                    DialogUtils.showErrorDialog(activity, title, message)
                }
            }

            else ->
            {
                val throwable = obj as Throwable?
                (activity.binding.progressIndicator as CircularProgressIndicator).visibility = View.GONE
                c_2.j(throwable, activity)
            }
        }
    }
}
