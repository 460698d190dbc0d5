package bindings;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** databinding.VideoCallBinding (layout/activity_video_call.xml) with the view names IncomingVideoCallActivity uses. */
public class VideoCallBinding extends databinding.VideoCallBinding {
    public final LinearLayout root;

    public final ImageView speakerButton;

    public VideoCallBinding(databinding.VideoCallBinding binding) {
        super(binding);
        root = rootView;
        speakerButton = audioRouteButton;
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return new VideoCallBinding(databinding.VideoCallBinding.inflate(inflater));
    }
}
