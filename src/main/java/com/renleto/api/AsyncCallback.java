/*
 * Generic callback with a value-carrying success path and a valueless error path.
 */
package com.renleto.api;

public interface AsyncCallback<T> {
	public void onSuccess(T object);
	public void onError();
}
