/*
 * Robolectric tests for the export ContentProvider, PackageReceiver, ConsentChecker and
 * ClickAction. The receiver writes removal times into files/uninstall through UninstallStore, and
 * the provider serves that same file, so one test checks both end to end. Another test checks the
 * provider alone by writing the file directly. The consent tests change the status through zzj and
 * the default SharedPreferences, and the @After method sets the status back to 1 so each test
 * starts alike.
 */
package com.dorlavia.android.util.export;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.consent.ConsentChecker;
import com.dorlavia.android.util.consent.IAB$Purpose;
import com.google.android.gms.internal.consent_sdk.zzj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ClickAction;
import unnamed.RatingPrompt;
import unnamed.UninstallStore;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * The authority matches the one provider() registers under.
     */
    private static final Uri UNINSTALL = Uri.parse("content://com.dorlavia.whip.free.export/uninstall");
    private final Context context = RuntimeEnvironment.getApplication();
    private final File file = new File(context.getFilesDir(), "uninstall");

    @After
    public void resetConsent() {
        zzj.setConsentStatus(1);
    }

    private static ContentProvider provider() {
        // create with an authority registers the provider under that name, as the manifest would.
        return Robolectric.buildContentProvider(ContentProvider.class).create("com.dorlavia.whip.free.export").get();
    }

    private static byte[] read(ParcelFileDescriptor descriptor) throws IOException {
        // Reads through the descriptor's raw FileDescriptor, so the test sees exactly what the
        // provider opened.
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            return in.readAllBytes();
        }
    }

    private static Intent removed(String action, String packageName) {
        return new Intent(action, Uri.parse("package:" + packageName));
    }

    // A removed com.dorlavia package is recorded with its time and served by the provider.
    @Test
    public void removedPackageIsRecordedAndServed() throws Exception {
        // The recorded time must fall between the clock readings taken before and after the call.
        long before = System.currentTimeMillis();
        new PackageReceiver().onReceive(context, removed(Intent.ACTION_PACKAGE_REMOVED, "com.dorlavia.other"));
        long time = Long.parseLong(UninstallStore.load(context).getProperty("com.dorlavia.other"));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // The provider's bytes must equal the file's bytes, tying what the receiver wrote to what
        // is served.
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(provider().openFile(UNINSTALL, "r")));
    }

    // The provider serves files/uninstall read-only, throws when it is missing, and does nothing else.
    @Test
    public void providerServesOnlyTheUninstallFile() throws Exception {
        ContentProvider provider = provider();
        try {
            // No file exists yet, so openFile must throw FileNotFoundException.
            provider.openFile(UNINSTALL, "r");
            fail();
        } catch (FileNotFoundException expected) {
        }
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // A URI with another authority whose path ends in uninstall, requested as rw, still opens
        // the same file, but read-only.
        ParcelFileDescriptor descriptor = provider.openFile(Uri.parse("content://x/other/uninstall"), "rw");
        try (FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
            // fail() sits inside the try, and its AssertionError is not an IOException, so a
            // successful write fails the test.
            out.write(9);
            fail();
        } catch (IOException expected) {
        }
        // The contents are unchanged after the refused write.
        assertArrayEquals(new byte[] {1, 2, 3}, read(provider.openFile(UNINSTALL, "r")));
        // A path not ending in uninstall gives null instead of throwing.
        assertNull(provider.openFile(Uri.parse("content://com.dorlavia.whip.free.export/other"), "r"));
        // Every other provider operation does nothing and returns null or 0.
        assertNull(provider.query(UNINSTALL, null, null, null, null));
        assertNull(provider.insert(UNINSTALL, null));
        assertEquals(0, provider.update(UNINSTALL, null, null, null));
        assertEquals(0, provider.delete(UNINSTALL, null, null));
        assertNull(provider.getType(UNINSTALL));
    }

    // Other packages, other actions and missing data change nothing.
    @Test
    public void receiverIgnoresOtherBroadcasts() throws Exception {
        PackageReceiver receiver = new PackageReceiver();
        // Right action, but a package outside the recorded prefix.
        receiver.onReceive(context, removed(Intent.ACTION_PACKAGE_REMOVED, "org.example.other"));
        // Right package, but an added rather than removed action.
        receiver.onReceive(context, removed(Intent.ACTION_PACKAGE_ADDED, "com.dorlavia.other"));
        // Sent through the platform's broadcast path and the idled looper, so a registered
        // receiver gets an intent with no package Uri at all.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
        ShadowLooper.idleMainLooper();
        // None of the three broadcasts may create the file.
        assertFalse(file.exists());
    }

    // Consent is supported for REQUIRED and OBTAINED only.
    @Test
    public void consentSupportedForRequiredAndObtained() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Indexed by status: 0 and 1 are unsupported, 2 and 3 are supported.
        boolean[] expected = {false, false, true, true};
        for (int status = 0; status < 4; status++) {
            zzj.setConsentStatus(status);
            assertEquals("status " + status, expected[status], ConsentChecker.INSTANCE.isSupported(activity));
        }
    }

    // A purpose's consent is the '1' at its number in IABTCF_PurposeConsents.
    @Test
    public void purposeConsentReadsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ConsentChecker checker = ConsentChecker.INSTANCE;
        // Nothing is stored under IABTCF_PurposeConsents yet, so even purpose 1 reads as no
        // consent.
        assertFalse(checker.hasPurposeConsent(activity, IAB$Purpose.STORE_AND_ACCESS_INFORMATION_ON_DEVICE));
        // commit() writes synchronously, so the reads below see the value. In "1101", purpose n is
        // character n: 2 is '1', 3 is '0', 4 is '1', and 5 lies past the end, which reads as no
        // consent.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IABTCF_PurposeConsents", "1101").commit();
        assertTrue(checker.hasPurposeConsent(activity, IAB$Purpose.SELECT_BASIC_ADS));
        assertFalse(checker.hasPurposeConsent(activity, IAB$Purpose.CREATE_PERSONALISED_ADS_PROFILE));
        assertTrue(checker.hasPurposeConsent(activity, IAB$Purpose.SELECT_PERSONALISED_ADS));
        assertFalse(checker.hasPurposeConsent(activity, IAB$Purpose.CREATE_PERSONALISED_CONTENT_PROFILE));
    }

    // Kind 0 starts its intent; kind 1 opens the app's store page, opts out of rating and tells the listener.
    @Test
    public void clickActionStartsIntentOrRates() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org"));
        // The Intent constructor makes kind 0; the very same object must be the one started.
        new ClickAction(activity, intent).onClick(null, 0);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());

        AtomicBoolean rated = new AtomicBoolean();
        // The RatingPrompt constructor makes kind 1; the lambda records that the listener ran.
        new ClickAction(new RatingPrompt(activity, () -> rated.set(true)), activity).onClick(null, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorlavia.whip.free", store.getDataString());
        // The preference file and key the rating opt-out is stored under.
        assertTrue(activity.getSharedPreferences("RatingService", 0).getBoolean("RATING_OPT_OUT", false));
        assertTrue(rated.get());
    }
}
