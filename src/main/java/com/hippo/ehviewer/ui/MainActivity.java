package com.hippo.ehviewer.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.hippo.ehviewer.R;

import unnamed.SceneHost;

/**
 * The launcher screen.
 */
public class MainActivity extends Activity implements SceneHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
    }

    /** Shows a short message; length 0 is short, any other is long. */
    public void showTip(int resId, int length) {
        Toast.makeText(this, resId, length == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /** The class of the scene shown in the content area, or null. */
    @Override
    public Class<?> getTopSceneClass() {
        Fragment scene = getFragmentManager().findFragmentById(android.R.id.content);
        return scene == null ? null : scene.getClass();
    }
}
