/*
 * While the analyzer is attached, wraps the output image with fresh frame info and a clipped crop
 * rectangle and hands a preview update to the UI thread. It then closes the image and calls the
 * completer's a. When the analyzer is detached it calls b with an OperationCanceledException
 * instead and touches no image.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.core.os.OperationCanceledException;

public final class ImageAnalysisTask implements Runnable {

	public final ImageAnalyzer analyzer;
	public final CameraImage imageProxy;
	public final Matrix transform;
	public final CameraImage outputProxy;
	public final Rect cropRect;
	public final AnalysisCallback viewHolder;
	public final androidx.concurrent.futures.b completer;

	public ImageAnalysisTask(ImageAnalyzer analyzer, CameraImage imageProxy, Matrix transform,
			CameraImage outputProxy, Rect cropRect, AnalysisCallback viewHolder,
			androidx.concurrent.futures.b completer) {
		this.analyzer = analyzer;
		this.imageProxy = imageProxy;
		this.transform = transform;
		this.outputProxy = outputProxy;
		this.cropRect = cropRect;
		this.viewHolder = viewHolder;
		this.completer = completer;
	}

	@Override
	public final void run() {
		ImageAnalyzer analyzer = this.analyzer;
		CameraImage imageProxy = this.imageProxy;
		Matrix transform = this.transform;
		CameraImage outputProxy = this.outputProxy;
		Rect cropRect = this.cropRect;
		AnalysisCallback viewHolder = this.viewHolder;
		androidx.concurrent.futures.b completer = this.completer;
		if (analyzer.attached) {
			// The rotation recorded is 0 when outputRotationEnabled is set, otherwise the
			// analyzer's relativeRotation.
			FrameInfo imageInfo = new FrameInfo(
					imageProxy.getImageInfo()
							.getTags(),
					imageProxy.getImageInfo()
							.getTimestamp(),analyzer.outputRotationEnabled ? 0 : analyzer.relativeRotation,transform
					);
			SettableImage isAttachedProxy = new SettableImage(
					outputProxy, null,
					imageInfo
					);
			// An empty cropRect leaves the wrapped image's own crop untouched.
			if (cropRect.isEmpty()) {

			} else {

				Rect rectOnCrop = new Rect(cropRect);

				// Example: on a 640x480 image, a crop of (-10,-10,100,100) becomes (0,0,100,100),
				// while one of (700,0,800,100) has no overlap and becomes empty.
				if (!rectOnCrop.intersect(0, 0, isAttachedProxy.width,
						isAttachedProxy.height)) {
					rectOnCrop.setEmpty();
				}

				synchronized (isAttachedProxy.lock) {
					isAttachedProxy.cropRect = rectOnCrop;
				}
			}
			
			// The holder's view must be a CameraPreviewView whose context is an Activity, or the
			// casts below throw.
			CameraPreviewView previewView = (CameraPreviewView) ((PreviewHolder) viewHolder.holder).view;
			
			if ("mono".equals(previewView.getColorEffect())) {
				// In mono mode the bitmap is built here, before close releases the image.
				Bitmap bitmap = CameraUtil.toBitmap(isAttachedProxy);
				((Activity) previewView.getContext())
						.runOnUiThread(
								new BitmapUpdate(previewView, bitmap, 2, false)
								);
			} else {
				((Activity) previewView.getContext())
						.runOnUiThread(new PreviewTask(
								previewView,
								4
								)

				);
			}
			isAttachedProxy.close();
			completer.a(null);
		} else {
			completer.b(
					new OperationCanceledException("ImageAnalysis is detached")
			);
		}
	}
}
