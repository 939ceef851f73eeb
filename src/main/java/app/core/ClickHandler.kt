/*
 * Runs one click action chosen by kind against owner, and owner must be the type that kind
 * expects. Most branches cast owner and then call or finish it. The adapter branches (2, 3 and 8)
 * also read the clicked row's position from the view's tag. Branch 8 builds a pest/disease details
 * sheet from an inflated layout. Branch 11 validates the feedback form and, when the device is
 * online, starts an RxJava request whose success and error are passed to handlers bound to the
 * fragment.
 */
package app.core

import android.content.Intent
import android.content.res.Resources
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.y_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.CallbackForwarder
import app.content.FeedbackFragment
import app.content.FeedbackResultHandler
import app.ui.callbacks.BlogListAdapter
import app.ui.callbacks.DialogClickListener
import app.ui.callbacks.DismissClickListener
import app.ui.callbacks.ExpenseAdapter
import app.ui.callbacks.InfoListAdapter
import app.ui.callbacks.PestDiseaseAdapter
import b8.ClearTextHolder
import b8.PasswordToggle
import b8.Refreshable
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PestDiseaseImage
import com.caltetro.farmer.ui.BlogDetailsActivity
import com.caltetro.farmer.ui.FarmAlertsActivity
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import com.caltetro.farmer.ui.FarmTimeSeriesActivity
import com.caltetro.farmer.ui.PaymentHistoryActivity
import com.caltetro.farmer.ui.SearchFarmActivity
import com.caltetro.farmer.ui.ViewPhotoActivity
import com.bumptech.glide.c_2
import com.bumptech.glide.f_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import g7.BottomSheetDialog
import handlers.NoOpCallback
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AppUtils
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import app.ui.helper.ActivityHelper
import app.network.submitFeedback
import b8.refresh
import b8.refreshState
import dialogs.showMessageDialog
import g7.J
import g7.f
import g7.y
import utils.formatTitle

/**
 * Click listener shared by several screens and adapters; [kind] selects the action run for [owner].
 */
class ClickHandler(private val owner: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each branch's cast throws ClassCastException if owner is not the type paired with kind. Any
     * kind outside 0–14, negatives included, falls through to the password-toggle branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Completes an already downloaded in-app update
                owner as InAppUpdateManager
                val updateClient = owner.updateClient
                updateClient.completeUpdate()
            }
            1 -> {
                // This goes through the back dispatcher rather than finish(), so any enabled back
                // callbacks run first and the default back action runs only if none are enabled.
                owner as BlogDetailsActivity
                (owner as ComponentActivity).getOnBackPressedDispatcher().onBackPressed()
            }
            2 -> {
                owner as BlogListAdapter
                val listener = owner.listener
                // The tag must be the Int row position set when the row was bound. For example,
                // tag 2 selects the third blog. A non-Int tag throws ClassCastException, and an
                // out-of-range position throws IndexOutOfBoundsException.
                val blog = owner.arrBlogList[v.tag as Int]
                val fragment = listener.fragment
                val context = fragment.currentContext
                // The post is identified to the details screen only by the "id" extra, and the
                // activity is started through the fragment.
                val intent = Intent(context, BlogDetailsActivity::class.java)
                intent.putExtra("id", blog.postId)
                fragment.startActivity(intent)
            }
            3 -> {
                owner as ExpenseAdapter
                val listener = owner.listener
                val expense = owner.expenses[v.tag as Int]
                val context = listener.context
                // Nothing is deleted here. The expense travels only inside the positive-button
                // listener, and "no" gets a callback that does nothing.
                ActivityHelper.showAlertDialog(
                    context, context.getString(R.string.label_delete_expense),
                    context.getString(R.string.message_delete_expense),
                    context.getString(R.string.label_yes), context.getString(R.string.label_no),
                    DialogClickListener(0, context, expense), NoOpCallback.INSTANCE
                )
            }
            4 -> {
                // Branches 4–7 and 10 finish their activity directly, so back callbacks do not
                // run, unlike branches 1 and 9.
                owner as FarmAlertsActivity
                (owner as FarmAlertsActivity).finish()
            }
            5 -> {
                owner as FarmCropPetsDiseasesActivity
                (owner as FarmCropPetsDiseasesActivity).finish()
            }
            6 -> {
                owner as FarmTimeSeriesActivity
                (owner as FarmTimeSeriesActivity).finish()
            }
            7 -> {
                owner as PaymentHistoryActivity
                (owner as PaymentHistoryActivity).finish()
            }
            8 -> {
                // Shows the pest/disease details in an expanded bottom sheet
                owner as PestDiseaseAdapter
                val listener = owner.listener
                // This uses the same tag-as-position rule as branch 2.
                val item = owner.arrPestDisease[v.tag as Int]
                val context = listener.holdingActivity
                // The layout is inflated with no parent and without attaching, and it only gets a
                // parent when the dialog takes it as content.
                val view = context.getLayoutInflater().inflate(R.layout.layout_pest_disease_details, null, false)
                // i1 always holds the id of the view being looked up. When a lookup returns null,
                // control falls to the throw with i1 naming that view. For example, a missing
                // recycler leaves i1 set to R.id.recyclerPestDiseases.
                var i1 = R.id.btnPetsDiseasesDetailsClose
                val btnPetsDiseasesDetailsClose =
                    f_2.k(view, R.id.btnPetsDiseasesDetailsClose) as MaterialButton?
                if (btnPetsDiseasesDetailsClose != null) {
                    // The root is cast to CoordinatorLayout and handed to the binding twice.
                    val layout = view as CoordinatorLayout
                    i1 = R.id.recyclerPestDiseases
                    val recyclerPestDiseases =
                        f_2.k(view, R.id.recyclerPestDiseases) as RecyclerView?
                    if (recyclerPestDiseases != null) {
                        i1 = R.id.txtPetsDiseasesDetailsTitle
                        val txtPetsDiseasesDetailsTitle =
                            f_2.k(view, R.id.txtPetsDiseasesDetailsTitle) as AppCompatTextView?
                        if (txtPetsDiseasesDetailsTitle != null) {
                            i1 = R.id.webViewPetsDiseasesDetails
                            val webViewPetsDiseasesDetails =
                                f_2.k(view, R.id.webViewPetsDiseasesDetails) as WebView?
                            if (webViewPetsDiseasesDetails != null) {
                                val binding = y_2(
                                    layout,
                                    btnPetsDiseasesDetailsClose, layout,
                                    recyclerPestDiseases, txtPetsDiseasesDetailsTitle,
                                    webViewPetsDiseasesDetails, 2
                                )
                                val bottomSheetDialog = BottomSheetDialog(context)
                                bottomSheetDialog.y = true
                                // Content must be set before the parent is read below, because the
                                // inflated root has no parent until then.
                                bottomSheetDialog.setContentView(layout)
                                if (bottomSheetDialog.f == null) {
                                    bottomSheetDialog.f()
                                }
                                bottomSheetDialog.f.J(3)
                                val parent = layout.parent as View
                                // BottomSheetBehavior.from throws IllegalArgumentException unless
                                // the parent is a CoordinatorLayout child that carries a
                                // BottomSheetBehavior.
                                val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                                bottomSheetBehavior.J(3)
                                // The minimum height is the full physical display height taken
                                // from system resources, not the window height, so a short
                                // description still fills the screen.
                                layout.setMinimumHeight(
                                    Resources.getSystem().getDisplayMetrics().heightPixels
                                )
                                val text = AppUtils.formatTitle(item.title)
                                (binding.f as AppCompatTextView).setText(text)
                                (binding.g as WebView).loadDataWithBaseURL(null, item.description, "text/html", "UTF-8", null)
                                val images: ArrayList<PestDiseaseImage> = ArrayList<PestDiseaseImage>()
                                val infoListAdapter =
                                    InfoListAdapter(context, images, 0)
                                // The adapter starts with an empty list, and its items are then
                                // replaced with the item's images. Only the inserted range is
                                // announced, so three images give notifyItemRangeInserted(0, 3).
                                val list = infoListAdapter.items
                                list.clear()
                                list.addAll(item.images)
                                infoListAdapter.notifyItemRangeInserted(0, list.size)
                                // Fixed size tells the RecyclerView that its own dimensions do not
                                // change when the adapter's contents change.
                                recyclerPestDiseases.setHasFixedSize(true)
                                recyclerPestDiseases.setLayoutManager(LinearLayoutManager(context))
                                recyclerPestDiseases.setAdapter(infoListAdapter)
                                val dismissClickListener = DismissClickListener(bottomSheetDialog, 2)
                                btnPetsDiseasesDetailsClose.setOnClickListener(dismissClickListener)
                                bottomSheetDialog.show()
                                // Returning skips the throw below. Reaching the throw means one of
                                // the four lookups returned null.
                                return
                            }
                        }
                    }
                } else {
                    i1 = R.id.btnPetsDiseasesDetailsClose
                }
                // getResourceName gives the full "package:type/entry" name, so the message
                // identifies the missing view.
                val resourceName = view.getResources().getResourceName(i1)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            9 -> {
                owner as SearchFarmActivity
                (owner as SearchFarmActivity).getOnBackPressedDispatcher().onBackPressed()
                val searchFarmActivity = owner as SearchFarmActivity
                // The keyboard is hidden after the back action has been dispatched, still using
                // this activity as its context.
                AppUtils.setKeyboardVisible(searchFarmActivity, false)
            }
            10 -> {
                owner as ViewPhotoActivity
                (owner as ViewPhotoActivity).finish()
            }
            11 -> {
                // Validates and submits the feedback form
                owner as FeedbackFragment
                val binding = owner.binding
                (binding.g as TextInputLayout).setError("")
                (binding.f as TextInputLayout).setError("")
                val text = c_2.B(binding.d as TextInputEditText)
                val text1 = c_2.B(binding.c as TextInputEditText)
                // Only the first failing check shows an error. If both fields are empty, only the
                // title-missing message appears.
                if (text.length == 0) {
                    val g = binding.g as TextInputLayout
                    g.setErrorEnabled(true)
                    val g1 = binding.g as TextInputLayout
                    g1.setError(owner.getString(R.string.message_feedback_title_missing))
                } else if (text1.length == 0) {
                    val f = binding.f as TextInputLayout
                    f.setErrorEnabled(true)
                    val f1 = binding.f as TextInputLayout
                    f1.setError(owner.getString(R.string.message_feedback_description_missing))
                } else {
                    val holdingActivity = owner.holdingActivity
                    // When offline, the form stays enabled, no progress is shown, and only a
                    // message dialog appears.
                    if (AppUtils.isNetworkAvailable(holdingActivity)) {
                        // The form is disabled and the progress indicator is made visible (0 is
                        // View.VISIBLE) before the request starts. Nothing in this branch
                        // re-enables them.
                        owner.setFormEnabled(false)
                        val e = binding.e as CircularProgressIndicator
                        e.setVisibility(0)
                        // The request runs on the io scheduler, and its result is delivered on the
                        // Android main thread, where the handlers can touch views.
                        val b1 = owner.apiLazy.value
                            .submitFeedback(owner.sessionLazy.value.getAuthToken(), text, text1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // Handler 0 is wrapped as the success consumer and handler 1 as the error
                        // consumer. They are passed to ConsumerSingleObserver in that order.
                        val feedbackResultHandler = FeedbackResultHandler(owner, 0)
                        val consumerOnSubscribe = CallbackForwarder(feedbackResultHandler, 10)
                        val feedbackResultHandler1 = FeedbackResultHandler(owner, 1)
                        val consumerOnSubscribe1 = CallbackForwarder(feedbackResultHandler1, 11)
                        val resultObserver = ResultObserver(consumerOnSubscribe, consumerOnSubscribe1)
                        b1.subscribe(resultObserver)
                        // The observer is added to the owner's disposables so it can be disposed
                        // along with them.
                        owner.disposables.add(resultObserver)
                    } else {
                        val holdingActivity2 = owner.holdingActivity
                        val string = owner.getString(R.string.message_no_internet_connection_title)
                        val string1 = owner.getString(R.string.message_no_internet_connection_description)
                        DialogUtils.showMessageDialog(holdingActivity2, string, string1)
                    }
                }
            }
            12 -> {
                // Switches the date picker between calendar and text input
                owner as MaterialDatePicker<*>
                // The picker keeps its input mode to itself: its own header toggle switches it.
                owner.requireView().findViewById<View>(R.id.mtrl_picker_header_toggle)?.performClick()
            }
            13 -> {
                owner as ClearTextHolder
                val editText = owner.editText
                // With no edit text, nothing is cleared and refreshState is not called.
                if (editText != null) {
                    editText.getText()?.clear()
                    owner.refreshState()
                }
            }
            14 -> (owner as Refreshable).refresh()
            else -> {
                // Toggles password visibility and keeps the cursor position
                val toggle = owner as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // The selection end is saved because swapping the transformation method moves
                    // the cursor. It is restored only when it is not negative, since
                    // getSelectionEnd returns -1 when there is no selection.
                    val selectionEnd = editText.getSelectionEnd()
                    val current = toggle.editText
                    // Masked text becomes plain (null method), and anything else becomes masked.
                    // If the field is re-read as null, isPassword is false and the text is masked.
                    val isPassword = current != null &&
                        current.getTransformationMethod() is PasswordTransformationMethod
                    editText.setTransformationMethod(
                        if (!isPassword) PasswordTransformationMethod.getInstance() else null
                    )
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // refreshState runs after the swap, so it sees the new masking state.
                    toggle.refreshState()
                }
            }
        }
    }
}
