/*
 * Plain holder of the hue dialog's defaults plus a mode count and pass limits; HuePreference falls
 * back on these fields when stored ones are missing.
 */
package unnamed;

/**
 * Defaults of the hue dialog. hue to nbPass are the fields of "hue.pref", in that order.
 */
public final class HueSettings {
	public int modeCount;
	public int minPass;
	public int maxPass;
	public int hue;
	public int lumR;
	public int lumG;
	public int lumB;
	public int contrast;
	public int brightness;
	public int xfermode;
	public int nbPass;
}
