/*
 * Shows the gifts-and-offers layout and nothing else; the screen holds no state and reacts to no
 * input.
 */
package com.example.slowmotion;

import android.app.Activity;
import android.os.Bundle;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

/**
 * Plain screen: Gifts and offers.
 */
public class GiftsAndOffers extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);
    }
}
