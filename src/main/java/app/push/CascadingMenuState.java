package app.push;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * What the hover listener of a cascading popup menu reads of its popup, which AppCompat keeps
 * private: the handler that runs the delayed sub-menu work and the menus showing, first to last.
 */
public final class CascadingMenuState {
    /**
     * Bound to the main looper, so the delayed sub-menu work runs on the UI thread.
     */
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final List<MenuBuilder> showingMenus = new ArrayList<>();
}
