/*
 * Prepares the profile edit form from the user record stored in preferences under "user_data".
 * onCreateView loads that record, and onViewCreated fills name, email, avatar and description. For
 * username and gender, it then shows an entry panel when the value is missing or a read-only label
 * when present, recording each choice in a public flag. The action button goes to a shared click
 * handler with code 13.
 */
package com.galbevia.pansare.ui.settings.profile;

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
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;

import app.binding.FragmentEditProfileBinding;

import app.invite2.ClickHandler;
import app.messaging.PrefsHelper;

public class EditProfileFragment extends Fragment {

    public NavController navController;
    public SelfUserBean selfUser;
    public FragmentEditProfileBinding binding;

    /**
     * Set in onViewCreated: true when the stored gender was null or empty, which is when panelA is
     * shown for entry instead of labelB.
     */
    public boolean genderEmpty = false;
    /**
     * Same rule for the username, tied to panelB versus labelC.
     */
    public boolean usernameEmpty = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false);
        PrefsHelper preference = PrefsHelper.getInstance(requireContext());
        // Loaded here, before onViewCreated, which reads it to fill the form.
        selfUser = (SelfUserBean) preference.getObject(SelfUserBean.class, "user_data");
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(binding.rootView);

        selfUser.getGender();
        binding.nameInput.setText(selfUser.getName());
        binding.emailInput.setText(selfUser.getEmail());
        Context context = requireContext();
        Glide.with(context).load(selfUser.getProfile()).into(binding.avatarView);

        binding.avatarView.setOnClickListener(v -> {
        });
        String desc = selfUser.getDescription();

        String username = selfUser.getUsername();
        String genderValue = selfUser.getGender();

        // Null and empty count alike: a username of "" or null shows panelB, while "user42" shows
        // labelC with the text user42.
        if (username == null || username.isEmpty()) {
            usernameEmpty = true;
            binding.panelB.setVisibility(View.VISIBLE);
        } else {
            usernameEmpty = false;
            binding.labelC.setVisibility(View.VISIBLE);
            binding.labelC.setText(selfUser.getUsername());
        }
        if (genderValue == null || genderValue.isEmpty()) {
            genderEmpty = true;
            binding.panelA.setVisibility(View.VISIBLE);
        } else {
            genderEmpty = false;
            binding.labelB.setVisibility(View.VISIBLE);
            binding.labelB.setText(selfUser.getGender());
        }

        // An empty or null description falls back to the default text resource, so the field
        // starts with that text instead of blank.
        if (desc == null || desc.isEmpty()) {
            binding.descriptionInput.setText(R.string.default_description_text);
        } else {
            binding.descriptionInput.setText(selfUser.getDescription());
        }

        if (selfUser.isVerified()) {
            binding.iconView.setVisibility(View.VISIBLE);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }
        binding.actionButton.setOnClickListener(new ClickHandler(this, 13));
    }

}
