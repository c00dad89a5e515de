/*
 * Produces a recoloured copy of a bitmap. A new ARGB_8888 bitmap of the same size is drawn on with
 * a paint that carries the filter's colour filter and transfer mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a skin bitmap through a ColorHueFilter: its colour matrix and transfer mode, nbPass times.
 */
public final class HueFilterEffect {
    public final ColorHueFilter filter;

    public HueFilterEffect(ColorHueFilter filter) {
        this.filter = filter;
    }

    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(filter.createColorFilter());
        paint.setXfermode(filter.xfermode);
        // Each pass blends the source over what the earlier passes drew, so the transfer mode's
        // effect builds up; with nbPass 0 nothing is drawn onto the new bitmap.
        for (int i = 0; i < filter.nbPass; i++) {
            canvas.drawBitmap(source, 0, 0, paint);
        }
        return result;
    }
}
