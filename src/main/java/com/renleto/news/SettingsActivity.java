package com.renleto.news;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the font_size list that the article lists and views read.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
