/*
 * Activity that shows the activity_demo layout, the same one DemoActivity uses, and calls setupRx
 * once after setting it.
 */
package com.elsavia.film.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.R;

public class RxjavaTest extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        setupRx();

    }

    public final void setupRx() {

    }
}
