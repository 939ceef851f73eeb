/*
 * Holds the views of one blog row of the dashboard so the row's card, image and title text can be
 * set through typed fields; the constructor only stores the references it is given, and getRoot
 * hands back the FrameLayout at the top.
 */
package androidx.fragment.app;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_blog_list_item: a blog of the dashboard. */
public final class BlogListItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView cardBlogListItem;
    public final AppCompatImageView imgBlogListItem;
    public final AppCompatTextView txtBlogListItemTitle;
    public final View view;

    public BlogListItemBinding(
            FrameLayout rootView,
            MaterialCardView cardBlogListItem,
            AppCompatImageView imgBlogListItem,
            AppCompatTextView txtBlogListItemTitle,
            View view) {
        this.rootView = rootView;
        this.cardBlogListItem = cardBlogListItem;
        this.imgBlogListItem = imgBlogListItem;
        this.txtBlogListItemTitle = txtBlogListItemTitle;
        this.view = view;
    }

    /**
     * Returns FrameLayout rather than View, a covariant override, so callers get the root's own
     * type without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
