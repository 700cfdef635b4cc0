/*
 * Runs one Google Play in-app purchase and reports it to the payment server. onPay stores the
 * order details in static fields, builds an IabHelper and starts setup. On success it queries the
 * inventory: an owned purchase of the same SKU is consumed; otherwise message 1 is sent to
 * iapHandler, which launches the purchase flow. A finished purchase is consumed, and at the same
 * time an encrypted JSON order record is posted to the confirm-order endpoint, whose reply decides
 * between the platform's onFinish and onPayFaile callbacks and whether AppsFlyer and Facebook
 * purchase events are logged. All state is static, so a second onPay overwrites the fields of one
 * still running.
 */
package com.fendara.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.fendara.sdk.http.AsyncHttpClient;
import com.fendara.sdk.http.AsyncHttpResponseHandler;
import com.fendara.sdk.http.RequestParams;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.platform.FendaRaPlatform;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglepaymentApi {

	/**
	 * Public key given to the IabHelper constructor; it must be set before onPay, which reads it
	 * when building the helper.
	 */
	public static String GOOGLE_Key = "";
	/**
	 * Created anew in each onPay call; shown while the confirm request runs and dismissed on its
	 * success or failure.
	 */
	public static FendaRaProgressDialog dialog;

	/**
	 * Request code given to launchPurchaseFlow; the purchase result comes back to the activity
	 * under this code.
	 */
	static final int RC_REQUEST = 10001; // arbitrary request code for purchase
	/**
	 * Context from the latest onPay call; iapHandler casts it to Activity, so onPay must be given
	 * an Activity.
	 */
	static Context mContext;
	public static IabHelper mHelper;
	/**
	 * Holds cpOrderId; it is sent as the developer payload and again as cpOrderId in the confirm
	 * record.
	 */
	static String payload;
	private static boolean iap_is_ok = false;
	static String GOOGLE_SKU = "";

	static String OrderId;

	/**
	 * A Handler built with no Looper binds to the Looper of the thread that first initializes this
	 * class, so that thread must have one, such as the main thread.
	 */
	static Handler iapHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only mGotInventoryListener sends message 1, when no owned purchase of GOOGLE_SKU
			// passes the check.
			case 1: // IapOK
				if (iap_is_ok == true) {
					try {
						mHelper.launchPurchaseFlow((Activity) mContext, GOOGLE_SKU, RC_REQUEST,
								mPurchaseFinishedListener, payload);
					} catch (IabHelper.IabAsyncInProgressException e) {
						// If another async operation is still running, the launch is dropped and
						// only the stack trace is printed.
						e.printStackTrace();
					}
				} else {
					FendaRaPlatform.Log(mContext,"Googlepayment!  Initialization failed");
				}

				break;
			default:
				break;
			}
		}
	};

	static String originalJson = "";
	static String signature = "";
	/**
	 * Stored as text via String.valueOf: 4.99f gives "4.99" and 5f gives "5.0".
	 */
	static String goodsPrice;
	static String goodsAmount;
	static String goodsNum;

	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// A failed or cancelled purchase returns here without calling any pay callback.
			if (result.isFailure()) {
				return;
			}
			if (mHelper == null)
				return;
			// Consumption starts before the server is told, and its outcome does not gate the
			// confirm request below.
			if (purchase.getSku()!=null) {
				try {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
				}
			}
			originalJson = purchase.getOriginalJson();
			signature = purchase.getSignature();

			// transactionNumber carries the purchase signature and extParams carries the raw
			// purchase JSON. payStatus "510" is the same code the reply's status is compared with.
			JSONObject object = new JSONObject();
			try {
				object.put("uid", FendaRaGeneraryUsing.getLastLoginUid(mContext));
				object.put("orderId", OrderId);
				object.put("cpOrderId", payload);
				object.put("transactionNumber", signature);
				object.put("gameId", FendaRaPlatform.App_ID);
				object.put("gameGoodsId", GOOGLE_SKU);
				object.put("goodsNum", goodsNum);
				object.put("goodsPrice", goodsPrice);
				object.put("goodsAmount", goodsAmount);
				object.put("payStatus", "510");
				object.put("extParams", originalJson);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				
			}
			
			FendaRaPlatform.Log(mContext,object.toString());
			// If encryption throws, p stays empty and the request is still sent.
			String p = "";
			try {
				p = SimpleCrypto.getInstance().encrypt(object.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			FendaRaPlatform.Log(mContext,"p--" + p);
			dialog.show();
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("p", p);
			client.post(Constants.URL_PAY_GOOGLECONFIRMORDER, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					dialog.dismiss();
					FendaRaPlatform.Log(mContext,content);
					try {
						JSONObject json = new JSONObject(content);
						// getString throws if either key is missing; the catch below swallows
						// that, so neither pay callback runs.
						String errorCode = json.getString("errorCode");
						String errmssage = json.getString("errorMessage");
						if ("0".equals(errorCode)) {
							String status = json.getString("status");
							// Analytics fire only for status "510", but onFinish runs for any
							// errorCode "0".
							if (status != null && status.equals("510")) {
						            // then log this event
						            if (FendaRaApi.appsflyerEventEnable) {
						            	Map<String, Object> eventValue = new HashMap<>();
						            	eventValue.put(AFInAppEventParameterName.REVENUE, goodsAmount);
						            	eventValue.put(AFInAppEventParameterName.CONTENT_ID, FendaRaGeneraryUsing.getLastLoginUid(mContext));
						            	AppsFlyerLib.getInstance().trackEvent(mContext,
											AFInAppEventType.PURCHASE, eventValue);
						            }
						            if (FendaRaApi.facebookEventEnable) {
						            	
							            AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
							            // BigDecimal parses the stored text, such as "9.99". The
							            // currency is always reported as USD.
							            logger.logPurchase(new BigDecimal(goodsAmount), Currency.getInstance("USD"));
						            	
						            }
						        }
							FendaRaPlatform.getInstance().getPayCallback().onFinish();
						} else {
							FendaRaGeneraryUsing.showToast(mContext, errmssage);
							FendaRaPlatform.getInstance().getPayCallback().onPayFaile(errmssage);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable error) {
					// On a network failure only the dialog is closed; no pay callback is made.
					dialog.dismiss();
				}

			});
		}
	};
    // Called when consumption is complete
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (mHelper == null)
                return;
            if (result.isSuccess()) {
                if (purchase.getSku().equals(GOOGLE_SKU)) {
                }
            }
            else {
                Log.d("Error while consuming: ", "" + result);
             }
       }

    };
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
            	return;
            } else {
            	// The lookup uses the SKU of the current order only; purchases of other SKUs are
            	// ignored.
            	Purchase mPurchase = inventory.getPurchase(GOOGLE_SKU);
    			if (mPurchase != null && verifyDeveloperPayload(mPurchase)) {
    				try {
						mHelper.consumeAsync(mPurchase, mConsumeFinishedListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						e.printStackTrace();
					}
    			} else {
    				iapHandler.sendEmptyMessage(1);
    			}
           }
		}
	};
	static boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}
	/**
	 * Each call replaces the context, order fields, dialog and helper. Setup is asynchronous, so
	 * the method returns before any purchase starts.
	 */
	public static void onPay(Context context,String orderId,String cpOrderId,String gameGoodsId,int goodNum,float goodPrice,float goodAmount){
		mContext= context;
		payload = cpOrderId;
		GOOGLE_SKU = gameGoodsId;
		OrderId = orderId;
		// The three numbers are kept as text because they are sent in the JSON record and parsed
		// again for analytics.
		GooglepaymentApi.goodsPrice = String.valueOf(goodPrice);
		GooglepaymentApi.goodsAmount = String.valueOf(goodAmount);
		GooglepaymentApi.goodsNum = String.valueOf(goodNum);
		dialog = FendaRaProgressDialog.create(mContext);
		mHelper = new IabHelper(context, GOOGLE_Key);
		mHelper.enableDebugLogging(false);
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d("Problem setting up in-app billing: ", "" + result);
					return;
				}
				// Guards against the helper having been cleared while setup was running.
				if (mHelper == null)
					return;
				iap_is_ok = true;
				
				if (iap_is_ok == true) {
					 try {
						 mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						e.printStackTrace();
					}
				} else {
					FendaRaPlatform.Log(mContext,"Googlepayment!  Initialization failed");
				}
			}
		});
	}

}
