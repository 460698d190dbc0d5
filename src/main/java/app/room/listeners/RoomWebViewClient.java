/*
 * Drives the lifecycle of the room call page's web view. When a page finishes loading, it
 * registers the current user in the room's active users list. That write's completion runs
 * RoomCompleteListener type 0, which sets up the participant lists and room controls. Page start
 * and load errors each hand off to a task posted through a Handler.
 */
package app.room.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tasks.CallFragmentTask;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomWebViewClient extends WebViewClient {
    public final RoomCallFragment fragment;

    public RoomWebViewClient(RoomCallFragment roomFragment) {
        fragment = roomFragment;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // A zero delay still defers the task until after this callback returns.
        new Handler().postDelayed(new tasks.UiThreadTask(this, 15), 0);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler().postDelayed(new tasks.ScreenTask(this, 8), 500);
        //Register the current user as active in the room
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Room User List");
        String roomId = fragment.roomId;
        RoomCallModel model = new RoomCallModel(fragment.selfUser.getProfile(), fragment.selfUser.getUsername(), fragment.selfUser.getuId(), false, false, false,
                fragment.selfUser.isVerified());
        // The entry is keyed by the room id and the user's own id, so loading the page again
        // overwrites the same node rather than adding a duplicate.
        Task<Void> task = reference.child(roomId).child("active users").child(fragment.selfUser.getuId()).setValue(model);
        task.addOnCompleteListener(new RoomCompleteListener(0, fragment));
        //Hide the page loader
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        new Handler().postDelayed(new CallFragmentTask(this, 11), 0);
    }
}
