/*
 * Serializable reply carrying one AppError; the no-argument constructor sets UnknownError rather
 * than leaving the field null.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class UserErrorResponse implements Serializable
{
    private static final long serialVersionUID = 8988795936551735759L;

    public AppError error;

    public UserErrorResponse()
    {
        this.error = AppError.UnknownError;
    }
    public UserErrorResponse( AppError err )
    {
        this.error = err;
    }
}
