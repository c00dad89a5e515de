/*
 * A mutable list of views, empty when created and shared by reference.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The views a VisibilityRunnable shows or hides.
 */
public final class ViewSet {

    public final ArrayList<View> views = new ArrayList<>();
}
