package friends;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Old friends screen state: the friend ids under Friends/<uid>, and the listener that fills them so
 * the screen can detach it.
 */
public final class OldFriendsViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<String>> friendsData = new MutableLiveData<>();
    /**
     * Null until the screen attaches a listener; kept here so it can be detached.
     */
    public ValueEventListener eventListener;
}
