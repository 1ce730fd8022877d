/*
 * Enumerates two chaptering modes, RemoveExtremesFirst and Custom, as serializable constants.
 */
package me.syvirex.pojo.chapter;

import java.io.Serializable;

public enum ChapteringMode implements Serializable{
	RemoveExtremesFirst,
	Custom,
}
