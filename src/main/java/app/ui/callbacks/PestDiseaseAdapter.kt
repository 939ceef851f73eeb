/*
 * Shows a list of PestDisease entries, one card row each. onCreateViewHolder inflates the row
 * layout and finds five child views in turn, failing with the name of the first one missing. It
 * wraps them in a y_2 that is stored on the adapter and handed to a BindingViewHolder.
 * onBindViewHolder fills a row from the holder's binding and attaches a click handler that
 * receives the adapter itself.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.y_2
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PestDisease
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import com.bumptech.glide.f_2
import io.github.florent37.shapeofview.shapes.CircleView
import com.google.android.material.card.MaterialCardView
import app.core.ClickHandler
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import utils.AppUtils
import app.ui.callbacks.BlogListViewHolder as BindingViewHolder

public class PestDiseaseAdapter(holdingActivity: FarmCropPetsDiseasesActivity, public val arrPestDisease: ArrayList<PestDisease>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposes the constructor's FarmCropPetsDiseasesActivity under the AppCompatActivity type;
     * only its applicationContext is read here, for image loading.
     */
    public val holdingActivity: HoldingActivity = holdingActivity
    /**
     * Replaced by each onCreateViewHolder call, so it holds the most recently created row's views;
     * onBindViewHolder reads the holder's.
     */
    public lateinit var binding: y_2
    /** What a row's click reaches (ClickHandler 8), and the rows under the name the list handler uses. */
    public val listener: PestDiseaseListener = PestDiseaseListener(holdingActivity)
    /**
     * The getter returns the same list object as arrPestDisease, so changes made through either
     * name are shared.
     */
    public val pestDiseases: ArrayList<PestDisease> get() = arrPestDisease

    public override fun getItemCount(): Int {
        return arrPestDisease.size
    }

    /**
     * The row's model id is widened to Long; the position must be inside the list, or indexing
     * throws.
     */
    public override fun getItemId(position: Int): Long {
        return arrPestDisease[position].id.toLong()
    }

    // Every position gets its own view type
    public override fun getItemViewType(position: Int): Int {
        // RecyclerView pools recycled holders by view type, so a holder created for one position
        // is only ever rebound to that same position.
        return position
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val disease = arrPestDisease[position]
        // The holder must be a BindingViewHolder whose binding is a y_2; any other holder throws
        // ClassCastException here.
        val binding = (holder as BindingViewHolder).binding as y_2
        (binding.g as AppCompatTextView).text = disease.title
        val imageView = binding.e as AppCompatImageView
        val applicationContext = holdingActivity.applicationContext
        AppUtils.loadImage(imageView, applicationContext, disease.pestAndDiseaseIcon)
        val card: View = binding.c as MaterialCardView
        // The tag is rewritten on every bind, so the card always carries the position it was last
        // bound to.
        card.tag = position
        // ClickHandler kind 8 receives this adapter, so it can reach listener and
        // arrPestDisease.
        card.setOnClickListener(ClickHandler(this, 8))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_pest_disease_list_item, parent, false)
        var missingId = R.id.cardPestDiseaseItem
        // The lookups run one after another and stop at the first null; missingId is advanced
        // before each lookup, so it always names the view being searched for.
        val cardPestDiseaseItem = f_2.k(view, R.id.cardPestDiseaseItem) as MaterialCardView?
        if (cardPestDiseaseItem != null) {
            missingId = R.id.imgPestDiseaseItemArrow
            val imgPestDiseaseItemArrow = f_2.k(view, R.id.imgPestDiseaseItemArrow) as AppCompatImageView?
            if (imgPestDiseaseItemArrow != null) {
                missingId = R.id.imgPestDiseaseItemIcon
                val imgPestDiseaseItemIcon = f_2.k(view, R.id.imgPestDiseaseItemIcon) as AppCompatImageView?
                if (imgPestDiseaseItemIcon != null) {
                    missingId = R.id.shapePestDiseaseItemIcon
                    val shapePestDiseaseItemIcon = f_2.k(view, R.id.shapePestDiseaseItemIcon) as CircleView?
                    if (shapePestDiseaseItemIcon != null) {
                        missingId = R.id.txtPestDiseaseItemTitle
                        val txtPestDiseaseItemTitle = f_2.k(view, R.id.txtPestDiseaseItemTitle) as AppCompatTextView?
                        if (txtPestDiseaseItemTitle != null) {
                            // The row layout's root must be a FrameLayout, or this cast throws.
                            val layout = view as FrameLayout
                            this.binding = y_2(
                                layout,
                                cardPestDiseaseItem,
                                imgPestDiseaseItemArrow,
                                imgPestDiseaseItemIcon,
                                shapePestDiseaseItemIcon,
                                txtPestDiseaseItemTitle,
                                3
                            )
                            // The holder receives the binding just assigned, so each holder keeps
                            // its own row views even after the next creation replaces the field.
                            return BindingViewHolder(binding, 0)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the icon view is absent,
        // missingId is R.id.imgPestDiseaseItemIcon, and its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
