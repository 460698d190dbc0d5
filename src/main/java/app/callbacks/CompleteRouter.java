/*
 * Handles the completion of a task whose result is cast to ReviewInfo and, when the task
 * succeeded, launches the Play review flow with it. The kind chosen at construction decides how
 * target is read: kind 0 treats it as the main activity, and any other value treats it as the home
 * fragment, whose mainActivity hosts the flow. A failed task does nothing in either branch.
 */
package app.callbacks;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.home.listeners.UserCompleteListener;
import app.home.listeners.UserDoneListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class CompleteRouter implements OnCompleteListener {

    /**
     * Holds either a MainActivity or a HomeFragment, cast in onComplete according to kind. A
     * mismatched pair throws ClassCastException there, not at construction.
     */
    private final Object target;
    private final int kind;
    private final ReviewManager reviewManager;

    public CompleteRouter(Object obj, ReviewManager reviewManager, int kind) {
        this.kind = kind;
        this.target = obj;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task action) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                if (action.isSuccessful()) {
                    // The result must be a ReviewInfo or the cast fails; it goes to launchReviewFlow.
                    reviewManager.launchReviewFlow(activity, (ReviewInfo) action.getResult())
                            .addOnCompleteListener(new UserCompleteListener());
                }
            }
            break;
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                if (action.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) action.getResult();
                    // Unlike kind 0, this path also registers a cancel listener on the flow task.
                    // Completion goes to UserCompleteListener and cancellation goes to
                    // UserDoneListener.
                    Task<Void> task = reviewManager.launchReviewFlow(homeFragment.mainActivity, reviewInfo);
                    task.addOnCompleteListener(new UserCompleteListener());
                    task.addOnCanceledListener(new UserDoneListener());
                }
            }
            break;
        }
    }
}
