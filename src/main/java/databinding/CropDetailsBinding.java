/*
 * Wraps the crop-details screen: a seasons strip with its spinner and scroll container, a
 * season-details area with its own spinner, an ending-soon text, five cards with titles, and back,
 * add-season and save-production buttons. inflate creates the tree with no parent and hands it to
 * bind, whose private constructor looks up each view once by id under the root and stores it. A
 * second set of fields re-exposes most of those views under shorter names; they are the same
 * objects, so visibility or text set through one name is seen through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_farm_crop_details: the seasons and crop cards of a farm. */
public final class CropDetailsBinding implements ViewBinding {
    /**
     * Typed LinearLayout because the constructor casts the root to it; getRoot returns this exact
     * object.
     */
    private final LinearLayout rootView;
    /**
     * Callers get this view as a MaterialButton despite the img prefix.
     */
    public final MaterialButton imgCropDetailsBack;
    public final MaterialButton btnCropDetailsAddSeason;
    public final CircularProgressIndicator progressCropDetailsMySeasons;
    public final HorizontalScrollView scrollCropDetailsMySeasons;
    public final LinearLayout layoutCropDetailsMySeasons;
    public final CircularProgressIndicator progressCropDetailsSeasonDetails;
    public final LinearLayout layoutCropDetailsSeasonDetails;
    public final AppCompatTextView txtCropDetailsEndingSoon;
    public final MaterialCardView cardCropDetails;
    public final AppCompatTextView txtCropDetailsTitle;
    public final MaterialCardView cardActivityDetails;
    public final AppCompatTextView txtActivityDetailsTitle;
    public final MaterialCardView cardPestWithSolutions;
    public final AppCompatTextView txtPestWithSolutionsTitle;
    public final MaterialCardView cardDiseaseWithSolutions;
    public final AppCompatTextView txtDiseaseWithSolutionsTitle;
    public final MaterialCardView cardExpenses;
    public final AppCompatTextView txtExpensesTitle;
    /**
     * Like the back and add-season buttons, this button has no alias field and is reachable only
     * by its own name.
     */
    public final MaterialButton btnACropDetailsSaveProduction;
    /** Other names the callers read for views above. */
    public final CircularProgressIndicator seasonsProgress;
    public final HorizontalScrollView seasonsContainer;
    public final LinearLayout seasonsList;
    public final CircularProgressIndicator cropDetailsProgress;
    public final LinearLayout detailsContainer;
    public final AppCompatTextView endingSoonWarning;
    public final MaterialCardView cropDetailsButton;
    public final AppCompatTextView cropDetailsTitle;
    public final MaterialCardView activityButton;
    public final AppCompatTextView activityTitle;
    public final MaterialCardView pestsButton;
    public final AppCompatTextView pestsTitle;
    public final MaterialCardView diseasesButton;
    public final AppCompatTextView diseasesTitle;
    public final MaterialCardView expenseButton;
    public final AppCompatTextView expenseTitle;

    private CropDetailsBinding(View root) {
        // A root of any other type fails here with ClassCastException before the nineteen lookups
        // run.
        rootView = (LinearLayout) root;
        imgCropDetailsBack = RequiredViews.find(root, R.id.imgCropDetailsBack);
        btnCropDetailsAddSeason = RequiredViews.find(root, R.id.btnCropDetailsAddSeason);
        progressCropDetailsMySeasons = RequiredViews.find(root, R.id.progressCropDetailsMySeasons);
        scrollCropDetailsMySeasons = RequiredViews.find(root, R.id.scrollCropDetailsMySeasons);
        layoutCropDetailsMySeasons = RequiredViews.find(root, R.id.layoutCropDetailsMySeasons);
        progressCropDetailsSeasonDetails = RequiredViews.find(root, R.id.progressCropDetailsSeasonDetails);
        layoutCropDetailsSeasonDetails = RequiredViews.find(root, R.id.layoutCropDetailsSeasonDetails);
        txtCropDetailsEndingSoon = RequiredViews.find(root, R.id.txtCropDetailsEndingSoon);
        cardCropDetails = RequiredViews.find(root, R.id.cardCropDetails);
        txtCropDetailsTitle = RequiredViews.find(root, R.id.txtCropDetailsTitle);
        cardActivityDetails = RequiredViews.find(root, R.id.cardActivityDetails);
        txtActivityDetailsTitle = RequiredViews.find(root, R.id.txtActivityDetailsTitle);
        cardPestWithSolutions = RequiredViews.find(root, R.id.cardPestWithSolutions);
        txtPestWithSolutionsTitle = RequiredViews.find(root, R.id.txtPestWithSolutionsTitle);
        cardDiseaseWithSolutions = RequiredViews.find(root, R.id.cardDiseaseWithSolutions);
        txtDiseaseWithSolutionsTitle = RequiredViews.find(root, R.id.txtDiseaseWithSolutionsTitle);
        cardExpenses = RequiredViews.find(root, R.id.cardExpenses);
        txtExpensesTitle = RequiredViews.find(root, R.id.txtExpensesTitle);
        btnACropDetailsSaveProduction = RequiredViews.find(root, R.id.btnACropDetailsSaveProduction);
        // Aliases must follow the lookups, because Java rejects reading these final fields before
        // they are assigned.
        seasonsProgress = progressCropDetailsMySeasons;
        seasonsContainer = scrollCropDetailsMySeasons;
        seasonsList = layoutCropDetailsMySeasons;
        // cropDetailsProgress and detailsContainer are the season-details spinner and layout, for
        // example cropDetailsProgress is progressCropDetailsSeasonDetails, not a view inside the
        // crop card.
        cropDetailsProgress = progressCropDetailsSeasonDetails;
        detailsContainer = layoutCropDetailsSeasonDetails;
        endingSoonWarning = txtCropDetailsEndingSoon;
        // Card and title aliases pair up in order: cropDetailsButton and cropDetailsTitle,
        // activityButton and activityTitle, pestsButton and pestsTitle, diseasesButton and
        // diseasesTitle, expenseButton and expenseTitle; each Button name holds a
        // MaterialCardView.
        cropDetailsButton = cardCropDetails;
        cropDetailsTitle = txtCropDetailsTitle;
        activityButton = cardActivityDetails;
        activityTitle = txtActivityDetailsTitle;
        pestsButton = cardPestWithSolutions;
        pestsTitle = txtPestWithSolutionsTitle;
        diseasesButton = cardDiseaseWithSolutions;
        diseasesTitle = txtDiseaseWithSolutionsTitle;
        expenseButton = cardExpenses;
        expenseTitle = txtExpensesTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CropDetailsBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means attributes that need a parent's layout params are not
        // applied until the caller adds the root to a container; this class offers no overload
        // that takes a parent.
        return bind(inflater.inflate(R.layout.activity_farm_crop_details, null, false));
    }

    /**
     * bind accepts any view, but the constructor needs a LinearLayout root that contains all
     * nineteen looked-up ids.
     */
    public static CropDetailsBinding bind(View root) {
        return new CropDetailsBinding(root);
    }
}
