/*
 * Names of request operations; getValueOf maps a string to one with exact case.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum GetOP implements Serializable {
	ackNotifications, changePassword, getArticle, getArticleMetadata, getArticles, getArticleSnippet, getDailyNews, getEntitlements, getNonce, getNotifications, getPublicationIssuedates, getPublicationSubheads, getPublicationSubheadToc, getPublicationToc, getPublicationTocPreview, isSessionValid, listPublications, search, user_login, user_logout, user_register;

	public static GetOP getValueOf(String s) {
		return getValueOf(s, null);
	}

	/**
	 * Any failure, including a null or unknown name, yields _def; the one-argument form passes
	 * null as that default.
	 */
	public static GetOP getValueOf(String s, GetOP _def) {
		final GetOP op;
		try {
			op = valueOf(s);
		} catch (Exception ex) {
			return _def;
		}
		return op;
	}
}
