package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * ActivityNewMeetingBinding (layout/activity_new_meeting.xml) with the view names
 * NewIncomingAudioCallActivity uses: the four video controls it hides, and the friend's picture.
 */
public class IncomingAudioCallBinding extends ActivityNewMeetingBinding {
    public final ImageView optionalView;

    public final ImageView secondaryView;

    public final FrameLayout extraControlsView;

    public final FrameLayout auxiliaryView;

    public final ImageView profileImage;

    public IncomingAudioCallBinding(ActivityNewMeetingBinding binding) {
        super(binding);
        optionalView = cameraButton;
        secondaryView = switchCameraButton;
        extraControlsView = videoContainer;
        auxiliaryView = localVideoView;
        profileImage = friendImage;
    }

    @NonNull
    public static IncomingAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
        return new IncomingAudioCallBinding(ActivityNewMeetingBinding.inflate(inflater));
    }
}
