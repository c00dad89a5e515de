/*
 * Recolours the standard title view after the superclass has bound it, reading the shared style
 * through Styles.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.TextView;

/**
 * A category whose title takes the style's title colour when the style defines one.
 */
@SuppressWarnings("deprecation")
public final class StyledPreferenceCategory extends PreferenceCategory {

	public StyledPreferenceCategory(Context context) {
		super(context);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The has check must come first: getColor hands the raw property to Color.parseColor,
		// which fails on a missing value, so an unstyled category keeps its default colour.
		if(Styles.getStyle().has("style.text.title.color"))
			((TextView) view.findViewById(android.R.id.title)).setTextColor(Styles.getColor("style.text.title.color"));
	}
}
