package com.newsrx.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * JSON text for the wire and for the files in private storage. Dates travel in one fixed format,
 * so the app and the server read each other's dates alike.
 */
public class JsonConverter {
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	public String toJson(Object o) {
		return gson.toJson(o);
	}

	/**
	 * Null when the text does not decode.
	 */
	public <T> T fromJson(String json, Class<T> classOfT) {
		try {
			return gson.fromJson(json, classOfT);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void toJson(File file, Object o) {
		try {
			FileUtils.writeStringToFile(file, toJson(o), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Null for a missing, unreadable or undecodable file.
	 */
	public <T> T fromJson(File file, Class<T> classOfT) {
		try {
			return fromJson(FileUtils.readFileToString(file, StandardCharsets.UTF_8), classOfT);
		} catch (IOException e) {
			return null;
		}
	}
}
