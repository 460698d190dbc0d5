/*
 * Shows the stored user's profile summary and hands profile-image, edit and logout taps to shared
 * click handlers. onViewCreated reads the user record from preferences under "user_data", and
 * onResume, which the lifecycle runs after it, fills the views from that record and rewires the
 * listeners on every resume. The binding exists only between onCreateView and onDestroyView.
 */
package com.galbevia.pansare.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.SelfUserBean;

import databinding.SettingsBinding;

import app.callbacks.DialogClickListener;
import app.invite2.ClickHandler;
import app.messaging.PrefsHelper;

public class SettingsFragment extends Fragment {
    public NavController navController;
    public SettingsBinding binding;
    /**
     * Read once per view creation and not reloaded in onResume, so the screen shows the values
     * stored when the view was made.
     */
    public SelfUserBean selfUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(binding.rootView);
        // Must be set before onResume dereferences selfUser; the lifecycle runs onViewCreated
        // first.
        selfUser = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class, "user_data");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity activity = (MainActivity) getActivity();
        binding.displayNameView.setText(selfUser.getName());

        // Concatenating with a string literal hands setText text; a bare int would be read as a
        // resource id instead.
        binding.ratingsView.setText("" + selfUser.getRating());
        binding.callsView.setText("" + selfUser.getOpentalks());
        binding.minutesView.setText("" + selfUser.getTalkingmin());

        Context context = requireContext();
        Glide.with(context).load(selfUser.getProfile()).into(binding.profileImage);

        binding.profileImage.setOnClickListener(new clicks.ClickHandler(this, 0));


        if (selfUser.isVerified()) {
            binding.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            binding.verifiedIcon.setVisibility(View.GONE);
        }
        binding.logoutButton.setOnClickListener(v -> {
            // Confirmation first: "Yes" passes handling to a DialogClickListener with code 4,
            // while "No" has no listener and only closes the dialog.
            new AlertDialog.Builder(requireContext()).setTitle("Logout").setMessage("Are you sure you want to Logout?")
                    .setPositiveButton("Yes", new DialogClickListener(this, 4)).setNegativeButton("No", null).show();
        });

        binding.editProfileButton.setOnClickListener(new ClickHandler(this, 12));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the destroyed view hierarchy so the fragment does not hold it.
        binding = null;
    }

}
