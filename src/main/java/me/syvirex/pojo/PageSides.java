/*
 * Names the two page-side choices, One and Two.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum PageSides implements Serializable {
   One,
   Two;
}
