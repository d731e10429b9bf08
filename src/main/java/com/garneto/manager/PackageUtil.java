/*
 * Maps the app's package name to a platform name. init stores the context and fills sdkMap with
 * suffix-to-name pairs. getPlatformName strips innerName plus one separator character from the
 * package name and looks up the rest, falling back to a default name.
 */
package com.garneto.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PackageUtil {
	private static Context sContext = null;
	
	private static String innerName = "com.vallavan.xy";
	private static Map<String, String> sdkMap = null;
	
	private static String curPackageName = null;
			
	/**
	 * Returns innerName until init supplies a context; after that it returns the context's package
	 * name, cached after the first call.
	 */
	public static String getPackageName() {
		String pkg = innerName;
		if(sContext != null) {
			try {
				if(curPackageName==null) {
					curPackageName = sContext.getPackageName();
				}
				pkg = curPackageName;
			}catch (Exception e) {
			}
		}
		return pkg;
	}
	
	
	public static String getPlatformName() {
		String pkg = PackageUtil.getPackageName();
		// The default name is returned for the bare innerName, for any package not starting with
		// it, and for an empty suffix. A package shorter than innerName makes substring throw, and
		// the catch turns that into the default too.
		if(pkg.compareToIgnoreCase(innerName) == 0) {
			return "yueyou";
		}
		
		try {
			if(pkg.substring(0, innerName.length()).compareToIgnoreCase(innerName) != 0) {
				return "yueyou";
			}

			// Example: innerName + ".hm" gives tag "hm", which sdkMap maps to a name; a tag not in
			// the map is returned unchanged.
			String tag = pkg.substring(innerName.length()+1);
			String platName = sdkMap.get(tag);
			if(platName != null) {
				return platName;
			}else if(tag.compareToIgnoreCase("") == 0) {
				return "yueyou";
			}
			return tag;
		}catch (Exception e) {
		}
		
		return "yueyou";
	}
	
	/**
	 * Must run before getPlatformName is called with a package that carries a suffix, since sdkMap
	 * is null until this fills it.
	 */
	public static void init(Context ctx) {
		PackageUtil.sContext = ctx;
		
		sdkMap = new HashMap<String, String>();
		sdkMap.put("wdj", "wandoujia");
		sdkMap.put("guopan", "guopan");
		sdkMap.put("hm", "haima");
		sdkMap.put("sogou", "sogou");
		sdkMap.put("yyh", "appchina");
		sdkMap.put("dl", "dangle");
		sdkMap.put("ouwan", "ouwan");
		sdkMap.put("kaopu", "kaopu");
		sdkMap.put("anzhi", "anzhi");
		sdkMap.put("mzw", "muzhiwan");
		sdkMap.put("gfan", "jifeng");
		sdkMap.put("m4399", "4399");
		sdkMap.put("kugoo", "kugou");
		sdkMap.put("lb", "liebao");
		sdkMap.put("leshi", "leshi");
		sdkMap.put("paojiao", "paojiao");
		sdkMap.put("xmw", "youxiqun");
		sdkMap.put("cc", "ccplay");
		sdkMap.put("zy", "zhuoyi");
		sdkMap.put("pptv", "pptv");
		sdkMap.put("yy", "yiwan");
		sdkMap.put("anqu", "anqu");
		sdkMap.put("mumayi", "mumayi");
		sdkMap.put("mg", "moge");
		sdkMap.put("shuyou", "07073");
		sdkMap.put("tt", "yiyou");
		sdkMap.put("shoumeng", "shoumeng");
	}
}
