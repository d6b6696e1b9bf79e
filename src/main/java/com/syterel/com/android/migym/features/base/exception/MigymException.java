/*
 * A checked exception that keeps its own copy of the message. Instances are built from a message,
 * a cause, both, or neither.
 */
package com.syterel.com.android.migym.features.base.exception;

/**
 * 
 * Base exception class for application.
 * 
 * 
 */
public class MigymException extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the two constructors that take a String. With the no-argument or cause-only
	 * constructor, both getMessage and toString return null, even when a cause is present.
	 */
	private String message = null;

	public MigymException()
	{
		super();
	}

	public String getMessage()
	{
		return this.message;
	}

	@Override
	public String toString()
	{
		return this.message;
	}

	public MigymException(String message, Throwable cause)
	{
		super(message, cause);
		this.message = message;
	}

	public MigymException(String message)
	{
		super(message);
		this.message = message;
	}

	public MigymException(Throwable cause)
	{
		super(cause);
	}

}
