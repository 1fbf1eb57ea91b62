package com.hippo.ehviewer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hippo.ehviewer.R;

/**
 * The launcher screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
    }
}
