/*
 * Reads the package name, version name and manifest meta-data, memoizing results in static fields
 * so later calls skip the package manager.
 */
package com.syvadex.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class PackageInfoUtils
{
	private static String packageName;
	private static String versionName;
	private static Map metaCache = new HashMap();

	public static String getPackageName(Context context)
	{
		// On failure the field stays null, so this call returns null and the lookup is retried
		// next time.
		if (packageName == null)
		{
			try
			{
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				packageName = packageInfo.packageName;
				if ((packageName == null) || (packageName.length() <= 0))
				{
					packageName = "";
				}
			}
			catch (Exception e)
			{
				
			}
		}
		return packageName;
	}

	public static String getMetaString(Context context, String name)
	{
		Object obj = getMetaData(context, name);
		// Absent meta-data becomes an empty string instead of null.
		if (obj == null)
		{
			return "";
		}
		return obj.toString();
	}

	private static Object getMetaData(Context context, String name)
	{
		Object obj = null;
		// A cached null counts as a miss, so absent keys are looked up again on each call.
		if (metaCache.get(name) != null)
		{
			obj = metaCache.get(name);
		}
		else
		{
			try
			{
				// Without GET_META_DATA, metaData is not filled in. A manifest without meta-data
				// leaves it null.
				Bundle metaData = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				obj = metaData == null ? null : metaData.get(name);
				metaCache.put(name, obj);
			}
			catch (PackageManager.NameNotFoundException e)
			{

			}
		}
		// A NameNotFoundException leaves obj null without caching it.
		return obj;
	}

	public static String getVersionName(Context context)
	{
		// Same rule as getPackageName: null after a failure, "" when the name is empty.
		if (versionName == null)
		{
			try
			{
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName;
				if ((versionName == null) || (versionName.length() <= 0))
				{
					versionName = "";
				}
			}
			catch (Exception e)
			{

			}
		}
		return versionName;
	}
}
