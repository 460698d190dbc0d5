/*
 * Collects a name, phone and address and saves them as one HistoryModel row in the local history
 * database, then clears the form and shows a toast. A second button opens HistoryGetData to view
 * saved rows.
 */
package com.galbevia.pansare.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevia.pansare.bean.HistoryModel;

public class HistoryMainActivity extends AppCompatActivity {

    public EditText nameInput, phoneInput, addressInput;
    public Button saveButton, getDataButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfriend_activity_main);


        nameInput = findViewById(R.id.name);
        phoneInput = findViewById(R.id.phone);
        addressInput = findViewById(R.id.address);

        saveButton = findViewById(R.id.btn_save);
        getDataButton = findViewById(R.id.btn_getData);


        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Inputs are trimmed; empty strings are saved as they are, since nothing checks
                // them.
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                String address = addressInput.getText().toString().trim();


                // The setters do not match the input labels: address goes to profile and phone
                // goes to talkingtime.
                HistoryModel ch = new HistoryModel();
                ch.setName(name);
                ch.setProfile(address);
                ch.setTalkingtime(phone);


                // All three values are already read into ch, so the inputs can be cleared right
                // after the insert.
                HistoryDatabaseClass.getInstance(getApplicationContext()).historyDao().insert(ch);

                nameInput.setText("");
                phoneInput.setText("");
                addressInput.setText("");


                // displays a toast message
                Toast.makeText(HistoryMainActivity.this, "Data Successfully Saved", Toast.LENGTH_SHORT).show();
            }
        });

        getDataButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // HistoryGetData reloads rows in onResume, so an entry saved here appears there.
                startActivity(new Intent(getApplicationContext(), HistoryGetData.class));


            }
        });


    }
}
