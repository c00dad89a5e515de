/*
 * Holds the value ranges and current settings for a hue-based colour picker as public mutable
 * fields. Static initial* fields supply default starting values, and both constructors read them
 * at construction time. The no-arg constructor copies all of them, while withHue replaces only the
 * hue. Both constructors set the same fixed bounds and start in HUE mode.
 */
package com.dorlavia.android.util.widget.colorpicker;

import unnamed.ColorModes;

public final class ColorPickerHueConfiguration {

    /**
     * Both constructors set HUE; nothing in this class picks ALL or HUE_BRIGHTNESS.
     */
    public static enum ModeIhm {
        ALL,
        HUE,
        HUE_BRIGHTNESS
    }

    /**
     * These defaults are static and writable, so a change affects only configurations built
     * afterwards, never existing ones.
     */
    public static int initialHue = 0xB4;
    public static int initialSaturation = 0xD5;
    public static int initialBrightness = 0x2CB;
    public static int initialStep = 0x48;
    public static int initialMinValue = 1;
    public static int initialMaxValue = 1;
    /**
     * The -1 default equals noSelection, so a new configuration starts with nothing selected.
     */
    public static int initialSelection = -1;
    public static int initialMode = 1;
    public ColorPickerHueConfiguration.ModeIhm mode;
    public int minHue;
    public int maxHue;
    public int minSaturation;
    public int maxSaturation;
    public int minBrightness;
    public int maxBrightness;
    public int minRed;
    public int maxRed;
    public int minGreen;
    public int maxGreen;
    public int minBlue;
    public int maxBlue;
    public int modeCount;
    public int minStep;
    public int maxStep;
    public int hue;
    public int saturation;
    public int brightness;
    public int step;
    public int minValue;
    public int maxValue;
    public int selection;
    public int noSelection;
    public int initMode;
    public int minAlpha;

    /**
     * Passes the current static defaults for every argument except hue; for example, withHue(90)
     * matches a no-arg instance except that hue is 90.
     */
    public static ColorPickerHueConfiguration withHue(int hue) {
        return new ColorPickerHueConfiguration(hue, initialSaturation, initialBrightness, initialStep, initialMinValue, initialMaxValue, initialSelection, initialMode);
    }

    /**
     * The fixed bounds here duplicate those in the public constructor, so a change to one must be
     * copied to the other.
     */
    private ColorPickerHueConfiguration(int hue, int saturation, int brightness, int step, int minValue, int maxValue, int selection, int initMode) {
        this.mode = ColorPickerHueConfiguration.ModeIhm.HUE;
        this.minHue = 0;
        this.maxHue = 360;
        this.minAlpha = 0;
        this.minSaturation = 0;
        this.maxSaturation = 1000;
        this.minBrightness = 0;
        this.maxBrightness = 1000;
        this.minRed = 0;
        this.maxRed = 1000;
        this.minGreen = 0;
        this.maxGreen = 20;
        this.minBlue = 0;
        this.maxBlue = 255;
        this.noSelection = -1;
        // Counted from ColorModes when each instance is built.
        this.modeCount = ColorModes.values.length;
        this.minStep = 1;
        this.maxStep = 5;
        // Incoming values are stored unchecked, so a hue of 400 is kept even though maxHue is 360.
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.step = step;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.selection = selection;
        this.initMode = initMode;
    }
    
    public ColorPickerHueConfiguration() {
        this.mode = ColorPickerHueConfiguration.ModeIhm.HUE;
        this.minHue = 0;
        this.maxHue = 360;
        this.minAlpha = 0;
        this.minSaturation = 0;
        this.maxSaturation = 1000;
        this.minBrightness = 0;
        this.maxBrightness = 1000;
        this.minRed = 0;
        this.maxRed = 1000;
        this.minGreen = 0;
        this.maxGreen = 20;
        this.minBlue = 0;
        this.maxBlue = 255;
        this.noSelection = -1;
        this.modeCount = ColorModes.values.length;
        this.minStep = 1;
        this.maxStep = 5;
        this.hue = initialHue;
        this.saturation = initialSaturation;
        this.brightness = initialBrightness;
        this.step = initialStep;
        this.minValue = initialMinValue;
        this.maxValue = initialMaxValue;
        this.selection = initialSelection;
        this.initMode = initialMode;
    }
}
