package app.callbacks;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.home.listeners.UserCompleteListener;
import app.home.listeners.UserDoneListener;
import tasks.internal.e0_2;
import tasks.internal.e_2;
import tasks.internal.j_2;
import z6.b_2;
import z6.f_2;

/**
 * Kind 0 serves MainActivity and any other kind serves HomeFragment. Both continue only when the
 * first task succeeded.
 */
public final class CompleteRouter implements e_2 {

    private final Object target;
    private final int kind;
    private final f_2 helper;

    public CompleteRouter(Object obj, f_2 chatHelper, int kind) {
        this.kind = kind;
        this.target = obj;
        this.helper = chatHelper;
    }

    @Override
    public final void onComplete(j_2 action) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                if (action.isSuccessful()) {
                    // The result must be a b_2 or the cast fails; it is passed on to helper.a.
                    helper.a(activity, (b_2) action.getResult())
                            .addOnCompleteListener(new ReportCompleteListener());
                }
            }
            break;
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                if (action.isSuccessful()) {
                    b_2 roomTempModel = (b_2) action.getResult();
                    // The follow-up task gets separate listeners for completion and for
                    // cancellation.
                    e0_2 task = helper.a(homeFragment.mainActivity, roomTempModel);
                    task.addOnCompleteListener(new UserCompleteListener());
                    task.addOnCanceledListener(new UserDoneListener());
                }
            }
            break;
        }
    }
}
