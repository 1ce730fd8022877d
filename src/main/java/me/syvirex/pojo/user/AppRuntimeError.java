/*
 * Unchecked exception that carries a single AppError and reports that value's name as its message,
 * with a Throwable named after it as the cause.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class AppRuntimeError extends RuntimeException implements Serializable
{
	private AppError error = null;
	
	public void setError( AppError err )
	{
		this.error = err;
	}
	
	public AppRuntimeError()
	{
		this.error = AppError.UnknownError;
        initCause( new Throwable( this.error.name() ) );
	}
	public AppRuntimeError( AppError err )
	{
		this.error = err;
        initCause( new Throwable( this.error.name() ) );
	}
    /**
     * Passing false leaves the cause unset, so initCause can still be called once later; the other
     * constructors use up that single call.
     */
    public AppRuntimeError( AppError err, boolean init )
    {
        this.error = err;
        if( init == true )
            initCause( new Throwable( this.error.name() ) );
    }

	public AppError getError()
	{
		return this.error;
	}

    /**
     * The message is the enum constant's name, so LoginFailure gives "LoginFailure"; nothing is
     * passed up to RuntimeException's own message.
     */
    @Override
    public String getMessage()
    {
        return error.name();
    }
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }

}
