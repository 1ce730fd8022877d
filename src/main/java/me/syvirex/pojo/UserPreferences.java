/*
 * Names of the groups of stored user preferences.
 */
package me.syvirex.pojo;

public enum UserPreferences {
	UserPreferences,
	DisplayPreferences,
	SavedSearches,
	FavoriteArticles,
	SavedAnalizers,
	SavedVisualizations;

	/**
	 * An instance method, so it must be called on a constant. Any name that valueOf rejects,
	 * including null, falls back to UserPreferences.
	 */
	public UserPreferences getValueOf(String x)
	{
		UserPreferences r = null;
		try
		{
			r=valueOf(x);
		}
		catch(Exception ex)
		{
			r = UserPreferences;
		}
		return r;
	}
}
