package callsupport;

import android.view.View;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The retried connection-id write succeeded: the call screen's loading view goes, as after a first
 * write that succeeds.
 */
public class ConnectSuccessListener implements OnSuccessListener<Void> {
    public final View loadingView;

    public ConnectSuccessListener(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * For AudioCallActivity the loading view is its loadingGroup.
     */
    public ConnectSuccessListener(AudioCallActivity activity) {
        this(activity.binding.loadingGroup);
    }

    @Override
    public void onSuccess(Void unused) {
        // GONE rather than INVISIBLE, so the view also gives up its space.
        loadingView.setVisibility(View.GONE);
    }
}
