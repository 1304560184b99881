/*
 * Shows the activity_add_consum layout. It sets up no listeners, fields or data in code.
 */
package com.zensatra.lightaccounting.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zensatra.lightaccounting.R;

public class AddConsumActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_consum);
    }
}
