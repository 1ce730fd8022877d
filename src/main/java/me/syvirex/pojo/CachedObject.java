/*
 * A generic serializable holder pairing a Serializable value with an expiry timestamp; it has no
 * logic of its own for checking that expiry.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class CachedObject<V extends Serializable> implements Serializable {
    public V value;
    public NrxTimestamp expires;
}
