package com.galbevia.pansare;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.galbevia.pansare.bean.SelfUserBean;
import app.binding.ActivityMainBinding;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.NavigationVisibilityListener;
import app.callbacks.SuccessRouter;
import app.callbacks.SwitchObserver;
import app.messaging.PrefsHelper;

/**
 * Hosts the navigation graph behind the bottom tabs. A signed-out user is sent to
 * PreLoginActivity; a signed-in user's record is watched so a ban or a deleted account signs out.
 */
public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    public NavController navController;
    public SelfUserBean selfUser;
    public ValueEventListener callListener;
    public final MutableLiveData<SelfUserBean> userRecord = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no user the router opens PreLoginActivity once the token task succeeds.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, new SuccessRouter(this, 0, user));
        if (user == null) {
            return;
        }
        PrefsHelper.getInstance(this);
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        navController = navHostFragment.getNavController();
        ((BottomNavigationView) binding.navView).setOnItemSelectedListener(item -> {
            navController.navigate(item.getItemId(), null, new NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build());
            return true;
        });
        navController.addOnDestinationChangedListener(new NavigationVisibilityListener(this));

        userRecord.observe(this, new SwitchObserver(this, 0));
        FirebaseDatabase.getInstance().getReference().child("Users").child(user.getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                userRecord.setValue(snapshot.getValue(SelfUserBean.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Called at the end of every in-app call; the caller navigates itself. */
    public void onCallEnded() {
    }

    /** After a ban or a missing account: back to sign-in, with this task cleared. */
    public void onSignedOut() {
        startActivity(new Intent(this, PreLoginActivity.class));
        finishAffinity();
    }

    /** Called every 11 minutes while the web view screen is resumed. */
    public void keepAlive() {
    }

    /** Dashboard shortcuts: 1 opens the Home tab, 2 opens it and starts a random video call search. */
    public void backPress(int kind) {
        ((BottomNavigationView) binding.navView).setSelectedItemId(R.id.navigation_home);
        if (kind == 2) {
            navController.navigate(R.id.action_navigation_home_to_videoCallSearch);
        }
    }

    /** Called before the dashboard opens group chat and before the room-password dialog. */
    public void onBeforeNavigate() {
    }

    /** Called before the create-room dialog and on an incoming video call's hang-up. */
    public void l() {
    }
}
