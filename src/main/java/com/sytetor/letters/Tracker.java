/*
 * track takes a screen name but has an empty body, so calling it has no effect.
 */
package com.sytetor.letters;

public class Tracker
{
	public static void track(final String screenName)
	{
    }
}
