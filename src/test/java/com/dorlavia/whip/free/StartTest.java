package com.dorlavia.whip.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.dorlavia.android.util.loading.PLoadingActivity$ConsentStatus;
import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.google.android.gms.internal.consent_sdk.zzj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdsConsentManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetConsent() {
        zzj.setConsentStatus(1);
        AdsConsentManager.getInstance().callback = null;
    }

    /**
     * Uses the MAIN/LAUNCHER intent the home screen sends; setup() runs create, start and resume.
     */
    private static ActivityController<Launcher> launch() {
        return Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /**
     * Moves the looper clock forward by ms and runs every task that falls due, delayed ones
     * included.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // First launch: splash -> help video -> whip screen; a later launch goes straight to the whip screen.
    @Test
    public void firstLaunchShowsHelpVideoThenWhipScreen() {
        Launcher launcher = launch().get();
        assertTrue(launcher.loadingView.icon.getAnimation() instanceof ScaleAnimation);
        idle(2000);
        // The flag is cleared when the splash ends, which is why the second launch below skips the
        // video.
        assertFalse(launcher.preferences.getBoolean("show.help.on.startup", true));
        assertTrue(launcher.isFinishing());
        Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PHelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(R.raw.help_video, help.getIntExtra("RESOURCE_ID", 0));
        // The video receives, as extras, its raw resource and the activity to start when it ends.
        assertEquals(MainActivity.class, help.getSerializableExtra("ACTIVITY_TO_START_CLASS"));

        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, help).setup().get();
        // Robolectric plays no video, so completion is fired by hand.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        Intent main = shadowOf(video).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity whip = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(whip.gameView);
        assertNotNull(whip.topBar.getParent());

        // Preferences persist within a test, so this launch sees the cleared flag.
        Launcher later = launch().get();
        idle(2000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    // A shown consent form holds the splash until the kept callback is terminated.
    @Test
    public void splashWaitsForShownConsentForm() {
        zzj.setConsentStatus(2);
        Launcher launcher = launch().get();
        // Status 2 makes the stub consent manager keep the callback and report the form as shown.
        assertEquals(PLoadingActivity$ConsentStatus.SHOWN, launcher.consentStatus);
        idle(2000);
        // Even after 2000 ms nothing starts while the form is up.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());

        AdsConsentManager.getInstance().callback.onConsentTerminated();
        // No further idling is needed: terminating starts the next screen at once.
        assertNotNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }

    // Back is ignored on the splash; a pause ends it, and its timer then opens nothing.
    @Test
    public void splashIgnoresBackAndEndsOnPause() {
        ActivityController<Launcher> controller = launch();
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        controller.pause();
        assertTrue(controller.get().isFinishing());
        // After the pause the splash's timer starts nothing.
        idle(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    // Back on the whip screen opens the exit screen, which shrinks the icon and finishes when done.
    @Test
    public void exitScreenShrinksIconThenFinishes() {
        MainActivity whip = Robolectric.buildActivity(MainActivity.class).setup().get();
        whip.onBackPressed();
        assertTrue(whip.isFinishing());
        Intent exitIntent = shadowOf(whip).getNextStartedActivity();
        assertEquals(PLoadingBackActivity.class.getName(), exitIntent.getComponent().getClassName());

        PLoadingBackActivity exit = Robolectric.buildActivity(PLoadingBackActivity.class, exitIntent).setup().get();
        // Robolectric draws nothing, so this animation advances only when step calls
        // getTransformation.
        ScaleAnimation shrink = (ScaleAnimation) exit.view.icon.getAnimation();
        assertEquals(500, shrink.getStartOffset());
        assertEquals(500, shrink.getDuration());
        // The 0 ms step starts the clock. At 900 ms, 400 of the 500 ms scale have passed after the
        // 500 ms offset, so it has not ended; 200 ms more gives 1100 > 500 + 500, and the end
        // finishes the activity.
        step(shrink, 0);
        step(shrink, 900);
        assertFalse(exit.isFinishing());
        step(shrink, 200);
        assertTrue(exit.isFinishing());
    }

    /**
     * AnimationUtils reads the looper-driven clock, so the idle moves animation time;
     * getTransformation then computes the state and fires the end listener when due.
     */
    private static void step(ScaleAnimation animation, long ms) {
        idle(ms);
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
    }
}
