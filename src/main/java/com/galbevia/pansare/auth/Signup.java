/*
 * Creates an email-and-password Firebase account after local input checks and a lookup confirming
 * that the email is not already recorded under profiles. The signup button shows the progress bar
 * and "Loading..." at once. Every failed check or database error restores the bar and the
 * "Continue" label before returning. Only the path that creates the account leaves them as they
 * are, handing off to SignupCompleteListener with the name and email. The checks run in the order
 * name, email, password, length, so only the first problem is reported.
 */
package com.galbevia.pansare.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import authflow.SignupCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import com.google.firebase.auth.AuthResult;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;



import com.google.android.gms.common.internal.Preconditions;



public class Signup extends AppCompatActivity {

    public FirebaseAuth auth;
    public DatabaseReference dbReference;
    public ImageView backButton;
    public EditText emailEditText, passwordEditText, nameEditText;
    public Button signupButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        auth = FirebaseAuth.getInstance();
        backButton = findViewById(R.id.back);
        emailEditText = findViewById(R.id.mail);
        passwordEditText = findViewById(R.id.pass);
        signupButton = findViewById(R.id.signup);
        nameEditText = findViewById(R.id.name);
        progressBar = findViewById(R.id.pg);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back action.
                onBackPressed();
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is set before validation, so every early return below must
                // undo it; any new check has to do the same.
                progressBar.setVisibility(View.VISIBLE);
                signupButton.setText("Loading...");

                String emailText = emailEditText.getText().toString().trim();
                String nameText = nameEditText.getText().toString().trim();
                String passwordText = passwordEditText.getText().toString().trim();

                if (TextUtils.isEmpty(nameText)) {
                    Toast.makeText(getApplicationContext(), "Enter name", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    signupButton.setText("Continue");
                    return;
                }
                if (TextUtils.isEmpty(emailText)) {
                    Toast.makeText(getApplicationContext(), "Enter email", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    signupButton.setText("Continue");
                    return;
                }
                if (TextUtils.isEmpty(passwordText)) {
                    Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    signupButton.setText("Continue");
                    return;
                }
                // Length is counted after trimming: " ab12 " becomes "ab12", which has 4
                // characters and is rejected. Spaces around the password are therefore never part
                // of the created account's password.
                if (passwordText.length() < 6) {
                    Toast.makeText(getApplicationContext(), "Password should have minimum 6 characters", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    signupButton.setText("Continue");
                    return;
                }

                // The profiles lookup uses "email" and emailText. When snapshot.getChildrenCount() is above zero,
                // sign-up stops with "Email already exist".
                FirebaseDatabase.getInstance().getReference().child("profiles").orderByChild("email").equalTo(emailText).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.getChildrenCount() > 0) {
                            Toast.makeText(getApplicationContext(), "Email already exist", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                            signupButton.setText("Continue");
                        } else {
                            // Create the account and hand the result to the completion listener
                            Preconditions.checkNotEmpty(emailText);
                            // Both values already passed the isEmpty checks above, so these calls
                            // do not throw here.
                            Preconditions.checkNotEmpty(passwordText);
                            Task<AuthResult> createUserTask = auth.createUserWithEmailAndPassword(emailText, passwordText);
                            // The listener receives the name and email, but not the password.
                            SignupCompleteListener completeListener = new SignupCompleteListener(Signup.this, nameText, emailText);
                            // Tie the listener to this activity's lifecycle
                            createUserTask.addOnCompleteListener(Signup.this, completeListener);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // If the lookup fails, for example because the read is denied, the message
                        // is shown, the button is reset and no account is created.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                        signupButton.setText("Continue");
                    }
                });
            }
        });

    }
}
