/*
 * Wraps android.util.Log: the Log methods write only while the shared static logDebug flag is
 * true, and the Ext methods write every time, whatever the flag says.
 */
package com.dralatec.traceback;

import android.util.Log;

public class LogUtils {
	public static final String LOG_TAG = "DRALATEC Traceback";
	/**
	 * Starts as false, so the gated methods write nothing until some caller sets this flag.
	 */
	public static boolean logDebug = false;

	public static void LogDebug(String TAG, String message){
		if(logDebug)
			Log.d(TAG, message);
	}

	/**
	 * Appends the object's toString on a new line, so object must not be null when logging is on.
	 */
	public static void LogDebug(String TAG, String message,Object object){
		if(logDebug)
			Log.d(TAG, message+"\n"+object.toString());
	}

	public static void LogWarning(String TAG, String message){
		if(logDebug)
			Log.w(TAG, message);
	}

	public static void LogError(String TAG, String message){
		if(logDebug)
			Log.e(TAG, message);
	}

	public static void LogError(String TAG, String message, Throwable throwable){
		if(logDebug)
			Log.e(TAG, message, throwable);
	}

	public static void ExtLogError(String TAG, String message){
		Log.e(TAG, message);
	}
	
	public static void ExtLogError(String message){
		// Uses the shared LOG_TAG instead of a caller tag.
		Log.e(LogUtils.LOG_TAG, message);
	}
	
	public static void ExtLogWarning(String TAG, String message){
		Log.w(TAG, message);
	}
	
	public static void ExtLogInfo(String TAG, String message){
		Log.i(TAG, message);
	}
}
