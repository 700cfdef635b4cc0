/*
 * Reports the device's running processes and its user-installed apps to Lua as JSON array strings.
 * init stores the activity in a static field that both queries read, so it must run first or the
 * queries dereference null. Each query builds its array by string concatenation and passes the
 * result to the Lua function whose handler id the caller gave.
 */
package com.aries.icefire;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class AppMgr {
	
	/**
	 * Set only by init and stays null until init runs.
	 */
	public static AppActivity activityContext = null;
	
	public static void init(AppActivity activity) {
		activityContext = activity;
	}
	
	public static void getRunningAppProcesses(final int handler) {
		
		ActivityManager activityManager = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
		
		String jsonProcList = "[";
		
		// The counter lets the first object open with "{" and every later one with ",{", so an
		// empty process list yields "[]".
		int appNum = 0;
		for(RunningAppProcessInfo process: procList) {
			String jsonAppInfo = "";
			++appNum;
			if(1 == appNum)
				jsonAppInfo = "{";
			else
				jsonAppInfo = ",{";

			// The pid is written as a JSON string, so pid 1234 becomes "pid":"1234".
			jsonAppInfo += "\"pid\":\"" + process.pid + "\"";
			jsonAppInfo += ",\"processName\":\"" + process.processName + "\"";
			
			String[] pkgNameList = process.pkgList;
			
			String jsonPkgList = "[";
			// Package names are joined the same way, with a comma only before index 1 onward:
			// {"a","b"} gives ["a","b"].
			for(int i = 0; i < pkgNameList.length; i++) {
				if(i == 0)
					jsonPkgList += "\"" + pkgNameList[i] + "\"";
				else
					jsonPkgList += ",\"" + pkgNameList[i] + "\"";
			}
			jsonPkgList += "]";
			
			jsonAppInfo += ",\"pkgList\":" + jsonPkgList;
			
			jsonAppInfo += "}";
			
			jsonProcList += jsonAppInfo;
		}
		jsonProcList += "]";
		
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, jsonProcList);
	}
	
	public static void getInstalledApps(final int handler) {
		PackageManager pm = activityContext.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		
		String jsonApps = "[";
		int appNum = 0;
		for (PackageInfo packageInfo : packages) {
			// Packages flagged FLAG_SYSTEM are skipped, and appNum counts only the kept entries,
			// so the comma rule still holds when the first packages are system ones.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String jsonAppInfo = "";
				++appNum;
				if(1 == appNum)
					jsonAppInfo = "{";
				else
					jsonAppInfo = ",{";

				jsonAppInfo += "\"packageName\":\"" + packageInfo.packageName + "\"";
				// JSONObject.quote adds the surrounding quotes and escapes special characters in
				// the label.
				jsonAppInfo += ",\"appName\":" + JSONObject.quote(packageInfo.applicationInfo.loadLabel(pm).toString());
				jsonAppInfo += "}";

				jsonApps += jsonAppInfo;
            }
        }
		jsonApps += "]";

		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, jsonApps);
	}


}
