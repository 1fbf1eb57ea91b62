/*
 * Builds the reader's whole view tree in code: a GL root view holding the gallery layout, a header
 * bar with clock, progress and battery text, and, when not yet seen, the guide on top. Stored
 * settings are applied once after all views exist, and only then is the page loader started. Page
 * changes and loader events both refresh the progress and battery text. The loader is stopped in
 * onDestroy, and a missing gallery ends the activity before anything is built.
 */
package com.hippo.ehviewer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.hippo.ehviewer.R;
import com.hippo.ehviewer.widget.GalleryHeader;
import com.hippo.glview.view.GLRootView;

import unnamed.AppSettings;
import unnamed.GalleryInfo;
import unnamed.GalleryLayout;
import unnamed.GalleryMotionListener;
import unnamed.GalleryPageLoader;
import unnamed.GallerySettingsDialogListener;
import unnamed.GuidePrefs;
import unnamed.GuideView;

/**
 * The reader: shows the pages of the gallery given as {@link #KEY_GALLERY_INFO} on a GL root
 * view, under a header with the clock, the page progress and the battery level, and the reader's
 * guide until it has been shown.
 */
public class GalleryActivity extends Activity {
    /**
     * Names the intent extra that must hold a GalleryInfo parcelable; without it the activity
     * finishes at once.
     */
    public static final String KEY_GALLERY_INFO = "gallery_info";

    /** The window flags the reader runs with (fullscreen or not). */
    public static int flags;

    public GalleryInfo galleryInfo;
    public GalleryPageLoader provider;
    public GLRootView glRootView;
    public GalleryLayout galleryLayout;
    /** The page turner; the gallery layout turns its own pages. */
    public GalleryLayout viewer;
    public GalleryHeader header;
    public View clockView;
    public TextView progressView;
    public TextView batteryView;
    /** The reading direction chosen, and the one the reader runs with. */
    public int layoutMode;
    public int layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with it. A read theme
        // of 0 picks the dark Material theme; any other value picks the light one.
        setTheme(AppSettings.getReadTheme() == 0 ? android.R.style.Theme_Material
                : android.R.style.Theme_Material_Light);
        super.onCreate(savedInstanceState);
        galleryInfo = getIntent().getParcelableExtra(KEY_GALLERY_INFO);
        if (galleryInfo == null) {
            finish();
            return;
        }
        // The field is static, so it is shared by every reader and outlives this one. It holds
        // either the fullscreen flag or 0.
        flags = AppSettings.getReadingFullscreen() ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0;
        getWindow().addFlags(flags);

        provider = new GalleryPageLoader(this, galleryInfo);
        galleryLayout = viewer = new GalleryLayout(this, provider);
        galleryLayout.pageChangeListener = this::updateProgress;
        glRootView = new GLRootView(this);
        glRootView.setContentPane(galleryLayout);
        glRootView.setOnGenericMotionListener(new GalleryMotionListener(this));
        // Touches go straight to the layout's touch controller, while generic motion events go to
        // a listener given this activity.
        glRootView.setOnTouchListener(galleryLayout.touchController);

        header = new GalleryHeader(this);
        LinearLayout bar = new LinearLayout(this);
        clockView = new TextClock(this);
        progressView = new TextView(this);
        progressView.setGravity(Gravity.CENTER);
        batteryView = new TextView(this);
        bar.addView(clockView);
        // A width of zero with weight 1 lets the progress text fill all the space between the
        // clock and the battery, centered.
        bar.addView(progressView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(batteryView);
        header.addView(bar);

        FrameLayout root = new FrameLayout(this);
        root.addView(glRootView);
        root.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The guide shows until it has been gone through once.
        if (GuidePrefs.getBoolean("guide_gallery", true)) {
            root.addView(new GuideView(this));
        }
        setContentView(root);

        // Runs only after every view exists, because it sets the header views' visibility and
        // refreshes the progress text.
        applySettings();
        // Every loader event refreshes the text, whatever its kind, page, percent or error.
        provider.listeners.add((kind, index, percent, image, error) -> updateProgress());
        provider.onStart();
    }

    /** Applies the stored reading settings. */
    private void applySettings() {
        // Stored in layoutMode only; it takes effect through onLayoutModeChanged at the end of
        // this method.
        layoutMode = AppSettings.getReadingDirection();
        galleryLayout.setIntAttribute(18, AppSettings.getIntFromStr("page_scaling", 3));
        galleryLayout.setIntAttribute(19, AppSettings.getIntFromStr("start_position", 1));
        galleryLayout.setIntAttribute(21, AppSettings.getShowPageInterval()
                ? getResources().getDimensionPixelOffset(2131165388) : 0);
        // The flag is only ever added here; nothing in this class clears it.
        if (AppSettings.getBoolean("keep_screen_on", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        clockView.setVisibility(AppSettings.getBoolean("gallery_show_clock", true) ? View.VISIBLE : View.GONE);
        progressView.setVisibility(AppSettings.getBoolean("gallery_show_progress", true) ? View.VISIBLE : View.GONE);
        batteryView.setVisibility(AppSettings.getBoolean("gallery_show_battery", true) ? View.VISIBLE : View.GONE);
        setScreenLightness(AppSettings.getCustomScreenLightness(), AppSettings.getInt("screen_lightness", 50));
        onLayoutModeChanged();
    }

    /** Runs the reader with the chosen reading direction. */
    public void onLayoutModeChanged() {
        // Copies the chosen direction into the running one before handing it to the layout, then
        // refreshes the progress text.
        layout = layoutMode;
        galleryLayout.setIntAttribute(14, layout);
        updateProgress();
    }

    private void updateProgress() {
        int count = provider.getPageCount();
        // Shows the current index plus one over the page count: index 4 of 20 pages reads 5/20.
        // With no pages yet the text is blank.
        progressView.setText(count > 0 ? (galleryLayout.layoutManager.getCurrentIndex() + 1) + "/" + count : "");
        // Registering a null receiver for the battery filter returns the last sticky battery
        // intent without registering anything, so this only reads the current level.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            batteryView.setText(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "%");
        }
    }

    /** Sets the window brightness to lightness (0 to 100) when custom, else the system's. */
    public void setScreenLightness(boolean custom, int lightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The value is clamped to 0..100 and then scaled: 150 becomes 1.0, 50 becomes 0.5 and -5
        // becomes 0. When not custom, BRIGHTNESS_OVERRIDE_NONE lets the system level apply.
        lp.screenBrightness = custom ? Math.max(0, Math.min(100, lightness)) / 100f
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);
    }

    /** Shows the reading settings; OK saves and applies them. */
    public AlertDialog showSettingsDialog() {
        // The listener is given this activity twice; it supplies the dialog's view as well as
        // handling OK.
        GallerySettingsDialogListener listener = new GallerySettingsDialogListener(this, this);
        return new AlertDialog.Builder(this)
                .setTitle(R.string.reading_settings)
                .setView(listener.view)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early for a missing gallery, so this check avoids stopping a
        // loader that was never made.
        if (provider != null) {
            provider.onStop();
        }
    }
}
