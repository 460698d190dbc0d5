/*
 * Edits one existing contact. The caller supplies name, address, phoneno and id as string extras,
 * the fields are prefilled from them, and pressing update writes the trimmed values back over the
 * row with that key. A blank field stops the update with a message; on success the screen closes.
 */
package com.galbevia.pansare.addfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import model.UserModel;

public class UpdateData extends AppCompatActivity {
    public EditText nameEditText,phoneEditText,addressEditText;
    public Button updateButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_data);

        nameEditText = findViewById(R.id.name);
        phoneEditText = findViewById(R.id.phone);
        addressEditText = findViewById(R.id.address);
        updateButton = findViewById(R.id.btn_update);

        // get data and set the value into Editext
        nameEditText.setText(getIntent().getExtras().getString("name"));
        addressEditText.setText(getIntent().getExtras().getString("address"));
        phoneEditText.setText(getIntent().getExtras().getString("phoneno"));

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString().trim();
                String phone = phoneEditText.getText().toString().trim();
                String address = addressEditText.getText().toString().trim();
               // The check runs on the trimmed text, so a field holding only spaces, such as "  ",
               // becomes "" and blocks the update.
               if (name.equals("") || phone.equals("") || address.equals("")){

                   Toast.makeText(UpdateData.this, "All Field is required ....", Toast.LENGTH_SHORT).show();

               }
               else {
                   // The contact is written back under the key the list passed in "id".
                   UserModel userModel = new UserModel();
                   // "id" must be a decimal integer string. For example, "7" gives key 7, while a
                   // missing or non-numeric id throws NumberFormatException when update is
                   // pressed.
                   userModel.setKey(Integer.parseInt(getIntent().getExtras().getString("id")));
                   userModel.setName(name);
                   userModel.setPhoneno(phone);
                   userModel.setAddress(address);
                   DatabaseClass.getInstance(getApplicationContext()).getUserDao().updateUser(userModel);
                   Toast.makeText(UpdateData.this, "Data Successfully Updated", Toast.LENGTH_SHORT).show();
                   // Closing right after the toast is fine because the toast is not tied to this
                   // activity's window.
                   finish();
               }
            }
        });

    }
}
