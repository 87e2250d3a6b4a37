package com.drarotor.nitnemwithaudio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the seven prayers in each of the three scripts and opens the one tapped.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // The array must hold 21 entries, seven a script in g, h, e order; position 21 or more
        // would make charAt throw.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.prayers)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Seven entries a script, in Detail's order: g Gurmukhi, h Hindi, e English.
                String code = "ghe".charAt(position / 7) + String.valueOf(position % 7 + 1);
                // Detail reads the code from extra "p"; position 20 gives 20 / 7 = 2, "e", and 20
                // % 7 + 1 = 7, so "e7".
                startActivity(new Intent(MainActivity.this, Detail.class).putExtra("p", code));
            }
        });
        setContentView(list);
    }
}
