/*
 * Takes a contact's name, phone and address from three text fields and stores them as a new row in
 * the shared Room database, then clears the fields and confirms with a toast. The second button
 * opens GetData, which lists the saved rows. onCreate binds every view before it attaches the
 * listeners, so both click handlers can rely on the fields being set.
 */
package com.galbevia.pansare.addfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import model.UserModel;

public class AddFriendMainActivity extends AppCompatActivity {
    /**
     * All five view fields are assigned in onCreate and stay null before it runs.
     */
    public EditText nameEditText, phoneEditText, addressEditText;
    public Button saveButton, getDataButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfriend_activity_main);

        nameEditText = findViewById(R.id.name);
        phoneEditText = findViewById(R.id.phone);
        addressEditText = findViewById(R.id.address);
        saveButton = findViewById(R.id.btn_save);
        getDataButton = findViewById(R.id.btn_getData);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString().trim();
                String phone = phoneEditText.getText().toString().trim();
                String address = addressEditText.getText().toString().trim();

                // No key is set here, and the fields are not checked for being empty, so blank
                // strings are stored as they are.
                UserModel userModel = new UserModel();
                userModel.setName(name);
                userModel.setAddress(address);
                userModel.setPhoneno(phone);

                // Database add opration
                DatabaseClass db = DatabaseClass.getInstance(getApplicationContext());
                // This insert runs on the main thread. That is permitted because DatabaseClass
                // builds the database with allowMainThreadQueries.
                db.getUserDao().insertUser(userModel);
                // The fields are cleared only after insertUser returns, so if the insert throws,
                // the typed values stay on screen.
                nameEditText.setText("");
                phoneEditText.setText("");
                addressEditText.setText("");
                Toast.makeText(AddFriendMainActivity.this, "Data Successfully Saved", Toast.LENGTH_SHORT).show();
            }
        });

        getDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GetData.class));
            }
        });

    }
}
