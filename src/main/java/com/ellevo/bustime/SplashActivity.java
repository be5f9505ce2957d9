/*
 * Starts the Jetberry activity on launch and finishes itself, leaving nothing on the back stack.
 */
package com.ellevo.bustime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Jetberry.class));
        finish();
    }

}
