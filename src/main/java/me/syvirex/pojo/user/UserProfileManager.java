/*
 * Profile settings exposed as a plain string-to-string Map; it adds no methods of its own.
 */
package me.syvirex.pojo.user;

import java.util.Map;

public interface UserProfileManager extends Map<String, String>
{}
