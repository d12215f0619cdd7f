/*
 * Checked exception that can carry an integer resource id, which defaults to -1 when none is given
 * and is read back through getResourceID.
 */
package com.raldero.common.http;

public class HOException extends Exception
{
	private static final long serialVersionUID = -7984801572440512655L;

	private int mResourceID = -1;

	public HOException()
	{

	}

	public HOException(int resourceID)
	{
		this.mResourceID = resourceID;
	}

	public void setResourceID(int resourceID)
	{
		this.mResourceID = resourceID;
	}

	public int getResourceID()
	{
		return this.mResourceID;
	}
}
