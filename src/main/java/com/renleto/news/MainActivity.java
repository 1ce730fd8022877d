package com.renleto.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renleto.iap.IAP;

/**
 * The main screen: the search bar above three tabs, Today, This Week and Reading List. It starts
 * the feed reload and purchase-history handlers for the app.
 */
public class MainActivity extends renleToActivity {

	private static MainActivity instance = null;
	private Intents intents;

	public static MainActivity getInstance() {
		return instance;
	}

	public IAP getIAP() {
		return iap;
	}

	public static boolean getNetworkStatus() {
		ConnectivityManager cm = (ConnectivityManager) MasterApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static Point getBounds() {
		DisplayMetrics dm = MasterApplication.getAppContext().getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static void doSearch(String terms) {
		Intent intent = new Intent(instance, SearchActivity.class);
		intent.putExtra("terms", terms);
		instance.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.search_bar_fragment, new SearchBarFragment()).commit();
		}

		ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		addTab(bar, "Today", HomeTabFragment.class);
		addTab(bar, "This Week", PremiumTabFragment.class);
		addTab(bar, "Reading List", ReadingListTabFragment.class);
		bar.setSelectedNavigationItem(getIntent().getIntExtra("select_tab", 0));

		intents = new Intents(this, iap);
		intents.registerHandlers();
	}

	@Override
	protected void onDestroy() {
		intents.unregisterHandlers();
		super.onDestroy();
	}

	private void addTab(ActionBar bar, String title, Class<? extends Fragment> fragmentClass) {
		bar.addTab(bar.newTab().setText(title).setTabListener(new TabListener(title, fragmentClass)));
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.findItem(R.id.ic_action_share_item).setVisible(false);
		menu.findItem(R.id.ic_action_plus_item).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.ic_action_search_item) {
			getSharedPreferences().edit().putBoolean("show_search", true).commit();
			findViewById(R.id.search_bar_container).setVisibility(View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Adds the tab's fragment on its first selection, then detaches and attaches it.
	 */
	private class TabListener implements ActionBar.TabListener {
		private final String tag;
		private final Class<? extends Fragment> fragmentClass;
		private Fragment fragment;

		TabListener(String tag, Class<? extends Fragment> fragmentClass) {
			this.tag = tag;
			this.fragmentClass = fragmentClass;
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			if (fragment == null) {
				fragment = Fragment.instantiate(MainActivity.this, fragmentClass.getName());
				ft.add(R.id.tab_content, fragment, tag);
			} else {
				ft.attach(fragment);
			}
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			if (fragment != null) ft.detach(fragment);
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	}
}
