/*
 * A bottom sheet for one song. It shows the title from the "tittle" argument without ".mp3", and
 * its button saves the song as the signed-in user's tune under profiles/<uid>/opentune, shows a
 * toast and closes.
 */
package com.galbevia.pansare.callertune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbevia.pansare.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import tunes.Tune;

/**
 * Options for the song in the "tittle" argument: set it as the user's caller tune, saved under
 * profiles/<uid>/opentune, which CallerTuneActivity shows.
 */
public class TuneOptionsSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tune_options_sheet, container, false);
        // requireArguments throws when the sheet has no arguments. A missing "tittle" key gives
        // null, and the replace on the next line then fails.
        String title = requireArguments().getString("tittle");
        ((TextView) view.findViewById(R.id.tittle)).setText(title.replace(".mp3", ""));
        view.findViewById(R.id.set_tune).setOnClickListener(v -> {
            // The full title, ".mp3" included, is stored, and the uid is read at tap time.
            FirebaseDatabase.getInstance().getReference("profiles").child(FirebaseAuth.getInstance().getUid())
                    .child("opentune").setValue(new Tune(title));
            Toast.makeText(requireContext(), "Caller tune saved", Toast.LENGTH_SHORT).show();
            dismiss();
        });
        return view;
    }
}
