package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenleno.car.mp3carplayer.R;

/**
 * Stand-in for the open-source licences screen of play-services-oss-licenses (not served here): a plain list of the
 * libraries the app is built with and their licences.
 */
public final class OssLicensesMenuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_licenses);
        ListView list = new ListView(this);
        // Tapping a row does nothing; the real screen opens that licence's text.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.oss_licenses)));
        setContentView(list);
    }
}
