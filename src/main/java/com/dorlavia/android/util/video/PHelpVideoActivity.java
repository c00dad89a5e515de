/*
 * Builds its view tree in code: a black root centres a bordered frame that holds a VideoView sized
 * from the intent extras and the screen. Playback starts at once, and the completion listener
 * hands control to onVideoCompleted, which picks the next screen from two class extras.
 */
package com.dorlavia.android.util.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import unnamed.Dimensions;

/**
 * Plays the raw video RESOURCE_ID inside a frame drawn with VIDEO_BORDER, no larger than
 * VIDEO_WIDTH_MAX x VIDEO_HEIGHT_MAX pixels. When the video ends it starts ACTIVITY_TO_START_CLASS
 * and finishes; when that class is ACTIVITY_CALLER it only finishes, back to the caller.
 */
public class PHelpVideoActivity extends Activity {

    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final int resourceId = intent.getIntExtra("RESOURCE_ID", 0);
        final int border = intent.getIntExtra("VIDEO_BORDER", 0);
        final int maxWidth = intent.getIntExtra("VIDEO_WIDTH_MAX", 0);
        final int maxHeight = intent.getIntExtra("VIDEO_HEIGHT_MAX", 0);

        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        final FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundResource(border);
        final int padding = Dimensions.dp(4);
        frame.setPadding(padding, padding, padding, padding);

        // The video keeps the aspect of the max size and fits the screen inside its border.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = Math.min(maxWidth, metrics.widthPixels - 2 * padding);
        // Height follows the max size's aspect, e.g. max 640x360 on a 1080-pixel-wide screen with
        // 12 px padding: width = min(640, 1056) = 640 and height = 640 * 360 / 640 = 360; if that
        // is taller than the screen allows, height is clamped and width rescaled by the same
        // ratio. Both max extras must be nonzero, since the ratio divides by them.
        int height = width * maxHeight / maxWidth;
        if (height > metrics.heightPixels - 2 * padding) {
            height = metrics.heightPixels - 2 * padding;
            width = height * maxWidth / maxHeight;
        }

        videoView = new VideoView(this);
        videoView.setOnCompletionListener(mp -> onVideoCompleted());
        // The android.resource URI built from the package name and the numeric id plays the raw
        // resource packaged with the app.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + resourceId));
        frame.addView(videoView, new FrameLayout.LayoutParams(width, height));
        root.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        videoView.start();
    }

    public void onVideoCompleted() {
        final Class next = (Class) getIntent().getSerializableExtra("ACTIVITY_TO_START_CLASS");
        final Class caller = (Class) getIntent().getSerializableExtra("ACTIVITY_CALLER");
        // Classes are compared by reference, so when both extras are absent (both null) the
        // activity just finishes.
        if (next != caller)
            startActivity(new Intent(this, next));
        finish();
    }
}
