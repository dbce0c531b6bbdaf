/*
 * Opens ExoPlayerActivity for a slide whose id is "video", compared without case, and passes the
 * slide's name as the "video_uri" extra. A tap on any other slide does nothing.
 */
package app.ui;

import android.content.Intent;

import com.alrovia.alrovia.Activity.ExoPlayerActivity;

import app.cart.model.ContactItem;

/**
 * Slider video link - open ExoPlayer.
 */
public class VideoSliderClickListener implements android.view.View.OnClickListener {
    public final SliderAdapter adapter;
    public final ContactItem slide;

    public VideoSliderClickListener(SliderAdapter adapter, ContactItem slide) {
        this.adapter = adapter;
        this.slide = slide;
    }

    @Override
    public void onClick(android.view.View v) {
        // slide.id must not be null, since equalsIgnoreCase is called on it.
        if (slide.id.equalsIgnoreCase("video")) {
            Intent intent = new Intent(adapter.context, ExoPlayerActivity.class);
            intent.putExtra("video_uri", slide.name);
            adapter.context.startActivity(intent);
        }
    }
}
