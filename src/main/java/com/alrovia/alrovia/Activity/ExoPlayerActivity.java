/*
 * Plays one video from a URI string using the framework VideoView with a MediaController, and
 * stops early when the string is missing. onCreate wires the controls and starts playback at once,
 * and onPause pauses it when the screen leaves the foreground.
 */
package com.alrovia.alrovia.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovia.alrovia.R;

/**
 * Full-screen player for a home slider video, opened with the "video_uri" extra. The framework's
 * VideoView plays it with the standard media controls.
 */
public class ExoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public VideoView videoView;
    public ImageView backButton;
    public String videoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        videoView = findViewById(R.id.videoView);

        videoUri = getIntent().getStringExtra("video_uri");
        // A missing or empty extra ends the screen with a toast. The return stops setup, so no
        // player is configured or started.
        if (videoUri == null || videoUri.isEmpty()) {
            Toast.makeText(ExoPlayerActivity.this, "Video not available!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        MediaController mediaController = new MediaController(ExoPlayerActivity.this);
        // Anchoring to the video view places the controls over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Uri.parse does not validate the string, so a malformed or unreachable address shows up
        // only when VideoView tries to play it.
        videoView.setVideoURI(Uri.parse(videoUri));
        videoView.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when another screen comes to the front, so sound does not keep playing
        // behind it.
        videoView.pause();
    }
}
