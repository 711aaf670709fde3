/*
 * Reads values from the application's manifest meta-data and caches each value found under its key
 * in a static map, so later lookups skip the package manager. getMetaString turns a value into
 * text and returns an empty string when the key is absent or the package lookup fails.
 */
package com.syvadex.ads.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取AndroidManifest.xml中配置的meta-data
 *
 */
public final class MetaDataReader {
	
	/**
	 * 缓存
	 */
	private static Map cache = new HashMap();

	public static String getMetaString(Context context, String keyName) {
		Object theObject = readMetaData(context, keyName);
		if (theObject == null)
			return "";
		else
			return theObject.toString();
	}

	/**
	 * 获取AndroidManifest.xml中定义的属性
	 * 如果是字符串，为String，如果是boolean，则为Boolean，整型则为Integer
	 * 
	 * @return Object
	 * 
	 */
	private static Object readMetaData(Context context, String keyName) {
		Object theObject = null;
		
		// Only non-null values are cached, so a missing key is looked up again on every call.
		if (cache.get(keyName)!=null){
			return cache.get(keyName);	// 从缓存中获取
		}

		// 获取程序元数据属性
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// 此对象中包括了由 AndroidManifest.xml 中读取的 <meta-data> 属性
			Bundle metaData = appInfo.metaData;
			if (metaData != null && metaData.get(keyName) != null) {
				theObject = metaData.get(keyName); // 由 metaData 中根据名字取出所需内容
				cache.put(keyName, theObject); // 存入缓存
			}
		} catch (NameNotFoundException e) {
			// Ends up as an empty string in getMetaString.
			return null;
		}
		return theObject;
	}
}
