/*
 * Settings screen built in code rather than from XML. The Android lifecycle callbacks are
 * forwarded to an ActivityLifecycle created in onCreate. buildLayout builds the preference screen,
 * appends the ad-related entries, styles the list and creates the ad manager once. Clicks are
 * handled by listener objects that receive an integer code. The camera-dependent background and
 * flash checkboxes are kept in fields so their change listeners and permission checks can reach
 * them.
 */
package com.dorlavia.whip.free;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.ActionPreference;
import unnamed.ActivityLifecycle;
import unnamed.ActivityRegistry;
import unnamed.AdManager;
import unnamed.AdPreferenceListener;
import unnamed.AdsInitializer;
import unnamed.AdsProvider;
import unnamed.BackgroundChangeListener;
import unnamed.BackgroundColorPreference;
import unnamed.CameraPermission;
import unnamed.ColorHueFilter;
import unnamed.DeferredAction;
import unnamed.FlashChangeListener;
import unnamed.FlashModePrefs;
import unnamed.HuePreference;
import unnamed.HueSettings;
import unnamed.ManagedActivity;
import unnamed.PreferenceActionListener;
import unnamed.PreferenceUtils;
import unnamed.SensitivityPreference;
import unnamed.Styles;
import unnamed.StyledCheckBoxPreference;
import unnamed.StyledPreferenceCategory;
import unnamed.Texts;

public class Preferences extends PreferenceActivity implements ManagedActivity {

	/**
	 * Always 0, set only in the static block.
	 */
	public static final int defaultMode;
	
	/**
	 * Recorded by setContentView; buildLayout inflates it again, so setContentView must run first.
	 */
	public int layoutResId;
	public AdManager adManager;
	
	public SharedPreferences preferences;
	public StyledCheckBoxPreference backgroundCheckbox;
	public StyledCheckBoxPreference flashCheckbox;
	
	public ActivityLifecycle lifecycle;
	
	static {
		defaultMode = 0;
	}
	
	/**
	 * Registers the class with ActivityRegistry at construction, before onCreate.
	 */
	public Preferences() {
		super();
		ActivityRegistry.register(getClass());
	}
	
	/**
	 * The owner is destroyed only when the lifecycle is neither finished nor restarting.
	 */
	@Override
    public final void onDestroy() {
		super.onDestroy();
		if(!lifecycle.finished && !lifecycle.restarting)
			lifecycle.owner.destroy();
	}

	 
	@Override
    public final void onPause() {
		super.onPause();
		lifecycle.pause();
	}

	@Override
    public final void onResume() {
		super.onResume();
		lifecycle.resume();
	}
	
	@Override
	public final boolean isAdsEnabled() {
		return false;
	}
	
	
	/**
	 * The volume keys control the music stream. The preferences field comes from the new lifecycle
	 * object, so it stays null until this runs, and buildPreferenceScreen depends on it.
	 */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		lifecycle = new ActivityLifecycle(this);
		
		preferences = lifecycle.preferences;
		lifecycle.create();
	}

	@Override
	public final void setContentView(int layoutResId) {
		this.layoutResId = layoutResId;
		super.setContentView(layoutResId);
	}

	
	/**
	 * When the ad manager shows an ad at PREFERENCE_BACK, the press is consumed and the
	 * DeferredAction is handed over. With no ad shown, or no ad manager, normal back handling
	 * runs.
	 */
	@Override
	public final void onBackPressed() {
		if(adManager != null)
			if(adManager.showAd(this, AdPlacement.PREFERENCE_BACK, new DeferredAction(this, 21)))
				return;
			else
                super.onBackPressed();
		else
			super.onBackPressed();
	}
	
	/**
	 * An icon id of 0 or below means no icon. The title is looked up by key, and the entry is
	 * appended to the current screen, so a screen must already be set.
	 */
	@SuppressWarnings("deprecation")
	public final ActionPreference addActionPreference(int iconResId, String titleKey) {
		ActionPreference preference = new ActionPreference(this);
		if(iconResId > 0)
			preference.setIcon(iconResId);
		preference.setTitle(Texts.get(titleKey));
	    PreferenceScreen screen = getPreferenceScreen();
		screen.addPreference(preference);
		return preference;
	}

	
	@SuppressWarnings({ "deprecation", "ConstantConditions"})
	public final void buildPreferenceScreen() {
		
		// A fresh screen replaces the old one, so a second build starts empty instead of
		// duplicating entries.
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

		final Preference shareAction = addActionPreference(R.drawable.ic_action_share, "share");
		shareAction.setOnPreferenceClickListener(new PreferenceActionListener(this, 1));
		// The negative orders -4, -3 and -2 place share, follow and help ahead of entries left at
		// the default order.
		shareAction.setOrder(-4);
		
		final Preference followAction = addActionPreference(R.drawable.ic_action_facebook, "follow.us");
		followAction.setOnPreferenceClickListener(new PreferenceActionListener(this, 2));
		followAction.setOrder(-3);
		
		final Preference helpAction = addActionPreference(R.drawable.ic_action_help, "help");
		helpAction.setOnPreferenceClickListener(new PreferenceActionListener(this, 4));
		helpAction.setOrder(-2);
		
		final String colorsTitle = Texts.getFromBundle("colors", "android-util");
		final StyledPreferenceCategory colorsCategory = new StyledPreferenceCategory(this);
		colorsCategory.setTitle(colorsTitle);
		getPreferenceScreen().addPreference(colorsCategory);
		
		final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
        // These defaults match the "180;213;715;72;1;1;-1;1" string that
        // MainActivity.applySettings falls back to; the pass count may range from 1 to 5.
        HueSettings defaultHueOptions = new HueSettings();
		
        	defaultHueOptions.modeCount = ColorHueFilter.MODES.length;
        	defaultHueOptions.minPass = 1;
        	defaultHueOptions.maxPass = 5;
        	defaultHueOptions.hue = 180;
        	defaultHueOptions.lumR = 213;
        	defaultHueOptions.lumG = 715;
        	defaultHueOptions.lumB = 72;
        	defaultHueOptions.contrast = 1;
        	defaultHueOptions.brightness = 1;
        	defaultHueOptions.xfermode = -1;
        	defaultHueOptions.nbPass = 1;
        
		colorsCategory.addPreference(new HuePreference(this, defaultPreferences, defaultHueOptions));
		
        final String text = "background.transparent";

		StyledCheckBoxPreference backgroundBox;
		final boolean summaryOn = true;
		
		if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// The background.transparent box exists only on devices with a camera, and is kept in
			// backgroundCheckbox.
			backgroundBox = PreferenceUtils.createCheckBox(this, text, summaryOn);
			colorsCategory.addPreference(backgroundBox);
		} else {
			backgroundBox = null;
		}
		backgroundCheckbox = backgroundBox;
		
		colorsCategory.addPreference(new BackgroundColorPreference(this));
		
		final String miscTitle = Texts.getFromBundle("miscellaneous", "android-util");
		final StyledPreferenceCategory miscCategory = new StyledPreferenceCategory(this);
		miscCategory.setTitle(miscTitle);
		getPreferenceScreen().addPreference(miscCategory);

		StyledCheckBoxPreference flashBox = null;
		String key = "flash";
		// no flash checkbox for the second flash mode, unchecked for the first and third
		int ordinal = FlashModePrefs.getFlashMode(preferences, FlashMode.FLASH).ordinal();
		switch(ordinal) {
			case 0:
				flashBox = PreferenceUtils.createCheckBox(this, key, false);
				miscCategory.addPreference(flashBox);
				flashBox.setChecked(false);
				break;
			case 1:
				break;
			default:
				final boolean checked = ordinal != 2;
				flashBox = PreferenceUtils.createCheckBox(this, key, checked);
				miscCategory.addPreference(flashBox);
				flashBox.setChecked(checked);
				break;
		}
		flashCheckbox = flashBox;
		
		miscCategory.addPreference(PreferenceUtils.createCheckBox(this, "vibrator", summaryOn));
		
		miscCategory.addPreference(new SensitivityPreference(this));
		
		final Preference resetAction = new ActionPreference(this);
		
		final String resetTextRes = Texts.getFromBundle("preference.reset.title", "android-util");
		
		resetAction.setTitle(resetTextRes);
		resetAction.setOnPreferenceClickListener(new PreferenceActionListener(this, 0));
		getPreferenceScreen().addPreference(resetAction);

		// The background listener also receives flashCheckbox, which may be null when the flash
		// mode has no box.
		if(backgroundCheckbox != null) {
			backgroundCheckbox.setOnPreferenceChangeListener(new BackgroundChangeListener(this, backgroundCheckbox, flashCheckbox));
		}
		
		// Without camera permission, both camera-dependent boxes are forced off on every build.
		if(! CameraPermission.isGranted(this))
			if(backgroundCheckbox != null)
				backgroundCheckbox.setChecked(false);

		if(flashCheckbox != null) {
			flashCheckbox.setOnPreferenceChangeListener(new FlashChangeListener(this, flashCheckbox));
		}
		
		if(! CameraPermission.isGranted(this))
			if(flashCheckbox != null)
				flashCheckbox.setChecked(false);

		// The "paid.version" entry is added last and has no icon.
		addActionPreference(0, "paid.version").setOnPreferenceClickListener(new PreferenceActionListener(this, 3));
	}


		/**
		 * Order matters: the screen must exist before addAdPreferences and the ad manager append
		 * entries to it.
		 */
		@Override
		public final void buildLayout() {
			
			getLayoutInflater().inflate(layoutResId, null);
			
			buildPreferenceScreen();
	
			addAdPreferences();
			
			final ListView listView = this.getListView();
			
                listView.setCacheColorHint(Color.TRANSPARENT);
			
			// A divider is drawn only when the style defines a title color: a 2px horizontal
			// gradient fading from transparent to that color and back to transparent.
			if (Styles.getStyle().has("style.text.title.color")) {
				int color = Styles.getColor("style.text.title.color");
				GradientDrawable gradientDrawable = new GradientDrawable(
						Orientation.RIGHT_LEFT, new int[] { Color.TRANSPARENT,
								color, Color.TRANSPARENT });
				listView.setDivider(gradientDrawable);
				listView.setDividerHeight(2);
			}
			
			// The ad manager is created only once. AdsInitializer.init runs first, and later
			// builds reuse the same manager.
			if(this.adManager == null) {
				AdsInitializer.instance.init(this);
				this.adManager = AdsProvider.get().createAdManager(false, this);
			}
			
			if(adManager != null)
				adManager.addPreferences(getPreferenceScreen());
			
		}
		


		/**
		 * The consent and inspector entries depend on the provider; "about" is always added.
		 */
		public final void addAdPreferences() {
			
			if(AdsProvider.get().isConsentRequired(this))
				addActionPreference(
						0, "consent").setOnPreferenceClickListener(new AdPreferenceListener(this, 0));
			
			if(AdsProvider.get().isAdInspectorAvailable())
				addActionPreference(
						0, "adinspector").setOnPreferenceClickListener(new AdPreferenceListener(this, 1));
			
			addActionPreference(
					0, "about").setOnPreferenceClickListener(new AdPreferenceListener(this, 2));
			
		}


		@Override
	    public final void pause() {
			if(adManager != null)
				adManager.pause();
	    }
		
		@Override
	    public final void destroy() {
			if(adManager != null) {
				adManager.destroy();
				adManager = null;
			}
		}


		@Override
		public final void finish() {
			super.finish();
			// Runs after the base class has finished the activity.
			PreferenceUtils.onFinish(this);
		}


		@Override
		public final void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			lifecycle.configurationChanged();
			if(adManager != null)
				adManager.onConfigurationChanged(newConfig);
		}

		@Override
		public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
		{
			// The result goes straight to CameraPermission; this class does not inspect it.
			CameraPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		}

		/**
		 * Here applying settings only resumes ads.
		 */
		@Override
		public final void applySettings() {
			if(adManager != null)
				adManager.resume();
			
		}		
		
		@Override
		public final void onStart() {
			// Reading AdsInitializer.instance makes the JVM initialize that class, if it has not
			// been already, before the activity starts.
			AdsInitializer.instance.getClass();
			super.onStart();
		}
	
}
