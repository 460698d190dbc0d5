package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import callbinding.CallLayoutBinding;

/** callbinding.CallLayoutBinding (layout/activity_audio_call.xml) with the view names IncomingAudioCallActivity uses. */
public class CallBinding extends CallLayoutBinding {
    public final Button endCall;

    public final ImageView micBtn;

    public final ImageView speakerBtn;

    public CallBinding(CallLayoutBinding binding) {
        super(binding);
        endCall = endCallButton;
        micBtn = micButton;
        speakerBtn = speakerButton;
    }

    @NonNull
    public static CallBinding inflate(@NonNull LayoutInflater inflater) {
        return new CallBinding(CallLayoutBinding.inflate(inflater));
    }
}
