package callsupport;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The retried connection-id write failed too: the user is told that the call could not connect.
 */
public class ConnectFailureListener implements OnFailureListener {
    public final Context context;

    public ConnectFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception exception) {
        // No view changes here, so the loading view stays as it was.
        Toast.makeText(context, "Could not connect the call, please check network connectivity", Toast.LENGTH_SHORT).show();
    }
}
