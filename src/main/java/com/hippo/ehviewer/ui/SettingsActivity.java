/*
 * Builds four preferences in code, puts them in one group with this activity as their click
 * listener, and lists them in a ListView through an adapter. Clicks branch on which preference was
 * hit: reading direction opens a choice dialog, site address opens an input whose OK stores the
 * text, and hosts adds a fragment on the back stack. The identity cookie row matches no branch
 * here. A back stack listener hides the list while any fragment is stacked.
 */
package com.hippo.ehviewer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

import com.hippo.ehviewer.R;
import com.hippo.ehviewer.preference.IdentityCookiePreference;

import unnamed.ChoiceDialogHandler;
import unnamed.EhUtils;
import unnamed.HostsFragment;
import unnamed.PageDownloader;
import unnamed.PreferenceClickHandler;
import unnamed.SceneHolder;
import unnamed.Settings;
import unnamed.TextInputDialog;

/**
 * The settings screen: the reading direction, the site's address, the identity cookie and the
 * hosts page, listed as one group whose last row waits behind its expand row. The hosts page
 * covers the list until the user goes back.
 */
public class SettingsActivity extends SceneHolder implements PreferenceClickHandler {

    public PreferenceGroup group;
    public PreferenceGroupAdapter adapter;
    public ListView list;
    public Preference readingDirection;
    public EditTextPreference siteAddress;
    public IdentityCookiePreference identityCookie;
    public Preference hosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = new PreferenceGroup(this);
        readingDirection = new Preference(this);
        readingDirection.setTitle(getText(R.string.reading_direction));
        siteAddress = new EditTextPreference(this);
        siteAddress.setTitle(getText(R.string.site_address));
        // Null is passed as the default, so an address that was never stored comes back as null.
        siteAddress.setText(Settings.getString(PageDownloader.SITE_KEY, null));
        siteAddress.setSummaryProvider(EhUtils.DEFAULT);
        identityCookie = new IdentityCookiePreference(this, this);
        identityCookie.setTitle(getText(R.string.identity_cookie));
        hosts = new Preference(this);
        hosts.setTitle(getText(R.string.hosts));
        for (Preference preference : new Preference[]{
                readingDirection, siteAddress, identityCookie, hosts}) {
            preference.setOnPreferenceClickListener(this);
            group.addPreference(preference);
        }
        // Three of the four rows, from reading direction to identity cookie, show at first; hosts,
        // the fourth, is the one collapsed.
        group.setInitialExpandedChildrenCount(3);
        adapter = new PreferenceGroupAdapter(group);
        list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        // A count of 0 means only the settings list is open. Any stacked fragment, such as hosts,
        // sets the list to GONE.
        getFragmentManager().addOnBackStackChangedListener(() -> list.setVisibility(
                getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == readingDirection) {
            new ChoiceDialogHandler("reading_direction",
                    getResources().getTextArray(R.array.reading_direction_entries)).show(this);
        } else if (preference == siteAddress) {
            TextInputDialog input = new TextInputDialog(this, siteAddress.getText(),
                    getString(R.string.site_address));
            input.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // An empty address is stored as no address, so the default site applies.
                String text = TextUtils.isEmpty(input.getText()) ? null : input.getText();
                siteAddress.setText(text);
                Settings.putString(PageDownloader.SITE_KEY, text);
                // Tells the adapter the data changed so the row's summary redraws with the new
                // text.
                adapter.notifyDataSetChanged();
            }).show();
        } else if (preference == hosts) {
            // Added over android.R.id.content instead of replacing it, and put on the back stack
            // so Back pops it and the listener shows the list again.
            getFragmentManager().beginTransaction().add(android.R.id.content, new HostsFragment())
                    .addToBackStack(null).commit();
        }
        // Returns true for every row, identity cookie included, so every click is reported as
        // handled.
        return true;
    }
}
