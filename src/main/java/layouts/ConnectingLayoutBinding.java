package layouts;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** connectbinding.ConnectingLayoutBinding (layout/activity_connecting.xml) under the name RandomCallActivity uses. */
public class ConnectingLayoutBinding extends connectbinding.ConnectingLayoutBinding {

    public ConnectingLayoutBinding(ConstraintLayout root) {
        super(root);
    }

    @NonNull
    public static ConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return new ConnectingLayoutBinding(connectbinding.ConnectingLayoutBinding.inflate(inflater).root);
    }
}
