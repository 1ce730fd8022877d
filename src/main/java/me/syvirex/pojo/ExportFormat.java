/*
 * Export file formats; getValueOf parses an exact-case name and returns null instead of throwing
 * for null or unknown names.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum ExportFormat implements Serializable {
	PDF, HTML, EPUB;

	public static ExportFormat getValueOf(String value) {
		ExportFormat op = null;
		try {
			op = valueOf(value);
		} catch (Exception ex) {
		}
		return op;
	}
}
