/*
 * Shows the activity_main layout, and through openConverter, which the layout's button calls,
 * starts VideoConverter on top of it.
 */
package com.fenlabex.malik.vidconverter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// The launcher screen: its one button opens the converter
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Public, taking the clicked View, so that the layout's onClick attribute can name it; the
     * view itself is not read.
     */
    public void openConverter(View view) {
        startActivity(new Intent(this, VideoConverter.class));
    }
}
