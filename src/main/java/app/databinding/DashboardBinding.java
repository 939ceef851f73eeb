/*
 * Holds each view of the dashboard page that its code touches, under two names: the layout id's
 * name and a shorter one that its callers read. The constructor receives views that are already
 * found, stores them, then copies the same references into the alias fields, so both names reach
 * one object and a change through either shows through the other. getRoot returns the ScrollView
 * at the top, and DashboardViewIds names this layout's ids for views that have no field here.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** View binding of R.layout.fragment_dashboard: the home page of the dashboard. */
public final class DashboardBinding implements ViewBinding {
    /**
     * Kept private; getRoot is its only reader.
     */
    private final ScrollView rootView;
    public final MaterialButton btnDashboardAddFarm;
    public final MaterialButton btnDashboardViewMyFarms;
    public final MaterialCardView cardDashboardInsuranceInquiries;
    public final MaterialCardView cardDashboardLoanInquiries;
    public final FrameLayout layoutDashboardFullScreenVideo;
    /**
     * FullscreenBackCallback asks this player for its YouTubePlayer when back is pressed after the
     * data has loaded.
     */
    public final YouTubePlayerView playerDashboard;
    public final CircularProgressIndicator progressDashboardBlogs;
    public final CircularProgressIndicator progressDashboardMyFarms;
    public final RecyclerView recyclerDashboardBlogs;
    public final RecyclerView recyclerDashboardMyFarms;
    public final AppCompatTextView txtDashboardBlogs;
    public final AppCompatTextView txtDashboardInsuranceInquiriesCount;
    public final AppCompatTextView txtDashboardLoanInquiriesCount;
    public final AppCompatTextView txtDashboardMyFarms;
    public final AppCompatTextView txtDashboardNoFarms;
    /** Other names the callers read for views above. */
    public final CircularProgressIndicator farmProgress;
    public final RecyclerView farmList;
    public final AppCompatTextView noFarmView;
    public final MaterialButton farmActionButton;
    public final MaterialButton farmListButton;
    public final CircularProgressIndicator blogProgress;
    public final RecyclerView blogList;
    public final AppCompatTextView blogHeader;
    public final MaterialCardView insuranceEnquiryButton;
    public final AppCompatTextView insuranceEnquiryCount;
    public final MaterialCardView loanEnquiryButton;
    public final AppCompatTextView loanEnquiryCount;
    public final FrameLayout fullscreenContainer;

    /**
     * Performs no lookups: the caller passes each view in this order. Several arguments share a
     * type, such as the two progress indicators, the two recyclers and the five text views, so
     * swapping two of them compiles yet binds each name to the other's view.
     */
    public DashboardBinding(
            ScrollView rootView,
            MaterialButton btnDashboardAddFarm,
            MaterialButton btnDashboardViewMyFarms,
            MaterialCardView cardDashboardInsuranceInquiries,
            MaterialCardView cardDashboardLoanInquiries,
            FrameLayout layoutDashboardFullScreenVideo,
            YouTubePlayerView playerDashboard,
            CircularProgressIndicator progressDashboardBlogs,
            CircularProgressIndicator progressDashboardMyFarms,
            RecyclerView recyclerDashboardBlogs,
            RecyclerView recyclerDashboardMyFarms,
            AppCompatTextView txtDashboardBlogs,
            AppCompatTextView txtDashboardInsuranceInquiriesCount,
            AppCompatTextView txtDashboardLoanInquiriesCount,
            AppCompatTextView txtDashboardMyFarms,
            AppCompatTextView txtDashboardNoFarms) {
        this.rootView = rootView;
        this.btnDashboardAddFarm = btnDashboardAddFarm;
        this.btnDashboardViewMyFarms = btnDashboardViewMyFarms;
        this.cardDashboardInsuranceInquiries = cardDashboardInsuranceInquiries;
        this.cardDashboardLoanInquiries = cardDashboardLoanInquiries;
        this.layoutDashboardFullScreenVideo = layoutDashboardFullScreenVideo;
        this.playerDashboard = playerDashboard;
        this.progressDashboardBlogs = progressDashboardBlogs;
        this.progressDashboardMyFarms = progressDashboardMyFarms;
        this.recyclerDashboardBlogs = recyclerDashboardBlogs;
        this.recyclerDashboardMyFarms = recyclerDashboardMyFarms;
        this.txtDashboardBlogs = txtDashboardBlogs;
        this.txtDashboardInsuranceInquiriesCount = txtDashboardInsuranceInquiriesCount;
        this.txtDashboardLoanInquiriesCount = txtDashboardLoanInquiriesCount;
        this.txtDashboardMyFarms = txtDashboardMyFarms;
        this.txtDashboardNoFarms = txtDashboardNoFarms;
        // The aliases are filled last, from the fields just set. Because all of them are final and
        // share the objects, nothing needs syncing later; for example, hiding farmProgress hides
        // progressDashboardMyFarms too.
        farmProgress = progressDashboardMyFarms;
        farmList = recyclerDashboardMyFarms;
        noFarmView = txtDashboardNoFarms;
        farmActionButton = btnDashboardAddFarm;
        farmListButton = btnDashboardViewMyFarms;
        blogProgress = progressDashboardBlogs;
        blogList = recyclerDashboardBlogs;
        // blogHeader is txtDashboardBlogs itself, not a separate view.
        blogHeader = txtDashboardBlogs;
        insuranceEnquiryButton = cardDashboardInsuranceInquiries;
        insuranceEnquiryCount = txtDashboardInsuranceInquiriesCount;
        loanEnquiryButton = cardDashboardLoanInquiries;
        loanEnquiryCount = txtDashboardLoanInquiriesCount;
        // Each alias has exactly one source field; the public fields txtDashboardMyFarms and
        // playerDashboard get no alias.
        fullscreenContainer = layoutDashboardFullScreenVideo;
    }

    /**
     * A covariant override, so callers get the ScrollView without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
