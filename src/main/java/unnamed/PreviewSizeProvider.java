package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.core.impl.SurfaceConfig$ConfigType;

import java.util.Locale;

/**
 * The class to offer and cache the preview size to be used.
 *
 * <p> The size is taken from the largest display, bounded by {@link #MAX_PREVIEW_SIZE} and
 * adjusted by the display quirks.
 */
public final class PreviewSizeProvider  {

	public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
	public static final Size MIN_PREVIEW_SIZE = new Size(320, 240);

	public final DisplayManager displayManager;

	/**
	 * Caches the preview size once it has been computed.
	 */
	public volatile Size cachedSize = null;

	public final CroppingQuirks croppingQuirks = new CroppingQuirks(0);

	public final DisplaySizeQuirks displaySizeQuirks = new DisplaySizeQuirks();

	public PreviewSizeProvider(Context context) {
		displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

	}

	public static final Size FALLBACK_SIZE = new Size(640, 480);

	public static volatile PreviewSizeProvider sInstance;

	public static final Object LOCK = new Object();

	/**
	 * Double-checked lazy singleton. Only the first caller's context is used; later contexts are
	 * ignored.
	 */
	public static PreviewSizeProvider getInstance(Context context) {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					sInstance = new PreviewSizeProvider(context);
				}
			}
		}

		return sInstance;
	}

	/**
	 * Starts from the real size of the largest display. It then applies, in order: small-display
	 * replacement, landscape orientation, the area cap and the quirk's larger size. The quirk step
	 * runs last, so it can exceed MAX_PREVIEW_SIZE.
	 */
	public Size computePreviewSize() {
		Point point =new Point();
		getDisplay(false).getRealSize(point);
		Size size	= new Size(point.x, point.y);

		// If the display is smaller than the minimum, the quirk's size or the fallback size is used.
		if ((size.getWidth() * size.getHeight())
				< SizeUtil.getArea(MIN_PREVIEW_SIZE)) {
			// Below 320x240 by area (76800 pixels), a per-model size is used when the quirk is
			// present, with the model uppercased in Locale.US. Otherwise FALLBACK_SIZE is used.
			size = (SmallDisplaySizeQuirk) displaySizeQuirks.quirk != null
					? (Size) SmallDisplaySizeQuirk.a.get(Build.MODEL.toUpperCase(Locale.US)) : null;
			if (size == null) {
				size = FALLBACK_SIZE;
			}
		}

		// Ensures width is bigger than height.
		if (size.getHeight() > size.getWidth()) {
			size = new Size(size.getHeight(), size.getWidth());
		}
		// Uses MAX_PREVIEW_SIZE as upper bound of preview size.
		if ((size.getWidth() * size.getHeight())
				> (MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight())) {
			// The cap compares area only. For example, 2560x1440 becomes exactly 1920x1080
			// whatever its aspect ratio.
			size = MAX_PREVIEW_SIZE;
		}
		// The quirk's verified size replaces the size when it is larger.
		if (croppingQuirks.quirk != null) {
			Size quirkSize =ExtraCroppingQuirk.b(SurfaceConfig$ConfigType.PRIV);
			if (quirkSize != null && (quirkSize.getWidth() * quirkSize.getHeight()) > (size.getWidth() * size.getHeight())) {
				size = quirkSize;
			}
		}

		return size;
	}

	public static Display findLargestDisplay( Display[] displays,
			 boolean requireAttachedToViewFinder) {
		Display largestDisplay = null;
		int largestArea = -1;
		for (Display display : displays) {
			// When required, displays in state 1 (Display.STATE_OFF) are skipped. The largest area
			// wins, and a tie keeps the earlier display.
			if (!(requireAttachedToViewFinder && display.getState() == 1 )) {
				Point point = new Point();
				display.getRealSize(point);
				int displayArea = point.x * point.y;
				if (displayArea > largestArea) {
					largestDisplay = display;
					largestArea = displayArea;
				}
			}
		}
		return largestDisplay;
	}

	public Display getDisplay(
			boolean requireAttachedToViewFinder) {
		Display[] displays = displayManager.getDisplays();
		// A single display is returned without checking its state.
		if (displays.length == 1) {
			return displays[0];
		}

		Display display = findLargestDisplay(displays, requireAttachedToViewFinder);
		if (display == null && requireAttachedToViewFinder) {
			display = findLargestDisplay(displays, false);
		}
		if (display == null) {
			throw new IllegalArgumentException("No display can be found from the input display manager!");
		}
		return display;
	}


	/**
	 * The first calls may each compute the size, and the last write wins. This method never clears
	 * the cache.
	 */
	public Size getPreviewSize() {
		if (cachedSize != null) {
			return cachedSize;
		}

		cachedSize = computePreviewSize();
		return cachedSize;
	}

}
