/*
 * Shows the welcome layout and opens the Login screen when the login view is tapped.
 */
package com.galbevia.pansare.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

public class Welcome extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
      RelativeLayout login = findViewById(R.id.login);
      login.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The intent only names Login; startActivity is called on this activity, and Welcome
              // is not finished, so back from Login returns here.
              Intent intent = new Intent(getApplicationContext(), Login.class);
              startActivity(intent);
          }
      });
    }
}
