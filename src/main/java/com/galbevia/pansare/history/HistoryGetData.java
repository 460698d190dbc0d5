/*
 * Lists saved history entries from the local database and wires a clear-all action. onCreate only
 * looks up the list and the clear-all view. onResume reloads all rows each time the screen comes
 * back, so entries saved elsewhere appear, and it rebuilds the adapter and the listeners, which
 * are given this activity.
 */
package com.galbevia.pansare.history;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import historylisteners.ClearAllListener;
import historylisteners.HistoryItemListener;
import historyadapters.HistoryAdapter;
import com.galbevia.pansare.bean.HistoryModel;

public class HistoryGetData extends AppCompatActivity {
    public LinearLayout clearAllLayout;
    public List<HistoryModel> historyItems;
    public RecyclerView historyList;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcall_data);


        historyList = findViewById(R.id.recyclerview);
        clearAllLayout = findViewById(R.id.clearall);


    }

    @Override
    public void onResume() {
        super.onResume();

        historyItems = new ArrayList<>();

        historyItems = HistoryDatabaseClass.getInstance(getApplicationContext()).historyDao().getAll();

        // A new adapter is set on every resume rather than updating the old one.
        historyList.setAdapter(new HistoryAdapter(historyItems, new HistoryItemListener(this)));

        clearAllLayout.setOnClickListener(new ClearAllListener(this));
    }
}
