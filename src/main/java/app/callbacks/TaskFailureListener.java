/*
 * Handles a failed Play Services task for the home screen by clearing the fragment's callPending
 * flag and showing the exception message in a short toast on the main activity.
 */
package app.callbacks;

import android.widget.Toast;

import com.galbevia.pansare.ui.home.HomeFragment;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Every kind, including 1, treats payload as a HomeFragment.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final int kind;
    public final Object payload;

    public TaskFailureListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 1:
            default:
                HomeFragment fragment = (HomeFragment) payload;
                // Cleared on every failure, whatever the kind.
                fragment.callPending = false;
                Toast.makeText(fragment.mainActivity, e.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

}
