/*
 * Serializable wrapper around a single session id string, null by default.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class SessionId implements Serializable
{
    public String id;
}
