/*
 * Lists every stored contact in a RecyclerView. The rows are read again in onResume, so contacts
 * added or edited on other screens appear when the user returns here. Each row's taps go to a
 * UserItemListener built with this activity.
 */
package com.galbevia.pansare.addfriend;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import adapter.UserAdapter;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import listener.UserItemListener;

import model.UserModel;

public class GetData extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<UserModel> userList;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_data);

        // Bind the recycler view defined in the layout
       recyclerView = findViewById(R.id.recyclerview);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The empty list is replaced at once by the DAO result. A fresh adapter is set on every
        // resume, so the list always reflects the database at that moment.
        userList = new ArrayList<>();
        userList = DatabaseClass.getInstance(getApplicationContext()).getUserDao().getAllUsers();
        recyclerView.setAdapter(new UserAdapter(userList, new UserItemListener(this)));
    }
}
