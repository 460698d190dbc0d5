package com.galbevia.pansare.ui.permitions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galbevia.pansare.MainActivity;

import app.binding.FragmentPermissionBinding;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    public FragmentPermissionBinding binding;
    public NavController navController;

    public ActivityResultLauncher<String[]> permissionLauncher;

    // Permissions requested when the user accepts
    public final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPermissionBinding.inflate(inflater, container, false);
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        // The launcher is registered on every onCreateView, before the fragment is started,
        // because registerForActivityResult may only be called before the STARTED state.
        permissionLauncher = registerForActivityResult(contract, result -> {
            boolean allGranted = true;

            // Check if all permissions are granted
            for (boolean isGranted : result.values()) {
                if (!isGranted) {
                    allGranted = false;
                    break;
                }
            }

            // If any requested permission is denied, nothing happens and the user must press the
            // button again to be asked.
            if (allGranted) {
                // All permissions are granted, proceed with the desired action
                Intent sendIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(sendIntent);
                requireActivity().finish();
            }
        });

        // The listener can run only after onViewCreated has set navController, so the
        // no-missing-permission branch never sees a null navController.
        binding.button.setOnClickListener(view -> {
            requestMissingPermissions();
        });

        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(binding.rootView);
    }

    /**
     * Asks only for permissions not yet held, so already granted ones are not requested again.
     * Below API 23 (M) it does nothing at all, neither requesting nor going back.
     */
    public void requestMissingPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permission);
                }
            }

            if (!permissionsNeeded.isEmpty()) {
                String[] permissionsList = permissionsNeeded.toArray(new String[0]);
                // The result map passed to the callback holds only these missing permissions, so
                // "all granted" there means all of the missing ones were granted.
                permissionLauncher.launch(permissionsList);
            } else {
                // All permissions already granted, proceed with the desired action
                navController.popBackStack();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Re-checks the permissions when a result arrives for request code 101; other codes just
        // go to the superclass.
        if (requestCode == 101) {
            requestMissingPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
