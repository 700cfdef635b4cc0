/*
 * Lets Lua drive the platform SDK through static entry points: login, logout, pay, role and level
 * reporting, and ads. Each entry point posts its SDK call to the Android UI thread of the shared
 * activity. Result callbacks go back to the cocos GL thread and then call the Lua handler id that
 * registerCallBack stored for that event. setGameActivity must run before any other method,
 * because every call reads the static activity field. initSdk should also run before the other SDK
 * calls.
 */
package com.aries.icefire;

import android.util.Log;
import android.widget.Toast;

import com.fendara.sdk.bean.JFLoginResult;
import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.platform.PayRequest;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

/**
 * Bridge between Lua and the FendaRaPlatform SDK. Handler ids are set from Lua through
 * registerCallBack, and 0 means none has been registered.
 */
public class GameSdk {
	private static final String TAG = "WOW_XXX";
    /**
     * A static field shared by every entry point, although it is assigned through the instance
     * method setGameActivity.
     */
    static AppActivity _gameActivity = null;
    public static int loginFunc = 0;
	public static int initFunc = 0;
    public static int logoutFunc = 0;
	public static int payFunc = 0;
 
    public void setGameActivity(AppActivity gameActivity)
    {
    	_gameActivity = gameActivity;
    }
    	
    public void initSdk() {
    	Log.d(TAG, "initSDK...");
    	_gameActivity.runOnUiThread(new Runnable() {			
    		@Override
    		public void run() {	
    			FendaRaInitInfo fendaRaInitData = new FendaRaInitInfo();
    			fendaRaInitData.setAppId("32000031"); //app id
    			fendaRaInitData.setChannelId("510002"); //channel id
    			fendaRaInitData.setDebug(false);
    			FendaRaPlatform.getInstance().doInit(_gameActivity, fendaRaInitData, new FendaRaPlatform.IRequestResult()
    			{
					@Override
					public void onSuccess(String result) {
					}
    				
    			});
    		}
    	});
    }

	/**
	 * An unknown event name leaves all handlers unchanged, and registering the same event again
	 * replaces the earlier id. A null event throws from compareTo.
	 */
	public static void registerCallBack(String event, int handler) {
		if (event.compareTo("login") == 0) {
			loginFunc = handler;
		} else if (event.compareTo("init") == 0) {
			initFunc = handler;
		}else if (event.compareTo("logout") == 0){
			logoutFunc = handler;
		}else if (event.compareTo("pay") == 0){
			payFunc = handler;
		}
	}
	
    public static void login(){ 
    	Log.d(TAG, String.format("login...loginFunc=%d", loginFunc));
    	// SDK calls receive the activity and are made from the UI thread. Lua callbacks are made
    	// only from the GL thread, as the callbacks below do.
    	_gameActivity.runOnUiThread(new Runnable() {			
    		@Override
    		public void run() {
    			FendaRaPlatform.getInstance().doLogin(_gameActivity, new FendaRaPlatform.IAuthResult() {
    				@Override
    				public void onLoginSuccess(final JFLoginResult result) {
    					_gameActivity.runOnGLThread(new Runnable() {
    		                 public void run() {     
    		                	// should be in cocos thread
   		                    	Log.d(TAG, "runOnGLThread");
   		                    	 // Result fields are quoted as JSON strings; a null field becomes an
   		                    	 // empty string.
   		                    	 String ret = String.format("{\"ret\":\"login_success\",\"userId\":%s,\"email\":%s,\"nickName\":%s,\"sign\":%s,\"token\":%s}", JSONObject.quote(result.getUserId()), JSONObject.quote(result.getEmail()), JSONObject.quote(result.getNickname()), JSONObject.quote(result.getSign()), JSONObject.quote(result.getToken()));
    		                	 Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginFunc,ret);
    		                 }
    		            });
    				}
    				@Override
    				public void onLoginCancel() {
    				}
    				@Override
    				public void onLogOut() {
    					// A logout reported by the SDK reaches Lua through logoutFunc, not
    					// loginFunc, so Lua gets it only if "logout" has been registered.
    					_gameActivity.runOnGLThread(new Runnable() {
    		                 public void run() {     
     		                	// should be in cocos thread
    		                    	Log.d(TAG, "runOnGLThread");
    		                    	 String ret = String.format("{\"ret\":\"logout_success\"}");
     		                	 Log.d(TAG, ret);
     		                	 Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logoutFunc,ret);
     		                 }
     		            });
    				}
    			});
    		}
    	});
    }

	public static void logout() {
		Log.d(TAG, "logout...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This only asks the SDK to go offline. Any reply to Lua comes from the onLogOut
				// callback that login registered.
				FendaRaPlatform.getInstance().offLine(_gameActivity);
			}
		});
	}
	
	public static void exitSDK(final int _handler) {
		Log.d(TAG, "exitSDK...");
		_gameActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
			}
		});
	}

    public static void pay(final int product_id, final int price, final String itemId, final String product_Name,
						   final String product_Count, final String Product_Desc, final String role_id,
						   final String roleName, final String roleLevel, final String serverId,
						   final String role_guid, final String EXT) {
		Log.d(TAG,"pay...price = " + price + "product_id = " + product_id + "product_Name = " + product_Name + "product_Count = "
		+ product_Count + "role_id = " + role_id + "roleName = " + roleName +
				"roleLevel = " + roleLevel + "serverId = " + serverId + "EXT = " + EXT + "role_guid = " + role_guid +
		"itemId = " + itemId + "Product_Desc = " + Product_Desc );
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayRequest pay = new PayRequest();
				pay.setServerId(serverId);
				// The order id is the current time in milliseconds joined as text with the role
				// id: 1234 and "42" give "123442".
				pay.setCpOrderId(System.currentTimeMillis() + role_id);
				pay.setGameGoodsId(String.valueOf(itemId));
				pay.setGoodsName(product_Name);
				pay.setGoodsDesc(Product_Desc);
				pay.setGoodsNum(1);
				// The integer price is divided by 100 into a float, so 648 becomes 6.48. The same
				// value is set as both unit price and amount because the quantity is fixed at 1.
				float rmb = price/100.0f;
				pay.setGoodsPrice(rmb);
				pay.setGoodsAmount(rmb);
				pay.setExtParams(EXT);
				FendaRaPlatform.getInstance().doPay(_gameActivity,pay, new FendaRaPlatform.IPayResult(){

					@Override
					public void onFinish() {
						// The toast is shown from the thread the SDK uses for this callback, and
						// only then is Lua notified on the GL thread.
						Toast.makeText(_gameActivity,"pay finished",Toast.LENGTH_LONG).show();
						_gameActivity.runOnGLThread(new Runnable() {
							public void run() {
								// should be in cocos thread
								Log.d(TAG, "runOnGLThread");
								String ret = String.format("{\"ret\":\"pay_success\"}");
								Log.d(TAG, ret);
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payFunc,ret);
							}
						});
					}

					@Override
					public void onPayFaile(String error) {
						// Failure and cancel only show a toast. Lua's payFunc is called only from
						// onFinish.
						Toast.makeText(_gameActivity,"pay failed",Toast.LENGTH_LONG).show();
					}

					@Override
					public void onPayCancel() {
						Toast.makeText(_gameActivity,"pay canceled",Toast.LENGTH_LONG).show();
					}
				});
			}
		});
    }


    public static void onEnterGame(final String serverId, final String serverName, final String roleId, final String roleName, final int level){
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Login mode returns the step of the highest threshold at or below the level.
				String strStep = getStepByLevel(level,false);
				FendaRaPlatform.getInstance().loginGame(_gameActivity, strStep, level, serverId, roleName);
			}
		});
	}

	public static void onUpgrade(final String serverId, final String roleId, final String roleName, final int level){
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Upgrade mode reports a step only when the level exactly matches a threshold.
				String strStep = getStepByLevel(level,true);
				FendaRaPlatform.getInstance().recordlevel(_gameActivity, strStep, level, serverId, roleName);
			}
		});
	}

	public static void onCreateRole(final String serverId, final String serverName, final String roleId, final String roleName ){
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Role creation always reports step "1" at level 1, whatever the role's real
				// level.
				FendaRaPlatform.getInstance().recordlevel(_gameActivity, "1", 1, serverId, roleName);
			}
		});
	}

	public static void showPopupAd() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FendaRaPlatform.getInstance().showPopupAd(_gameActivity);
			}
		});
	}

	public static void showTextAd() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FendaRaPlatform.getInstance().showTextAd(_gameActivity);
			}
		});
	}

	/**
	 * Maps a level to a 1-based step number as text, using nine level thresholds. For example,
	 * level 10 on login gives "4", and level 12 on upgrade gives "5". Level 10 on upgrade gives
	 * "1", because no threshold equals 10.
	 */
	public static String getStepByLevel(int level, boolean isUpgrade) {

		int stepByLevelArray[] = new int[] {1, 3, 4, 6, 12, 15, 22, 25, 28 };
		int nArrayCount = stepByLevelArray.length;

		int nStep = 1;
		boolean bIsloginGame = !isUpgrade;
		for (int i = 0; i < nArrayCount; i++) {
			if (bIsloginGame) {
				// Thresholds rise in order, so the first one above the level ends the scan. Level
				// 0 stops at once and keeps the default 1, and level 30 passes all nine to give 9.
				if (stepByLevelArray[i] > level) {
					break;
				} else {
					nStep = i + 1;
				}
			} else {
				// On no match, nStep keeps its default 1, so "1" is returned both for level 1 and
				// for unmatched levels.
				if (stepByLevelArray[i] == level) {
					nStep = i + 1;
					break;
				}
			}
		}
		return String.valueOf(nStep);
	}
}
