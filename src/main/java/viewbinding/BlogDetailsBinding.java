/*
 * Holds the views of an insurance inquiry card, which the caller passes in already found instead
 * of having them looked up from a root. There is no inflate or bind, so whoever inflates the
 * layout must supply each view and the root frame, and the constructor only stores them.
 */
package viewbinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_insurance_inquiry_item: an insurance inquiry. */
public final class BlogDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView card;
    public final AppCompatTextView remarksText;
    public final AppCompatTextView remarksTitleText;
    public final AppCompatTextView requestDateText;
    public final AppCompatTextView requestDateTitleText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView sumAssuredText;
    public final AppCompatTextView sumAssuredTitleText;
    public final AppCompatTextView typeText;

    /** kind is the number the callers give this layout (3); it picks nothing. */
    public BlogDetailsBinding(
            FrameLayout rootView,
            MaterialCardView card,
            AppCompatTextView remarksText,
            AppCompatTextView remarksTitleText,
            AppCompatTextView requestDateText,
            AppCompatTextView requestDateTitleText,
            AppCompatTextView statusText,
            AppCompatTextView sumAssuredText,
            AppCompatTextView sumAssuredTitleText,
            AppCompatTextView typeText,
            int kind) {
        // No argument is checked for null, so a missing view shows up only when a caller uses that
        // field.
        this.rootView = rootView;
        this.card = card;
        this.remarksText = remarksText;
        this.remarksTitleText = remarksTitleText;
        this.requestDateText = requestDateText;
        this.requestDateTitleText = requestDateTitleText;
        this.statusText = statusText;
        this.sumAssuredText = sumAssuredText;
        this.sumAssuredTitleText = sumAssuredTitleText;
        this.typeText = typeText;
    }

    /**
     * Returns the frame given to the constructor, not the card.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
