/*
 * Shows the whip over the camera preview. buildLayout creates the shared Scene with skin 1 if it
 * is missing, then stacks the camera view, loading view, game view and a top bar with preference
 * and apps buttons. applySettings re-reads preferences into the controller's sound, sensitivity
 * and hue filter, re-enables orientation and accelerometer input, and resumes the game view. pause
 * undoes the input and rendering steps. gameView, loadingView and topBar are assigned only in
 * buildLayout, so it must run before applySettings or pause.
 */
package com.dorlavia.whip.free;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuffXfermode;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.whip.Application;
import com.dorlavia.whip.engine.State;

import java.util.ArrayList;

import unnamed.AccelerometerListener;
import unnamed.BaseCameraActivity;
import unnamed.CameraView;
import unnamed.ColorHueFilter;
import unnamed.DebugFlags;
import unnamed.DeviceProfile;
import unnamed.Dimensions;
import unnamed.DisplayUtils;
import unnamed.HandleSprite;
import unnamed.HueFilterEffect;
import unnamed.HuePreference;
import unnamed.LoadingView;
import unnamed.OrientationTracker;
import unnamed.OverlayView;
import unnamed.Scene;
import unnamed.SceneController;
import unnamed.SkinBitmaps;
import unnamed.Sound;
import unnamed.Sounds;
import unnamed.Style;
import unnamed.Styles;
import unnamed.TopBarClickListener;
import unnamed.WhipRenderer;
import unnamed.WhipSprite;
import unnamed.WhipView;

public class MainActivity extends BaseCameraActivity {

    public WhipView gameView;
    public LoadingView loadingView;
    public LinearLayout topBar;
	

	/**
	 * The keep-screen-on flag is added to the window before the base class's onCreate runs.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);

	}

	
	/**
	 * Returns FLASH whatever the stored "flash" preference holds.
	 */
	@Override
	public final FlashMode getFlashMode() {
		return FlashMode.FLASH;
	}
	

	/**
	 * Reverses applySettings: it pauses rendering, puts the scene into PAUSE, disables the
	 * orientation listener if one exists and unregisters the accelerometer. It also drops any
	 * pending delayedTask so that the task cannot run while paused.
	 */
	@Override
    public final void pause() {
		super.pause();
		gameView.onPause();
		
		Application application = (Application) getApplicationContext();

		SceneController sceneController = application.sceneController;
		sceneController.setState(State.PAUSE);
		
		OrientationTracker orientationHelper = application.orientationHelper;
		final OrientationEventListener ol = orientationHelper.orientationListener;
		if(ol != null)
			ol.disable();
		final AccelerometerListener ac = orientationHelper.sensorListener;
		final SensorManager sensorManager = orientationHelper.sensorManager;
		sensorManager.unregisterListener(ac, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		
		application.handler.removeCallbacks(application.delayedTask);
	}


	
	@Override
	public final void applySettings() {
		super.applySettings();
		
		// A transparent background is the default, which lets the camera view at index 0 show
		// through; otherwise "background.color" is used, black when unset.
		if(preferences.getBoolean("background.transparent", true))
			loadingView.setBackgroundColor(Color.TRANSPARENT);
		else
			loadingView.setBackgroundColor(this.preferences.getInt("background.color", Color.BLACK));
		
		
		Application application = (Application) getApplicationContext();
		
		SceneController sceneController = application.sceneController;
		
		Scene s = sceneController.scene;
		
        String soundPref = application.preferences.getString("sounds", "sound1");
        
        Sound firstSound = Sounds.all[0];
                        
        // Same selection as Application.onCreate: any value other than "sound1" picks
        // Sounds.alternate.
        sceneController.soundData = !"sound1".equals(soundPref) ? Sounds.alternate : firstSound;

    	// A stored value wins; otherwise 9 on devices flagged for low sensitivity and 15 on the
    	// rest.
    	sceneController.sensitivity = application.preferences.getInt("sensitivity", DeviceProfile.usesLowSensitivity(this) ? 9 : 15);
		
		SharedPreferences sp0 = application.preferences;

		final ColorHueFilter hueFilter = new ColorHueFilter();
		
		// Each filter field is read by index from a semicolon-separated string with its own
		// default. def lists those defaults in index order, so with nothing stored the hue is 180
		// - 180 = 0.
		String hueColor = HuePreference.readColor(sp0, "hue.color");
		hueFilter.hue = HuePreference.parseValue(0, 180, hueColor) - 180;
		final String hp = "hue.pref";
		String def = "180;213;715;72;1;1;-1;1";
        // Luminance weights are stored in thousandths, so the defaults 213, 715 and 72 become
        // 0.213, 0.715 and 0.072.
        hueFilter.lumR = (float)HuePreference.parseValue(1, 213, sp0.getString(hp, def)) / 1000;
        
        hueFilter.lumG = (float)HuePreference.parseValue(2, 715, sp0.getString(hp, def)) / 1000;
        
        hueFilter.lumB = (float)HuePreference.parseValue(3, 72, sp0.getString(hp, def)) / 1000;
        
        hueFilter.contrast = HuePreference.parseValue(4, 1, sp0.getString(hp, def));
        
        hueFilter.brightness = HuePreference.parseValue(5, 1, sp0.getString(hp, def));
        
		// Only an index inside MODES gets an xfermode; the default -1, or any out-of-range value,
		// leaves it null.
		int hueMode = HuePreference.parseValue(6, -1, sp0.getString(hp, def));
        
        if((hueMode >= 0) &&(hueMode < ColorHueFilter.MODES.length))
        	hueFilter.xfermode = new PorterDuffXfermode(ColorHueFilter.MODES[hueMode]);
        else
			hueFilter.xfermode = null;

        hueFilter.nbPass = HuePreference.parseValue(7, 1, sp0.getString(hp, def));
		
		// The list is cleared under its own lock before adding, so repeated applySettings calls
		// leave exactly one HueFilterEffect.
		synchronized (s.filters) {
			ArrayList<HueFilterEffect> filters = s.filters;
			filters.clear();
			filters.add(new HueFilterEffect(hueFilter));
		}
		
		
		// Mirrors pause. The listener is enabled only when present, and the rotation is refreshed
		// from the display before accelerometer updates resume at SENSOR_DELAY_GAME.
		OrientationTracker orientationHelper = application.orientationHelper;
		final OrientationEventListener ol = orientationHelper.orientationListener;
		if(ol != null)
			ol.enable();
		orientationHelper.rotation = DisplayUtils.getRotation(orientationHelper.context);
		final AccelerometerListener ac = orientationHelper.sensorListener;
		final SensorManager sensorManager = orientationHelper.sensorManager;
		sensorManager.registerListener(ac, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

		
		gameView.onResume();
		
		
		// Each bringToFront moves its view to the top, so the final order is topBar topmost, then
		// loadingView, then gameView, all above the camera view.
		final View[] views = {gameView, loadingView, topBar};
		
		for(View view:views)
			view.bringToFront();
		
	}

	/**
	 * Installs the Scene if needed, then builds every view that applySettings and pause rely on,
	 * and marks viewsCreated.
	 */
	@Override
	public final void buildLayout() {
		
		Application application = (Application) getApplicationContext();

		SceneController sceneController = application.sceneController;
		
		Scene scene = sceneController.scene;
		
		// the scene is only rebuilt when it does not hold skin 1 yet
		if(scene == null || scene.skinId != 1) {
		
			Scene newScene = new Scene();
			newScene.skinId = 1;
			SkinBitmaps bitmaps = new SkinBitmaps();
			newScene.bitmaps = bitmaps;

			newScene.whip = new WhipSprite(bitmaps.load("whip"));
			
			newScene.handle = new HandleSprite(bitmaps.load("handle"));
			
			newScene.mode = 0;
		
			// The check is repeated under the lock because another thread may install a skin-1
			// scene after the first test. In that case newScene is dropped and no style is loaded.
			// Otherwise the new style becomes current and render receives the previous scene,
			// which may be null.
			synchronized(sceneController.lock) {
				final Scene scene3 = sceneController.scene;
				if(scene3 == null || scene3.skinId != newScene.skinId) {
					
					sceneController.scene = newScene;
					
					Style style = new Style();
					Styles.current = style;
					style.load("/style.properties");
					
					sceneController.render(scene3);
				}
			}
			
		}
		
		gameView = new WhipView(this, sceneController, new WhipRenderer(this));
		
		ViewGroup layout = new FrameLayout(this);
		setContentView(layout);
		
		// Inserted at index 0 so that every view added later draws above the camera preview.
		if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			layout.addView(cameraView = new CameraView(this, this.preferences), 0);
		}
		viewsCreated = true;
		

		// Sizes in dp: a 30dp icon plus 15dp padding on each side gives a 60x60dp button
		// (30+15+15).
		final int minBoutonWidth = Dimensions.dp(15);
		final int minBoutonHeight = Dimensions.dp(15);
		final int buttonWidth = Dimensions.dp(30);
		final int paddingLeft = minBoutonWidth;
		final int paddingTop = minBoutonWidth;
		final int paddingRight = minBoutonHeight;
		final int paddingBottom = minBoutonWidth;
		
		final LinearLayout topBar = new LinearLayout(this);
		
		topBar.setGravity(Gravity.CENTER_VERTICAL);
		
		int minBoutonWidthT = buttonWidth + paddingLeft;
		final int width = minBoutonWidthT + paddingRight;
		final int height = minBoutonWidthT + paddingBottom;
		
        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.width = width;
        params1.height = height;
		
		final ImageView prefLink = new ImageView(this);
		prefLink.setImageResource(R.drawable.ic_action_pref);
		prefLink.setLayoutParams(params1);
		prefLink.setOnClickListener(new TopBarClickListener(this, 1));
		
		prefLink.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		topBar.addView(prefLink);
		
		// The weight of 1 makes the spacer take all leftover width, pushing the apps button to the
		// right edge.
		final LinearLayout spacer = new LinearLayout(this);
		final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		spacer.setLayoutParams(spacerParams);
		topBar.addView(spacer);
		
		ImageView appLink = null;
		
		// The apps button exists only for a package name ending in ".free"; otherwise appsButton
		// is set to null.
		if(getPackageName().endsWith(".free")) {
			
			final LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params0.width = width;
			params0.height = height;
			
			appLink = new ImageView(this);
			appLink.setImageResource(R.drawable.ic_action_apps);
			appLink.setLayoutParams(params0);
			appLink.setOnClickListener(new TopBarClickListener(this, 0));
		}
		
		appsButton = appLink;
		
		if(appLink != null) {
			// The left padding uses minBoutonHeight and the rest use minBoutonWidth; all are 15dp,
			// so the result matches prefLink.
			appLink.setPadding(minBoutonHeight, minBoutonWidth, minBoutonWidth, minBoutonWidth);
			topBar.addView(appsButton);
		}
		topBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		this.topBar = topBar;
		topBar.setGravity(Gravity.TOP);

		
		// The loading view is added before gameView, so it starts beneath it until applySettings
		// reorders the views.
		loadingView = new LoadingView(this);
		loadingView.setCenter(this.topBar);
		layout.addView(loadingView);
        layout.addView(gameView);		
		
		
		gameView.setLoadingViewToGones(loadingView);
		
        // The debug overlay is created once, reusing any existing instance, and added last so it
        // sits above everything.
        if(DebugFlags.isEnabled()) {
            if(gameView.overlayView == null)
                    gameView.overlayView = new OverlayView(gameView.getContext(), gameView.sceneController, gameView.renderer);
            
			layout.addView(gameView.overlayView);
        }
        
        
		setLayoutVisible(true);

		// The banner goes into loadingView only when an ad manager exists.
		if(adManager != null)
			adManager.attachBanner(loadingView);
	
	}
	
	
}
