package room;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.Room_Model;

import java.util.ArrayList;

/**
 * Holds the list of voice rooms under "Rooms". The listener is attached while the list is
 * observed (RoomFragment observes it with its view's lifecycle), so coming back to the screen
 * attaches it again; RoomFragment.onDestroyView also removes it.
 */
public final class RoomViewModel extends ViewModel {
    public final RoomsValueListener roomsListener = new RoomsValueListener(this);
    /**
     * onActive and onInactive follow whether any active observer exists, so the Firebase listener
     * is attached only while the list is watched. The same roomsListener instance is added and
     * removed, so removal matches it.
     */
    public final MutableLiveData<ArrayList<Room_Model>> rooms = new MutableLiveData<ArrayList<Room_Model>>() {
        @Override
        protected void onActive() {
            roomsRef().addValueEventListener(roomsListener);
        }

        @Override
        protected void onInactive() {
            roomsRef().removeEventListener(roomsListener);
        }
    };

    static DatabaseReference roomsRef() {
        return FirebaseDatabase.getInstance().getReference("Rooms");
    }
}
