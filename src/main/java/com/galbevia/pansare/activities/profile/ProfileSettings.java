/*
 * Shows the profile settings screen: it inflates the layout, checks that twelve views are present,
 * binds three of them and wires their clicks. The close view ends the activity, the privacy row
 * opens the privacy policy page in a viewer, and the invite row shares a download invitation
 * through the system share sheet. If any checked view is missing, creation stops with an exception
 * naming that view's resource id.
 */
package com.galbevia.pansare.activities.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityProfileSettingsBinding;

import androidx.viewbinding.ViewBindings;

public class ProfileSettings extends AppCompatActivity {

    /**
     * Built by hand in onCreate from the root scroll view and the close, invite and privacy views;
     * it stays null if a required view is missing.
     */
    public ActivityProfileSettingsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the root can be checked before it
        // becomes the content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_profile_settings, null, false);
        // Every required view must be present; the first missing one is reported by its id
        int id;
        // Each step stores the id before looking it up, so a break leaves id pointing at the first
        // missing view. If img42 is absent, the block exits there with id set to R.id.img42 and
        // its resource name goes into the exception.
        missingView:
        {
            id = R.id.change_email;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) break missingView;
            id = R.id.img;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.img42;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.img482;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.img92;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.invite;
            ConstraintLayout invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) break missingView;
            id = R.id.privacy;
            ConstraintLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) break missingView;
            id = R.id.since;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.text;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.title;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.waletBtn;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingView;

            // The layout's root must be a ScrollView; the cast fails for any other root type.
            ScrollView scrollView = (ScrollView) rootView;
            binding = new ActivityProfileSettingsBinding(scrollView, close, invite, privacy);
            setContentView(scrollView);
            // Close just finishes the activity, returning to whatever screen started it.
            binding.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // An ACTION_VIEW intent on the policy address lets the device's browser or another
            // handler open it.
            binding.privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Create a Uri from the privacy policy URL.
                    Uri webpage = Uri.parse("https://www.freeprivacypolicy.com/live/ecc4df52-f71f-4de4-8c90-c43aed302273");

// Create an Intent with action as ACTION_VIEW
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

// Launch Intent by calling startActivity
                    startActivity(intent);
                }
            });
            // The share intent carries a subject and the body followed by the store link;
            // createChooser shows the picker titled "Share using" every time.
            binding.invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The leading newline puts the link on its own line after the body text.
                    String link ="\n https://play.google.com/store/apps/details?id=com.example.opentalk ";

                    String body = "Hey!,I'm using open talk App to learn ENGLISH, Open Talk provide Free Voice and Video Call's Click the link to Download app";

                    String subject = "Download Open Talk";

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body+link);
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                }
            });
            // Returning here skips the exception below, which only a break out of the labeled
            // block reaches.
            return;
        }
        // id still holds the id that failed its lookup, so the message names the exact missing
        // view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
