/*
 * Handles the result of a database read made for a searched username. When a value exists, its
 * string form is taken as the user id and a UserInfoSheet opens in the fragment's child fragment
 * manager; otherwise an alert reports that the user was not found.
 */
package com.galbevia.pansare.ui.dashboard;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import app.invite2.DialogClickListener;

public final class UserLookupListener implements ValueEventListener {
    public final DashboardFragment fragment;
    public final String userName;

    public UserLookupListener(DashboardFragment fragment, String userName) {
        this.fragment = fragment;
        this.userName = userName;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            DashboardFragment.UserInfoSheet sheet = new DashboardFragment.UserInfoSheet();
            sheet.userId = Objects.requireNonNull(snapshot.getValue()).toString();
            sheet.userName = userName;
            // userId and userName must be set before show, since the sheet's onViewCreated reads
            // them and dismisses itself without an id.
            sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("User not found!").setPositiveButton("ok", new DialogClickListener(2));
            builder.create().show();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // read failed
    }
}
