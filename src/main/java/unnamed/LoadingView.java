/*
 * A frame layout shown while loading: the launcher icon sits in its centre, and setCenter stacks
 * another view over it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.whip.free.R;

/**
 * A full-size frame with the app icon in its centre. setCenter adds a view on top of the icon.
 */
public class LoadingView extends FrameLayout {

    public final ImageView icon;

    public LoadingView(Context context) {
        super(context);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_launcher);
        addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setCenter(View view) {
        // Added with default frame layout params, which fill the frame from its top-left corner;
        // it draws above the icon because it is added later.
        addView(view);
    }
}
