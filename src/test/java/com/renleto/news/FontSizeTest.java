package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSizeTest extends AppHarness {

	@Test
	public void fontSizeSettingSizesRowsAndArticles() throws Exception {
		MainActivity a = startMain();
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		shadowOf(a).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListPreference fontSize = (ListPreference) settings.findPreference("font_size");
		fontSize.setValue("22");
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ArticleListTextView);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, a.getResources().getDisplayMetrics()), title.getTextSize(), 0.01);

		WebView web = (WebView) openArticle(a, 0).findViewById(R.id.articleAbstractWebView);
		assertEquals(22, web.getSettings().getDefaultFontSize());
		fontSize.setValue("12");
		assertEquals(12, web.getSettings().getDefaultFontSize());
	}
}
