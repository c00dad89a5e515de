/*
 * Holds blend and color settings and turns the color ones into a ColorMatrixColorFilter.
 * createColorFilter first scales each RGB channel by contrast and adds brightness. Then, unless
 * the clamped hue is zero, it rotates the colors using lumR, lumG and lumB as weights. toString
 * reports every setting.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class ColorHueFilter {

	/**
	 * Sixteen Porter-Duff modes in a fixed order, so an index from 0 to 15 picks one; any other
	 * index is out of bounds.
	 */
	public final static PorterDuff.Mode[] MODES =   new PorterDuff.Mode[16];

	static {
		MODES[0] = PorterDuff.Mode.CLEAR;
		MODES[1] = PorterDuff.Mode.SRC;
		MODES[2] = PorterDuff.Mode.DST;
		MODES[3] = PorterDuff.Mode.SRC_OVER;
		MODES[4] = PorterDuff.Mode.DST_OVER;
		MODES[5] = PorterDuff.Mode.SRC_IN;
		MODES[6] = PorterDuff.Mode.DST_IN;
		MODES[7] = PorterDuff.Mode.SRC_OUT;
		MODES[8] = PorterDuff.Mode.DST_OUT;
		MODES[9] = PorterDuff.Mode.SRC_ATOP;
		MODES[10] = PorterDuff.Mode.DST_ATOP;
		MODES[11] = PorterDuff.Mode.XOR;
		MODES[12] = PorterDuff.Mode.DARKEN;
		MODES[13] = PorterDuff.Mode.LIGHTEN;
		MODES[14] = PorterDuff.Mode.MULTIPLY;
		MODES[15] = PorterDuff.Mode.SCREEN;
	}

	/**
	 * createColorFilter reads neither this nor xfermode; both are carried with the settings and
	 * printed by toString.
	 */
	public int nbPass = 1;
	 
	public PorterDuffXfermode xfermode;
	
	public float hue;
	
	public float lumR;
	
	public float lumG;
	
	public float lumB;

	public float contrast;
	
	public float brightness;

	public ColorMatrixColorFilter createColorFilter() {
		ColorMatrix colorMatrix = new ColorMatrix(
				new float[] {
						contrast, 0, 0, 0, brightness, 
						0, contrast, 0, 0, brightness, 
						0, 0, contrast, 0, brightness, 
						0, 0, 0, 1f, 0 
						}
				);
		ColorMatrix hueColorMatrix = new ColorMatrix();

		// hue clamped to [-180, 180] degrees, converted to radians
		float hueRad = Math.min(180f, Math.max(-180f, hue)) / 180f * (float) Math.PI;
		// A hue of zero leaves colorMatrix with contrast and brightness only. Example: hue 270
		// clamps to 180 and gives pi radians, so cosHue is -1 and sinHue is about 0.
		if (hueRad != 0) {
			float cosHue = (float) Math.cos(hueRad);
			float sinHue = (float) Math.sin(hueRad);
			
			// rotation of the colors around the luminance axis
			float m00 = lumR + cosHue * (1f - lumR) + sinHue * (-lumR);
			float m01 = lumG + cosHue * (-lumG) + sinHue * (-lumG);
			float m02 = lumB + cosHue * (-lumB) + sinHue * (1f - lumB);
			float m10 = lumR + cosHue * (-lumR) + sinHue * (0.143f);
			float m11 = lumG + cosHue * (1f - lumG) + sinHue * (0.140f);
			float m12 = lumB + cosHue * (-lumB) + sinHue * (-0.283f);
			float m20 = lumR + cosHue * (-lumR) + sinHue * (-(1f - lumR));
			float m21 = lumG + cosHue * (-lumG) + sinHue * (lumG);
			float m22 = lumB + cosHue * (1f - lumB) + sinHue * (lumB);

			hueColorMatrix.set(new float[] {
				m00,  m01,  m02, 0, 0,
				m10,  m11,  m12, 0, 0,
				m20,  m21,  m22, 0, 0,
				0,    0,    0, 1f, 0,
				0,    0,    0, 0, 1f 
			});
			
			// postConcat applies the hue rotation after the contrast and brightness step, so
			// brightness is added before the colors rotate.
			colorMatrix.postConcat(hueColorMatrix);
		}

		return new ColorMatrixColorFilter(colorMatrix);
	}

	@Override
	public final String toString() {
		return "ColorHue{" + "hue=" + hue + ", lumR=" + lumR + ", lumG=" + lumG + ", lumB=" + lumB + ", contrast=" + contrast + ", brightness=" + brightness + ", nbPass=" + nbPass + ", mode=" + xfermode + '}';
	}

	 
}
