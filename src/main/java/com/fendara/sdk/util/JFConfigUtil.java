/*
 * Builds a JFConfig from a Base64-encoded JSON string saved in shared preferences under
 * "FendaraKey". The single lazily created instance holds the result, and getConfig returns it.
 * init must run with a Context before getConfig returns anything. The result stays null if the
 * preference is empty, and is reset to null if a required JSON field is missing or has the wrong
 * type.
 */
package com.fendara.sdk.util;

import android.content.Context;
import android.util.Base64;

import com.fendara.sdk.platform.JFConfig;
import com.fendara.sdk.platform.FendaRaPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class JFConfigUtil {
	private JFConfig config;
	static JFConfigUtil instance;
	
	public static JFConfigUtil getInstance(){
		if(instance == null){
			instance = new JFConfigUtil();
		}
		return instance;
	}
	
	/**
	 * 获取参数
	 * @return
	 */
	public static JFConfig getConfig(){
		return getInstance().config;
	}
	
	/**
	 * 初始化系统配置
	 * @param context
	 */
	public void init(Context context) {
		// Given the parameter type, this check fails only for null, so a null context raises
		// IllegalArgumentException.
		if (!(context instanceof Context)){
			throw new IllegalArgumentException("初始化系统配置模块，必须传入Context类型初始化参数.");
		}
		initConfig(context);
	}
    
	/**
	 * 从本地保存的JoyfunKey初始化配置
	 * @param context
	 */
	private  void initConfig(Context context){
		String joyfunkey = SharedPreferenceUtil.getPrefString(context,  "FendaraKey", "");
	
		// An empty or absent preference leaves config as it was, which is null on first use.
		if(joyfunkey.equals("")){
			return;
		}
		// Invalid Base64 throws IllegalArgumentException, which the JSONException handler does not
		// catch, so it reaches init's caller.
		byte[] decode = Base64.decode(joyfunkey,Base64.DEFAULT);  
		try{
        JSONObject jObj = new JSONObject(new String(decode));
        
        // config is replaced before fields are read; a missing required key sends control to the
        // catch, which sets it back to null.
        config =  new JFConfig();
        // A slash is appended to every service URL: a value ending in api becomes api/.
        config.setTestAccUrl(jObj.getString("testAccUrl")+"/");
        config.setFendaraAccUrl(jObj.getString("fendaraAccUrl")+"/");
        
        config.setTestPayUrl(jObj.getString("testPayUrl")+"/");
        config.setFendaraPayUrl(jObj.getString("fendaraPayUrl")+"/");
        
        config.setTestLogUrl(jObj.getString("testLogUrl")+"/");
        config.setFendaraLogUrl(jObj.getString("fendaraLogUrl")+"/");
        // optString returns "" for a missing key, so an absent adv URL becomes "/".
        config.setTestAdvUrl(jObj.optString("testAdvUrl")+"/");
        config.setFendaraAdvUrl(jObj.optString("fendaraAdvUrl")+"/");
        config.setJoyfunseed(jObj.optString("joyfunseed"));
        config.setWebSiteUrl(jObj.getString("webSiteUrl"));
        config.setForumUrl(jObj.getString("forumUrl"));
        config.setShowwebsite(jObj.getBoolean("showwebsite"));
        config.setShowforum(jObj.getBoolean("showforum"));
        config.setShowLogo(jObj.getBoolean("showLogo"));
        config.setForceBindAcc(jObj.getBoolean("forceBindAcc"));
        config.setGameName(jObj.getString("gameName"));
        config.setCompanyName(jObj.getString("companyName"));
        config.setSupportEmail(jObj.getString("supportEmail"));
        config.setFloatInitX(jObj.getInt("floatInitX"));
        config.setFloatInitY(jObj.getInt("floatInitY"));
        config.setGoogleKey(jObj.getString("googleKey"));
        config.setFacebookAppID(jObj.getString("facebookAppID"));
        
        config.setTwitterKey(jObj.getString("twitterKey"));
        config.setTwitterSecret(jObj.getString("twitterSecret"));
        config.setAppsFlyerKey(jObj.getString("appsFlyerKey"));
		// optInt yields 0 when hideIconSec is absent; the other ints are required.
		config.setHideIconSec(jObj.optInt("hideIconSec"));
        
        System.out.println(config);
		}catch(JSONException e){
			e.printStackTrace();
			config = null;
			FendaRaPlatform.Log(context, "fendara.cfg error");
		}
		
	}
	/**
	 * Only creates the instance; config stays null because init is not called.
	 */
	public static void main(String[] args) {
		getInstance();
		
	}

}
