/*
 * Shows one media item full screen, chosen by the "type" and "uri" extras of the launching Intent.
 * With "image" the ImageView loads the uri; with "video" the image is hidden and the VideoView
 * plays it with on-screen controls and looping.
 */
package com.galbevia.pansare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class MediaView extends AppCompatActivity {



    public String type,uri;
    public ImageView imageView;
    public VideoView videoView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //=================Full screen without title======================
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView, and the fullscreen flag
        // hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_view);
        Intent it=getIntent();
        type=it.getStringExtra("type");
        uri=it.getStringExtra("uri");
        imageView=findViewById(R.id.image);
        videoView = findViewById(R.id.videoView);

        // The "type" extra must be present, since equals is called on it directly; values other
        // than image or video leave both views as laid out.
        if(type.equals("image")){
             imageView.setVisibility(View.VISIBLE);
            // Any exception from parsing or loading is caught and ignored, leaving the image
            // empty.
            try {
                imageView.setImageURI(android.net.Uri.parse(uri));
            }catch (Exception e){}

        }
        if(type.equals("video")){
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            Uri videoUri = Uri.parse(uri);
            videoView.setVideoURI(videoUri);
            videoView.start();

            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            // Looping is enabled through LoopingListener only once the player is prepared.
            videoView.setOnPreparedListener(new LoopingListener());
        }
    }


}
