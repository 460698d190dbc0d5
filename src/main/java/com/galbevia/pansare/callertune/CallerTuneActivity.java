/*
 * Shows a caller tune screen that follows the signed-in user's chosen tune in the realtime
 * database and fills a song list fetched over HTTP on a background thread. onCreate builds the
 * binding and registers the database listener under profiles/<uid>/opentune. It then gives the
 * adapter the shared songTitles list and starts SongListFetcher. The fetcher posts each title, the
 * dialog show and the dismiss to uiHandler, so the list and views change only on the main thread.
 * Tapping the current tune's preview or a list row opens TuneOptionsSheet with the title under the
 * key "tittle". The listener is removed on back or destroy.
 */
package com.galbevia.pansare.callertune;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

import databinding.ActivityCallerTuneBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import tunes.Tune;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the adapter's listener, so row taps arrive in onSongClick.
 */
public class CallerTuneActivity extends AppCompatActivity implements View.OnClickListener, SongAdapter.SongAdapterListener {
    public ActivityCallerTuneBinding binding;
    public DatabaseReference profilesRef;
    public String userId;
    /**
     * Kept in a field so the same instance can be removed from the same path it was added to.
     */
    public ValueEventListener tuneListener;
    /**
     * Created and shown by the fetcher's first post, and dismissed by its last.
     */
    public ProgressDialog progressDialog;
    public SongAdapter songAdapter;
    /**
     * One list instance, filled by the fetcher and handed to the adapter.
     */
    public ArrayList<String> songTitles;


    /**
     * Creating uiHandler in the constructor binds it to the thread that builds the activity, the
     * main thread, so posts from the fetcher run there.
     */
    public CallerTuneActivity() {
        uiHandler = new Handler();
    }


    public Handler uiHandler;

    /**
     * Downloads the song list JSON, reads its "songs" array of objects with a "tittle" string, and
     * posts each title to songTitles.
     */
    public final class SongListFetcher extends Thread {
        /**
         * Collects the response body; readLine strips line endings, so lines are joined without
         * breaks.
         */
        public String jsonText = "";

        public void run() {
            // The show is queued on the same handler before any title or the final dismiss, and
            // posts to one handler run in order, so the dialog is shown before it is dismissed.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(CallerTuneActivity.this);
                    progressDialog.setMessage("Fetching Songs");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });

            // Network and JSON failures are printed and swallowed; titles already posted stay in
            // the list, and the final post still dismisses the dialog and refreshes the adapter.
            try {
                URL url = new URL("https://tunes.example/privacy_policy/songlist.json");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonText += line;
                }
                // An empty body skips parsing and leaves the list empty.
                if (!jsonText.isEmpty()) {
                    // For {"songs":[{"tittle":"a.mp3"},{"tittle":"b.mp3"}]} two posts add a.mp3
                    // then b.mp3.
                    JSONArray array = new JSONObject(jsonText).getJSONArray("songs");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // A missing "tittle" key throws JSONException, ending the loop; later
                        // items are skipped.
                        String title = object.getString("tittle");
                        // songTitles is shared with the adapter, so adding here fills the list
                        // shown once the adapter is refreshed.
                        // The add runs on the main thread, where the adapter reads the list.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                songTitles.add(title);
                            }
                        });
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Queued after every title post, so notifyDataSetChanged runs once the full list is in
            // place.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked so a dialog that is no longer showing is not dismissed again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    songAdapter.notifyDataSetChanged();


                }
            });
        }
    }


    @Override
    public void onSongClick(int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("tittle", songAdapter.titles.get(pos));
        TuneOptionsSheet modalBottomSheet = new TuneOptionsSheet();
        modalBottomSheet.setArguments(bundle);
        modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the realtime listener added in onCreate at once; onDestroy removes it as well
        // when the screen closes any other way.
        if (tuneListener != null) {
            profilesRef.child(userId).child("opentune").removeEventListener(tuneListener);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen closed other than by back, or recreated, removes the realtime listener too.
        if (tuneListener != null) {
            profilesRef.child(userId).child("opentune").removeEventListener(tuneListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // Looks up a view the layout must contain and fails the way a generated view binding does when it is absent
    private static View requireView(View root, int id) {
        // Searches the subtree under root for the id.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The resource name makes the missing view identifiable in the exception message.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots, screen recording and recent-apps
        // previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View rootView = getLayoutInflater().inflate(R.layout.activity_caller_tune, null, false);
        // Each id is checked even when its view is not kept, so a layout lacking any of them fails
        // here with its name rather than later.
        requireView(rootView, R.id.ButtonTestPlayPause);
        requireView(rootView, R.id.SeekBarTestPlay);
        requireView(rootView, R.id.constraintLayout2);
        requireView(rootView, R.id.functional_layout);
        requireView(rootView, R.id.layout_header);
        ImageView preview = (ImageView) requireView(rootView, R.id.preview);
        requireView(rootView, R.id.rv);
        TextView songName = (TextView) requireView(rootView, R.id.songname);
        requireView(rootView, R.id.textView21);
        requireView(rootView, R.id.textView28);
        requireView(rootView, R.id.time);
        TextView title = (TextView) requireView(rootView, R.id.tittle);
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = new ActivityCallerTuneBinding((ConstraintLayout) rootView, preview, songName, title);
        setContentView(rootView);

        // The signed-in user's uid selects the profile node read and later unregistered.
        userId = FirebaseAuth.getInstance().getUid();
        profilesRef = FirebaseDatabase.getInstance().getReference().child("profiles");
        // Renders "open" in the default colour followed by "tune" in red.
        binding.tittle.setText(Html.fromHtml("open" + "<font color='#FF0000'>tune</font>"));
        RecyclerView songRecyclerView = findViewById(R.id.rv);

        // Created before the adapter and the fetcher, which both use this same list.
        songTitles = new ArrayList<>();

        // Called once with the current value and again on every change under the user's opentune
        // node.
        tuneListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot _snapshot) {
                // A missing node gives a null value, so nothing is shown until a tune is set.
                if (_snapshot.getValue() != null) {

                    final Tune tune = _snapshot.getValue(Tune.class);
                    // For "ring.mp3" the label shows "ring"; replace removes every ".mp3"
                    // occurrence, not only a suffix.
                    binding.songname.setText(tune.getTittle().replace(".mp3", ""));

                    // The listener is replaced on each change, so a preview tap opens the sheet
                    // for the latest tune.
                    binding.preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tittle", tune.getTittle());
                            TuneOptionsSheet modalBottomSheet = new TuneOptionsSheet();
                            modalBottomSheet.setArguments(bundle);
                            modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError _firebaseError) {
            }
        };

        // The same instance and path are used by onBackPressed and onDestroy to remove it.
        profilesRef.child(userId).child("opentune").addValueEventListener(tuneListener);

        // This activity is passed twice, and it implements SongAdapterListener, whose onSongClick
        // opens the options sheet.
        songRecyclerView.setAdapter(songAdapter = new SongAdapter(this, this, songTitles));

        // Started after the adapter is set, so the fetcher's final post finds songAdapter
        // assigned.
        new SongListFetcher().start();

    }

}
