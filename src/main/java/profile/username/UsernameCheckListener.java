/*
 * Completes a profile edit once the queried Usernames value arrives. If the snapshot is empty,
 * name and description are written under the user's node in Users, username and gender only when
 * the fragment flags them as not yet set, and the fragment's self-user bean is updated, stored in
 * preferences under user_data, and the screen pops back. If the snapshot exists, only a toast is
 * shown and nothing is written.
 */
package profile.username;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.settings.profile.EditProfileFragment;

import app.messaging.PrefsHelper;

public final class UsernameCheckListener implements ValueEventListener {
    public final EditProfileFragment fragment;
    public final String name;
    public final String username;
    public final String description;
    public final String gender;

    public UsernameCheckListener(EditProfileFragment fragment, String name, String username, String gender, String description){
        this.fragment = fragment;
        this.name = name;
        this.username = username;
        this.gender = gender;
        this.description = description;
    }

    @Override
    public void onDataChange(@NonNull final DataSnapshot snapshot) {
        if(!snapshot.exists()){
            DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference("Users");
            DatabaseReference userRootRef = usersRef.child(fragment.selfUser.getuId());
            userRootRef.child("name").setValue(name);
            userRootRef.child("description").setValue(description);

            if(fragment.usernameEmpty){
                fragment.selfUser.setUsername(username);
                // The Usernames entry maps the chosen name to the user id, so a later lookup of
                // that name finds a snapshot and is rejected.
                FirebaseDatabase.getInstance().getReference("Usernames").child(username).setValue(fragment.selfUser.getuId());
                userRootRef.child("username").setValue(username);
            }

            if(fragment.genderEmpty){
                fragment.selfUser.setGender(gender);
                userRootRef.child("gender").setValue(gender);
            }

            fragment.selfUser.setName(name);
            fragment.selfUser.setDescription(description);

            // Saving after the setters keeps the stored copy in line with the values just sent to
            // the database.
            PrefsHelper.getInstance(fragment.requireContext()).putObject(fragment.selfUser, "user_data", SelfUserBean.class) ;

            Toast.makeText(fragment.requireActivity(), "Profile updated successfully", Toast.LENGTH_SHORT).show();

            fragment.navController.popBackStack();

        } else {
            Toast.makeText(fragment.requireContext(), "Username already exists, please choose another one", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A cancelled or denied read is ignored: no toast, no writes, and the screen stays open.
     */
    @Override public void onCancelled(@NonNull DatabaseError error) { }
}
