/*
 * Shows today's articles from DataStore in a ListView and lets the user pick which article
 * categories to see, stored as boolean shared preferences keyed by type name. updateViewAdapter is
 * the single refresh path. It gathers the type names seen so far, then either shows every article
 * and enables every ArticleType, hiding the category button, or shows the filtered list. It runs
 * from onCreateView, from onResume, after the category dialog saves, and from two broadcast
 * receivers registered in onResume and unregistered in onPause. The headline is recomputed after
 * each refresh from the total and shown counts.
 */
package com.renleto.news;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.syvirex.pojo.ArticleMetadata;
import me.syvirex.pojo.ArticleType;

public class HomeTabFragment extends Fragment {

	/**
	 * Holds the first live instance created; later instances do not replace it until it is
	 * destroyed.
	 */
	private static HomeTabFragment self = null;

	private ListView listView = null;
	private ArticleListAdapterFBL listViewAdapterDb = null;
	private Button sortBtn;
	private SharedPreferences prefs;
	/**
	 * Type names are only added and sorted, never removed, so categories seen earlier stay in the
	 * dialog.
	 */
	private final List<String> articleTypes = new ArrayList<String>();

	private View view;
	private TextView headline;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		renleToActivity.log(this, "fragment view created!!!");

		this.prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getActivity());

		// Only the first instance claims the slot; onDestroy releases it only for that instance.
		if (HomeTabFragment.self == null) {
			HomeTabFragment.self = this;
		}

		view = inflater.inflate(R.layout.home_layout, container, false);
		headline = (TextView) view.findViewById(R.id.main_headline);
		listView = (ListView) view.findViewById(R.id.article_list_view);

		// The null article array is replaced by updateViewAdapter before this method returns.
		listViewAdapterDb = new ArticleListAdapterFBL(getActivity(), null,
				"ArticleListAdapterFBL-" + this.getClass().getSimpleName());
		listView.setAdapter(listViewAdapterDb);
		listView.setOnItemClickListener(new ArticleListItemClickListener());

		sortBtn = (Button) view.findViewById(R.id.article_sort_btn);
		sortBtn.setText("Select Categories");
		sortBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dlg = new Dialog(HomeTabFragment.this
						.getActivity());

				LayoutInflater li = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = li.inflate(R.layout.categories_dialog, null,
						false);

				final ListView categoryListView = (ListView) dialogView
						.findViewById(R.id.category_list_view);
				categoryListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

				// Sorting in place keeps the dialog rows and articleTypes in the same order, which
				// the box-checking loop below relies on by index.
				Collections.sort(articleTypes);
				String[] arr = articleTypes.toArray(new String[0]);
				ArrayAdapter<String> adpt = new ArrayAdapter<String>(
						HomeTabFragment.this.getActivity(),
						android.R.layout.simple_list_item_multiple_choice,
						arr);
				categoryListView.setAdapter(adpt);

				Button setBtn = (Button) dialogView
						.findViewById(R.id.setCategoriesButton);
				Button cancelBtn = (Button) dialogView
						.findViewById(R.id.cancelCategoriesButton);

				setBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Needs at least one category selected to make a change.
						SparseBooleanArray checkedItems = categoryListView
								.getCheckedItemPositions();
						int checkedCount = 0;
						// The array can hold false entries for rows that were unchecked, so only
						// true values are counted.
						for (int i = 0; i < checkedItems.size(); i++) {
							if (checkedItems.valueAt(i)) {
								checkedCount++;
							}
						}
						if (checkedCount >= 1) {
							SharedPreferences.Editor edit = prefs.edit();

							// We use the checkItems map to set the preferences.
							for (int i = 0; i < categoryListView.getCount(); i++) {
								String s = categoryListView
										.getItemAtPosition(i).toString();

								renleToActivity.log(this,
										s + " : " + checkedItems.get(i));

								edit.putBoolean(s, checkedItems.get(i));
							}
							edit.commit();
							dlg.dismiss();
							(new Handler()).post(new Runnable() {
								@Override
								public void run() {
									updateViewAdapter();
								}
							});
						}
					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

				dlg.setTitle("Select Article Categories");
				dlg.setContentView(dialogView);

				// Check the right category boxes (checked preferences) based on
				// what's in articleTypes and the classifications in prefs
				for (int i = 0; i < articleTypes.size(); i++) {
					String type = articleTypes.get(i);
					// A category with no saved preference starts checked.
					boolean checked = prefs.getBoolean(type, true);
					renleToActivity.log(this, "checking box: " + type + " -> "
							+ checked);
					categoryListView.setItemChecked(i, checked);
				}

				dlg.show();
			}
		});

		updateViewAdapter();

		return view;
	}

	private List<ArticleMetadata> getFilteredArticles() {
		List<ArticleMetadata> results;
		// Without an activity there are no preferences to read, so the unfiltered list is
		// returned.
		if (this.getActivity() == null) {
			results = DataStore.getDailyArticles();
		} else {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this.getActivity());
			// Removals go through the iterator of the list from getDailyArticlesClone(), not the
			// one from getDailyArticles().
			results = DataStore.getDailyArticlesClone();
			if (prefs != null) {
				Iterator<ArticleMetadata> iresults = results.iterator();
				while (iresults.hasNext()) {
					ArticleMetadata article = iresults.next();
					// A type with no saved preference reads as false and is hidden.
					if (!prefs.getBoolean(article.type.name(), false))
						iresults.remove();
				}
			}
		}

		return results;
	}

	private void updateHeadline() {
		int totalCnt = DataStore.getDailyArticles().size();
		// For example, 40 articles in total with 25 shown gives "Showing 25 of 40 Articles for
		// Today"; with all 40 shown it gives "Showing 40 Articles for Today".
		int currentCnt = listViewAdapterDb.getCount();

		if (headline != null) {
			// An empty total shows the loading text whatever the filter is.
			if (totalCnt == 0) {
				headline.setText("Loading articles ...");
			} else {
				String final_msg;
				String s = "Showing " + currentCnt + " of " + totalCnt
						+ " Articles for Today";
				String total_cnt = "Showing " + totalCnt + " Articles for Today";

				if (totalCnt > currentCnt) {
					final_msg = s;
				} else {
					final_msg = total_cnt;
				}

				headline.setText(final_msg);
			}
		}
	}

	final BroadcastReceiver newListAvailable = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			renleToActivity.log(this, "HomeTabFragment Received: "
					+ intent.getAction());
			// Posting defers the refresh to the main looper's queue, where view changes can be
			// made.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					updateViewAdapter();
				}
			});
		}
	};

	final BroadcastReceiver subscriptionChange = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			renleToActivity.log(this, "HomeTabFragment Received: "
					+ intent.getAction());
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					updateViewAdapter();
				}
			});
		}
	};

	@Override
	public void onPause() {
		super.onPause();

		renleToActivity.log(this, "onPause");
		// These unregistrations pair with the registrations in onResume; unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		this.getActivity().unregisterReceiver(this.newListAvailable);
		this.getActivity().unregisterReceiver(this.subscriptionChange);
	}

	@Override
	public void onDestroy() {
		if (HomeTabFragment.self == this) {
			HomeTabFragment.self = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		renleToActivity.log(this, "onResume");

		// The filters use the same action names that Intents.broadcast sends.
		this.getActivity().registerReceiver(this.newListAvailable,
				Intents.getIntentFilter(Intents.INTENT.LatestNewsLoaded));
		this.getActivity().registerReceiver(this.subscriptionChange,
				Intents.getIntentFilter(Intents.INTENT.SubscriptionStatusChange));

		// check whether the loaded data has expired.
		Intents.DelayedExpireCheck(this.getActivity());

		updateViewAdapter();
	}

	@Override
	public void onDestroyView() {
		DataStore.unbindDrawables(getView());
		super.onDestroyView();
	}

	private void updateViewAdapter() {
		List<ArticleMetadata> dailyArticles = DataStore.getDailyArticles();
		Log.i(this.getClass().getName(),
				"Loaded " + dailyArticles.size() + " daily articles.");

		for (ArticleMetadata d : dailyArticles) {
			if (!articleTypes.contains(d.type.toString())) {
				articleTypes.add(d.type.toString());
			}
		}

		// With zero or one type, for example 30 articles that are all of one type, there is
		// nothing to choose. Every ArticleType is therefore stored as enabled, so the filter later
		// starts with all types shown.
		if (articleTypes.size() < 2) {
			// If there's only one category (or not), don't show the category
			// sort button
			listViewAdapterDb.setArticleArray(dailyArticles);
			SharedPreferences.Editor edit = prefs.edit();
			for (ArticleType at : ArticleType.values()) {
				edit.putBoolean(at.name(), true);
			}
			edit.commit();
			sortBtn.setVisibility(View.GONE);
		} else {
			listViewAdapterDb.setArticleArray(getFilteredArticles());
			sortBtn.setVisibility(View.VISIBLE);
		}

		updateHeadline();
	}
}
