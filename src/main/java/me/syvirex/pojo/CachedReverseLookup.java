/*
 * A serializable pair of an IP address and the hostname recorded for it.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class CachedReverseLookup implements Serializable {

    public String ip;
    public String hostname;

}
