package com.alvavan.calcaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown instead of any page when the account check answers that the app is disabled. It only says
 * that the app is not available.
 */
public class CodoozerRedLight extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText(R.string.codoozer_red_light);
        setContentView(message);
    }
}
