/*
 * Plays a bundled raw video full screen, with standard playback controls.
 */
package com.telbenix.wifidemo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telbenix.wifidemo.R;

/**
 * Plays the app's video from res/raw.
 */
public class VideoActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // The android.resource URI is built from the package name and the raw resource's integer
        // id; VideoView begins playing once that source is prepared.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        videoView.start();
    }
}
