/*
 * Sets up the shared state that every screen reaches by casting getApplicationContext() to this
 * class. onCreate loads the default preferences, builds the orientation tracker and settings
 * observer, and registers them, together with a sound listener, on the single SceneController. It
 * then picks the sound from the "sounds" preference. The handler and delayedTask are shared too:
 * MainActivity.pause removes the task from the handler. startHelpVideo is a static helper that any
 * activity can call to open the help video.
 */
package com.dorlavia.whip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whip.free.R;

import unnamed.DelayedRunnable;
import unnamed.DeviceProfile;
import unnamed.OrientationTracker;
import unnamed.ProfileProvider;
import unnamed.SceneController;
import unnamed.SettingsObserver;
import unnamed.SoundListener;
import unnamed.Sound;
import unnamed.Sounds;

public class Application extends android.app.Application {


	/**
	 * Always 0, because the static block is its only assignment.
	 */
	public static final int defaultMode;
	
	public SharedPreferences preferences;
	public OrientationTracker orientationHelper;
	public SettingsObserver settings;
	public final SceneController sceneController = new SceneController();
	/**
	 * Handler() binds to the looper of the thread that constructs the application object, which on
	 * Android is the main thread.
	 */
	public final Handler handler = new Handler();
	public final DelayedRunnable delayedTask = new DelayedRunnable(this, 1);
	
	static {
		defaultMode = 0;
	}
	
	
	/**
	 * Builds the intent for PHelpVideoActivity with the raw video, its border drawable, the
	 * activity class to open afterwards, the caller's class and a maximum size of 640x360, then
	 * starts it from the given activity.
	 */
	public static void startHelpVideo(Activity activity, Class whipActivityClass) {
		Intent intent = new Intent(activity, PHelpVideoActivity.class);
        intent.putExtra("RESOURCE_ID", R.raw.help_video);
        intent.putExtra("VIDEO_BORDER", R.drawable.help_video_border);
        intent.putExtra("ACTIVITY_TO_START_CLASS", whipActivityClass);
        intent.putExtra("ACTIVITY_CALLER", activity.getClass());
        intent.putExtra("VIDEO_WIDTH_MAX", 640);
		intent.putExtra("VIDEO_HEIGHT_MAX", 360);
        activity.startActivity(intent);
	}
	
	
	/**
	 * Calls super.onCreate, so it must run once and only from onCreate. It also sets
	 * DeviceProfile.provider before any of the remaining setup in onCreate runs.
	 */
	public final void initServices() {
		super.onCreate();
		DeviceProfile.provider = new ProfileProvider(0);
	}
	
	
	@Override
    public final void onCreate() {
       initServices();
          
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        orientationHelper = new OrientationTracker(this);
        settings = new SettingsObserver(this, preferences);

        // All three listeners go on the one shared controller; the settings observer is added
        // while holding sceneController.lock.
        sceneController.addActionListener(orientationHelper);
        synchronized (sceneController.lock) {
            sceneController.addActionListener(settings);
        }
        sceneController.addActionListener(new SoundListener(this, preferences));

        // MainActivity.applySettings repeats this same selection, so a changed "sounds" value
        // takes effect on each apply, not only at process start.
        String soundPref = preferences.getString("sounds", "sound1");
        
        // the first sound is used for "sound1", any other choice falls back to the alternate one
        Sound firstSound = Sounds.all[0];
        
        sceneController.soundData = !"sound1".equals(soundPref) ? Sounds.alternate : firstSound;
    }
    
}
