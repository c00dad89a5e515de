/*
 * Drives the settings screen under Robolectric and checks each entry's effect: it starts the
 * expected intent, writes the expected key to the app's shared preferences, or changes what a whip
 * screen shows when one is built and resumed afterwards. Helpers open a Preferences activity with
 * a chosen camera feature and permission. Other helpers find rows by title, click them and confirm
 * dialogs, idling the main looper after each step so posted work has run. Static state that
 * outlives a test, the stub consent status and the pending camera permission key, is put back
 * after every test.
 */
package com.dorlavia.whip.free;

import static android.content.pm.PackageManager.FEATURE_CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListAdapter;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whip.Application;
import com.google.android.gms.internal.consent_sdk.zzj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CameraPermission;
import unnamed.ColorHueFilter;
import unnamed.FlashModePrefs;
import unnamed.HuePreference;
import unnamed.SensitivityPreference;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Robolectric gives each test a fresh application, and JUnit gives each test a fresh instance
     * of this class, so app and sp start clean every time.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.preferences;
    /**
     * Holds the controller of the most recently opened Preferences; resetClearsAndRestarts
     * compares its current activity with the one it opened.
     */
    private ActivityController<Preferences> ctl;

    @After
    public void reset() {
        // 1 is the stub's starting value, so later tests see consent as not required.
        zzj.status = 1;
        CameraPermission.pendingKey = null;
    }

    /**
     * Feature and permission are set before setup(), which runs create, start and resume, where
     * the list is built and the boxes are read. A granted permission stays for the rest of the
     * test.
     */
    private Preferences open(boolean camera, boolean granted) {
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_CAMERA, camera);
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ctl = Robolectric.buildActivity(Preferences.class).setup();
        return ctl.get();
    }

    /**
     * The root adapter also lists category headers such as Colours, so positions here match list
     * positions; String.valueOf turns a missing title into the text null.
     */
    private List<String> titles(Preferences a) {
        List<String> t = new ArrayList<>();
        ListAdapter ad = a.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < ad.getCount(); i++) t.add(String.valueOf(((Preference) ad.getItem(i)).getTitle()));
        return t;
    }

    /**
     * Idles the main looper after the click so dialogs and other posted work exist before the
     * caller checks them, then returns the preference at that row.
     */
    private Preference click(Preferences a, String title) {
        int i = titles(a).indexOf(title);
        a.getListView().performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
        return (Preference) a.getPreferenceScreen().getRootAdapter().getItem(i);
    }

    /**
     * Acts on whichever dialog opened last, so it must directly follow the click that opened the
     * wanted one.
     */
    private void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The scene lives on the application, so the filter read here is the one the just-resumed whip
     * screen set from the stored hue.
     */
    private ColorHueFilter whipScreenFilter() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return app.sceneController.scene.filters.get(0).filter;
    }

    // Top bar: settings button opens Preferences, apps button the maker's store page.
    @Test
    public void topBarOpensSettingsAndStore() {
        // Child 0 of the top bar is the settings button; WhipScreenTest places the apps button at
        // index 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.topBar.getChildAt(0).performClick();
        assertEquals(Preferences.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.appsButton.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Dorlavia", store.getDataString());
    }

    // Entries in order; transparent background only with a camera, consent only when required.
    @Test
    public void settingsListEntriesInOrder() {
        // Status 2 adds the consent row and open(true, ...) gives a camera, so all fifteen rows,
        // headers included, are expected.
        zzj.status = 2;
        assertEquals(Arrays.asList("Share", "Follow us", "Help", "Colours", "Whip colour", "Transparent background",
                "Background colour", "Miscellaneous", "Flash", "Vibration", "Sensitivity", "Reset settings",
                "Paid version (no ads)", "Privacy and consent", "About"), titles(open(true, false)));
        zzj.status = 1;
        // No camera and status 1 drop both optional rows: 15 - 2 = 13.
        List<String> t = titles(open(false, false));
        assertFalse(t.contains("Transparent background") || t.contains("Privacy and consent"));
        assertEquals(13, t.size());
    }

    // Share, follow us and paid version start their intents; about shows a dialog; back closes.
    @Test
    public void actionEntriesStartTheirIntents() {
        Preferences a = open(false, false);
        click(a, "Share");
        // getNextStartedActivity removes each intent from the queue as it reads it, so every click
        // is checked against its own intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(a, "Follow us");
        Intent follow = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://www.facebook.com/dorlavia", follow.getDataString());
        click(a, "Paid version (no ads)");
        assertEquals("market://details?id=com.dorlavia.whip", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, "About");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Help plays the video, whose end returns to the settings without a second Preferences.
    @Test
    public void helpVideoReturnsToSettings() {
        Preferences a = open(false, false);
        click(a, "Help");
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PHelpVideoActivity.class.getName(), intent.getComponent().getClassName());
        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, intent).setup().get();
        // Robolectric plays no video, so the completion listener is fired by hand.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        // Unlike the startup path in StartTest, whose intent names MainActivity, nothing is
        // started here, so the settings below it are shown again.
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    // The hue dialog's OK stores the hue that the whip screen's filter uses on resume.
    @Test
    public void hueDialogSetsWhipColour() {
        HuePreference hue = (HuePreference) click(open(false, false), "Whip colour");
        hue.hueBar.setProgress(270);
        ok();
        assertEquals("270", sp.getString("hue.color", null));
        // Eight ';'-separated fields; the checks below tie the first to hue and the third, 715, to
        // lumG 0.715.
        assertEquals("270;213;715;72;1;1;-1;1", sp.getString("hue.pref", null));
        ColorHueFilter f = whipScreenFilter();
        // Stored 270 is expected to reach the filter as 90, not as the raw progress.
        assertEquals(90f, f.hue, 0f);
        assertEquals(0.715f, f.lumG, 1e-6f);
    }

    // Broken hue values fall back to the defaults on the whip screen.
    @Test
    public void hueParseFallsBackToDefaults() {
        // commit() writes before the whip screen reads on resume; 'abc' is not a number and '1;2'
        // is far shorter than the eight-field form the dialog writes.
        sp.edit().putString("hue.color", "abc").putString("hue.pref", "1;2").commit();
        ColorHueFilter f = whipScreenFilter();
        // These are the same values WhipScreenTest sees on a first resume with nothing stored.
        assertEquals(0f, f.hue, 0f);
        assertEquals(0.072f, f.lumB, 1e-6f);
        assertEquals(1, f.nbPass);
        assertNull(f.xfermode);
    }

    // Without the camera permission the camera boxes show unchecked and ask for it.
    @Test
    public void cameraBoxesAskForPermission() {
        // Opens a fresh Preferences for each title, because the first click has already sent a
        // permission request.
        for (String title : new String[] {"Transparent background", "Flash"}) {
            Preferences a = open(true, false);
            assertFalse(a.backgroundCheckbox.isChecked() || a.flashCheckbox.isChecked());
            // The click leaves the box unchecked and requests CAMERA instead.
            assertFalse(((CheckBoxPreference) click(a, title)).isChecked());
            assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        }
    }

    // With the permission the flash box saves FLASH / OFF; the vibrator box stores its key.
    @Test
    public void flashAndVibratorSave() {
        Preferences a = open(true, true);
        assertTrue(a.flashCheckbox.isChecked());
        click(a, "Flash");
        // Passing FLASH as the default means an OFF result can only come from OFF having been
        // written.
        assertEquals(FlashMode.OFF, FlashModePrefs.getFlashMode(sp, FlashMode.FLASH));
        click(a, "Flash");
        assertEquals(FlashMode.FLASH.id, sp.getInt("flash.key", -1));
        click(a, "Vibration");
        // The default of true means a missing key would fail this check, so false must have been
        // stored.
        assertFalse(sp.getBoolean("vibrator", true));
    }

    // The flash box follows the stored mode; an unknown stored id is an error.
    @Test
    public void flashBoxFollowsStoredMode() {
        // Paired by index with shown: null means no flash box at all, TORCH shows unchecked like
        // OFF, and only FLASH checks it.
        FlashMode[] modes = {FlashMode.OFF, FlashMode.UNAVAILABLE, FlashMode.TORCH, FlashMode.FLASH};
        Boolean[] shown = {false, null, false, true};
        for (int i = 0; i < modes.length; i++) {
            FlashModePrefs.saveFlashMode(sp, modes[i]);
            // There is no camera feature here, yet the box exists for three of the modes, so its
            // presence follows the stored mode.
            CheckBoxPreference box = open(false, true).flashCheckbox;
            assertEquals(shown[i], box == null ? null : box.isChecked());
        }
        // 9 matches no FlashMode id, so reading it throws instead of returning the default.
        sp.edit().putInt("flash.key", 9).commit();
        assertThrows(IllegalStateException.class, () -> FlashModePrefs.getFlashMode(sp, FlashMode.FLASH));
    }

    // Background colour and sensitivity set here are what the whip screen applies on resume.
    @Test
    public void settingsApplyOnWhipResume() {
        Preferences a = open(true, true);
        // Turns the transparent background off so the colour picked next shows on the whip screen.
        click(a, "Transparent background");
        click(a, "Background colour");
        // The fourth colour in the list is expected to be red; idling lets the choice be saved
        // before the next click.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ShadowLooper.idleMainLooper();
        ((SensitivityPreference) click(a, "Sensitivity")).seekBar.setProgress(4);
        ok();
        assertEquals(Color.RED, sp.getInt("background.color", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.RED, ((ColorDrawable) main.loadingView.getBackground()).getColor());
        assertEquals(5, app.sceneController.sensitivity);
    }

    // Reset clears the settings but the help flag, and rebuilds the screen.
    @Test
    public void resetClearsAndRestarts() {
        // The help flag defaults to true, so storing false shows whether reset keeps it.
        sp.edit().putBoolean("show.help.on.startup", false).putInt("sensitivity", 5).putString("hue.color", "90").commit();
        Preferences a = open(false, false);
        click(a, "Reset settings");
        assertFalse(sp.contains("sensitivity") || sp.contains("hue.color"));
        assertFalse(sp.getBoolean("show.help.on.startup", true));
        // ctl now holds another Preferences instance, so the screen was rebuilt rather than
        // refreshed in place.
        assertNotSame(a, ctl.get());
    }
}
