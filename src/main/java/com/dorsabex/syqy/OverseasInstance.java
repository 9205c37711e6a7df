/*
 * Connects a Cocos2d-x game to Google sign-in, Facebook login, Google Play Billing, and Firebase
 * and Facebook event logging through one process-wide object whose state is all held in static
 * fields. initSdk must run first with the host activity, because it builds the sign-in client, the
 * Facebook callback manager, the event logger and the Firebase instance that login,
 * onActivityResult and reportEvent rely on. A successful login of any type reports to the stored
 * callback and then creates the billing client once, which also consumes earlier purchases that
 * were never consumed. A purchase runs pay, then toPay, launchBillingFlow, onPurchasesUpdated and
 * reqConsume, and its result goes back through the last stored PayCallBack and BillParams.
 */
package com.dorsabex.syqy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorsabex.config.DorsabexConstant;
import com.dorsabex.pay.BillParams;
import com.dorsabex.pay.PayCallBack;
import com.dorsabex.quadraticelement.BuglyAgent;
import com.dorsabex.util.DorsabexCallBack;
import com.dorsabex.util.Tools;
import com.dorsabex.util.XLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so the instance from getInstance only serves as a receiver for the
 * methods.
 */
public class OverseasInstance {
	private static final String TAG = "OverseasInstance";

	private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
	private static final String buglyAppId = "";
	private static final String googleSignInClientId = "YOUR_GOOGLE_SIGN_IN_CLIENT_ID";
	/**
	 * Request code used to start the Google sign-in activity, and checked again in
	 * onActivityResult to recognise its result.
	 */
	private static final int RC_SIGN_IN = 1000;

	private static OverseasInstance instance = null;
	/**
	 * Set by initSdk and used for sign-in, billing and event logging. updateCurrencySymbol casts
	 * it to Cocos2dxActivity, so it must be that subclass.
	 */
	private static Activity mActivity;

	//配置好的货币Code
	private static String paySymbolCode = "";
	//记录是否已经请求过谷歌登录
	private static Boolean isGoogleLogin = false;

	/**
	 * Creates the shared object on the first call and returns the same one on every later call.
	 */
	public static OverseasInstance getInstance(){

		if(instance==null){
			instance = new OverseasInstance();
		}

		return instance;
	}

	// 获取当前渠道
	public String getChannel(){
		// Returns an empty channel name for every call.
		return "";
	}

	//==============================================================================================================
	//========================================================================登录，类型(0-游客，2-谷歌，3-facebook重新登录，其他-facebook)
	//==============================================================================================================
	private static DorsabexCallBack loginCallback ;
	/**
	 * Built in initSdk. A Google login (type 2) before initSdk has nothing to build the sign-in
	 * intent from.
	 */
	private static GoogleSignInClient mGoogleSignInClient = null;
	private static AppEventsLogger facebookLogger = null;
	private static FirebaseAnalytics mFirebaseAnalytics = null;
	// 登录渠道类型
	private static int loginTypeNum = 0;
	/**
	 * Receives the Facebook activity results that onActivityResult forwards, and passes them to
	 * the callback registered in initSdk.
	 */
	private static CallbackManager callbackManager;
	// 开始登录
	public void login(DorsabexCallBack callBack, String params){
		XLog.i("开始登录SDK");
		loginCallback = callBack;
		JSONObject jsonObject;
		int type = 0;
		// If params cannot be parsed, type stays 0 and the call takes the guest branch.
		try {
			jsonObject = new JSONObject(params);
			type = Tools.getJsonInt(jsonObject,"loginType");
		} catch (JSONException e) {
		}
		XLog.e("login isAccount="+type);
		// Stored before branching because Google and Facebook results arrive later, in
		// onActivityResult or the Facebook callback, and both read it.
		loginTypeNum = type;
		if(type == 0){
			// A guest login completes at once with a fixed player id and no external sign-in.
			loginSuccess( "123456");
		}else if(type==2){
			// The result comes back through onActivityResult with RC_SIGN_IN and is parsed by
			// handleSignInResult.
			Intent signInIntent = mGoogleSignInClient.getSignInIntent();
			mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
		}else {
			// Every type other than 0 and 2 is a Facebook login. A current token that has not
			// expired lets it succeed at once with the token's user id.
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			boolean isLoggedIn = (accessToken != null && !accessToken.isExpired());
			XLog.i("isLoggedIn="+isLoggedIn);
			if(isLoggedIn){
				if(type==3){
					// Type 3 logs out first so that a new Facebook login is shown even with a
					// valid token. The outcome arrives at the callback registered in initSdk.
					LoginManager.getInstance().logOut();
					LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
				}else{
					XLog.i("登录facebook成功，userId="+accessToken.getUserId()+"，source="+accessToken.getSource());
					loginSuccess(accessToken.getUserId());
				}
			}else{
				LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
			}
		}
	}
	/**
	 * Must be called from the host activity's onActivityResult. Routing depends on loginTypeNum,
	 * not on the request code: while type 2 is active only RC_SIGN_IN results are handled and the
	 * rest are dropped, and otherwise everything goes to the Facebook callback manager.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(loginTypeNum==2){
			XLog.i("谷歌登录："+requestCode+"-----"+resultCode);
			if (requestCode == RC_SIGN_IN) {
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
				handleSignInResult(task);
			}
		}else {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
		try {
			// getResult throws ApiException when sign-in failed or was cancelled, which leads to
			// loginFail. On success, the Google account id becomes the playerId.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			XLog.e("google==========登录成功:"+account.getAccount()+"---"+account.getId());
			loginSuccess(account.getId());
		} catch (ApiException e) {
			XLog.e("google==========登录失败:"+e.getStatusCode());
			loginFail();
		}
	}
	/**
	 * Reports {"playerId": id} with CODE_SUCCESS to the callback stored by login, then logs a
	 * login event carrying loginTypeNum. This is the only place billing is set up, so pay needs a
	 * completed login before it is called.
	 */
	private void loginSuccess(String playerId){
		String loginData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("playerId",playerId);
			loginData = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached from the guest, Google and Facebook paths alike, so loginCallback must already
		// have been set by login.
		loginCallback.onResult(DorsabexConstant.CODE_SUCCESS, loginData);

		Map<String, Object> afEventValues = new HashMap<String, Object>();
		afEventValues.put("af_channel", loginTypeNum);
		reportAppsflyerEvent("af_login",afEventValues);

		// 初始化支付Librar
		initGooglePay();
	}

	/**
	 * The failure payload carries the login type instead of a player id. For example, a failed
	 * Google sign-in sends {"loginType":2} with CODE_FAIL.
	 */
	private void loginFail(){
		String loginData = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("loginType",loginTypeNum);
			loginData = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loginCallback.onResult(DorsabexConstant.CODE_FAIL, loginData);
	}

   //==============================================================================================================
   //=======================================================================生命周期，初始化
   //==============================================================================================================
	// 启动页面时调用
	public void initSdk(Activity activity,FrameLayout frameLayout){
		// Kept in a static field and used by every later call, so initSdk must run before login,
		// pay or reportEvent.
		mActivity = activity;
		XLog.i("google initSdk");
		// requestIdToken makes the signed-in account carry an ID token issued for that client id.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(googleSignInClientId)
				.build();
		mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);


		XLog.i("facebook initSdk");
		facebookLogger = AppEventsLogger.newLogger(mActivity);
		callbackManager = CallbackManager.Factory.create();
		// Handles both paths that open Facebook login: a type 3 re-login and a login with no valid
		// token. Success and failure go through the same loginSuccess and loginFail as the other
		// login types.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				AccessToken accessToken = loginResult.getAccessToken();
				XLog.e("登录facebook成功，userId=" + accessToken.getUserId() + "，source=" + accessToken.getSource());
				loginSuccess(accessToken.getUserId());
			}
			@Override
			public void onCancel() {
				XLog.e("登录facebook取消");
				loginFail();
			}
			@Override
			public void onError(FacebookException exception) {
				XLog.e("登录facebook错误：" + exception.toString());
				loginFail();
			}
		});

		XLog.i("firebase init");
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

		BuglyAgent.initSDK(mActivity, buglyAppId);
	}

	// 退出
	public void onQuit(){
		// Only writes a log line. No SDK is shut down here.
		XLog.i("overseas退出");
	}

	//==============================================================================================================
	//===========================================================================================支付
	//==============================================================================================================
	private static BillingClient billingClient;
	/**
	 * Set by toPay and read by the purchase listener. Only the latest order's callback and params
	 * are kept, so any purchase update is reported against whatever toPay stored last.
	 */
	private static PayCallBack payCallBack;
	private static BillParams payBillParams;

	//支付商品
	public void pay(final BillParams billParams, final PayCallBack callBack) throws JSONException {

		//判断支付联接是否断开
		if (!billingClient.isReady()) {	//重新开启支付联接
			// When the billing connection has dropped, it reconnects first. toPay runs only on an
			// OK setup result, and any other result reports CODE_FAIL with the same params.
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingServiceDisconnected() {
					XLog.i("新支付链接断开");
				}

				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					//判断  BillingResult 是不是成功的
					if(billingResult != null ){
						XLog.i("重新创建支付链接结果"+billingResult.getResponseCode()+"，"+billingResult.getDebugMessage());
					}
					if (billingResult != null && billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){	//成功
						OverseasInstance.getInstance().toPay(billParams,callBack);
					}else{
						callBack.onResult(DorsabexConstant.CODE_FAIL,billParams);
					}
				}
			});
		}else{
			toPay(billParams,callBack);
		}
	}

	//==============================================================================================================
	//=======================================================================================================上报事件
	//==============================================================================================================
	public void reportEvent(int type, String param){
		XLog.i("reportEvent==========type："+type+"；param："+param);
		String eventName = "";
		Map<String, Object> afEventValues = new HashMap<String, Object>();
		Bundle bundle = new Bundle();
		// The type picks the event name and bundle contents. Types not listed return without
		// reporting anything.
		switch(type){
			case 0:
				afEventValues.put("af_channel", loginTypeNum==2?"google":"facebook");
				eventName = "account";
				break;
			case 1:
				bundle.putString("value",param);
				eventName = "novice_start";
				break;
			case 2:
				bundle.putString("value", param);
				eventName = "novice_end";
				afEventValues.put("af_content_id", param);
				break;
			case 3:
				int level = 0;
				// A param that is not a number leaves level at 0, so no "level" key is added, but
				// the event name still uses the raw text. For example, "12" gives the event
				// "level12" with level=12.
				try {level = Integer.parseInt(param);} catch (NumberFormatException e) {}
				if(level>0){bundle.putInt("level", level);}
				eventName = "level"+param;
				afEventValues.put("af_level", param);
				break;
			case 4:
				eventName = "join_guild";
				bundle.putString("group_id", param);
				break;
			case 5:
				// Expects item_currency_value. For example, "sword_gold_50" gives item_name
				// "sword", virtual_currency_name "gold" and value "50". Fewer than three parts
				// reports nothing, and any parts after the third are ignored.
				String[] strs = param.split("_");
				if(strs==null || strs.length<3){
					return;
				}
				eventName = "consume_coin";
				bundle.putString("item_name", strs[0]);
				bundle.putString("virtual_currency_name", strs[1]);
				bundle.putString("value", strs[2]);
				break;
			case 10:
				eventName = "pve_level"+param;
				afEventValues.put("af_level", param);
				break;
			case 11:
				eventName = "pve2_level"+param;
				afEventValues.put("af_level", param);
				break;
			case 12:
				eventName = "tower_level"+param;
				afEventValues.put("af_level", param);
				break;
			case 13:
				eventName = "trial_level"+param;
				afEventValues.put("af_level", param);
				break;
			default:
				return;
		}
		// Every accepted type ends here. Firebase receives the bundle, while Facebook receives
		// only the event name.
		reportFirebaseEvent(eventName, bundle);
	}

	/**
	 * 上报firebase事件
	 */
	private void reportFirebaseEvent(String eventName, Bundle params){
		XLog.i("reportFirebaseEvent==========："+eventName);
		// Both loggers are created in initSdk, so this requires initSdk to have run.
		mFirebaseAnalytics.logEvent(eventName, params);
		facebookLogger.logEvent(eventName);
	}
	/**
	 * 上报appsflyer事件
	 */
	private void reportAppsflyerEvent(String eventName, Map<String, Object> eventValues){
		XLog.i("reportAppsflyerEvent==========："+eventName);

	}

	/**
	 * 更新分析货币的符号
	 */
	private void updateCurrencySymbol(final String symbolCode){
		XLog.i("货币更新："+symbolCode);
		paySymbolCode = symbolCode;
		/** 通知游戏层货币代码 */
		((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The currency code is placed inside quotes in the script. For example, "USD"
				// becomes Platform.updateCurrencySymbol('USD').
				String js = "Platform.updateCurrencySymbol('" + symbolCode + "')";
				Cocos2dxJavascriptJavaBridge.evalString(js);
			}
		});
	}

	//==============================================================================================================
	//==================================================================================================内购对应功能实现
	//==============================================================================================================
	/**
	 * 初始化支付Library
	 */
	private void initGooglePay(){
		// Only the first successful login builds and connects the client. Later logins reuse it.
		if(billingClient != null)
			return;

		XLog.i("initGooglePay");
		//初始化支付库
		BillingClient.Builder builder = BillingClient.newBuilder(mActivity);
		// The billing library requires pending purchases to be enabled before build. This listener
		// does nothing for purchases that stay PENDING.
		builder.enablePendingPurchases();
		//支付监听
		billingClient = builder.setListener(new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
				XLog.i("onPurchasesUpdated："+billingResult.getResponseCode()+"； "+billingResult.getDebugMessage());
				// Only PURCHASED items are consumed and reported. Delivery to the game waits for
				// consumption to succeed.
				if ( billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && list != null ) {
					for ( Purchase purchase : list ) {
						if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){//支付成功
							//请求消耗
							reqConsume(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), new DorsabexCallBack() {
								@Override
								public void onResult(int code, String result) {
									// On a successful consume, the purchase token is added to
									// extraData as "token". For example, {"a":1} becomes
									// {"a":1,"token":"<token>"}. If extraData is not valid JSON,
									// it is replaced with {token:<token>}.
									if(code==DorsabexConstant.CODE_SUCCESS){
										if(payCallBack!=null && payBillParams!=null){
											try {
												JSONObject jsonObject = new JSONObject(payBillParams.extraData);
												jsonObject.put("token", result);
												payBillParams.extraData = jsonObject.toString();
											} catch (JSONException e) {
												e.printStackTrace();
												payBillParams.extraData = "{token:"+result+"}";
											}
											XLog.i("=======payBillParams===="+payBillParams.toJSON().toString());
											payCallBack.onResult(DorsabexConstant.CODE_SUCCESS,payBillParams);
										}
										reportAppsflyerPurchase(purchase);
									}
								}
							});
						}else if ( purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
						}
					}
				} else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
				} else {
					// Any other error reports CODE_FAIL with the params that toPay stored last.
					if(payCallBack!=null && billingResult.getResponseCode() !=  BillingClient.BillingResponseCode.USER_CANCELED){
						payCallBack.onResult(DorsabexConstant.CODE_FAIL,payBillParams);
					}
				}
			}
		}).build();

		// 连接并且查询未处理的商品
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingServiceDisconnected() {
				XLog.i("支付链接断开");
			}

			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				//判断  BillingResult 是不是成功的
				if(billingResult != null){
					XLog.i("支付链接结果"+billingResult.getResponseCode()+"，"+billingResult.getDebugMessage());
				}
				// After a successful connection, in-app purchase history is fetched so that
				// earlier purchases can be consumed and bought again.
				if (billingResult != null &&billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {//查询已经支付掉但是未消耗的商品
					PurchaseHistoryResponseListener historyListener = new PurchaseHistoryResponseListener() {
						@Override
						public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> historyList) {
							XLog.i("queryPurchase historyResult:"+billingResult.getResponseCode());
							// Starts a chain that consumes one record at a time. The first record
							// is taken off the list, and each consume callback in
							// reqHistoryConsume starts the next one from what remains.
							if(historyList!=null && historyList.size()>0){
								Iterator<PurchaseHistoryRecord> iterator = historyList.iterator();
								if(iterator.hasNext()){
									PurchaseHistoryRecord purchaseHistoryRecord = iterator.next();
									historyList.remove(purchaseHistoryRecord);
									reqHistoryConsume(purchaseHistoryRecord,historyList);
									XLog.i("reqHistoryConsume 消耗已购买商品："+purchaseHistoryRecord.toString());
								}
							}
						}
					};
					billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, historyListener);
				}
			}
		});
	}


	/**
	 * Stores the callback and params for the purchase listener, queries details for the product
	 * with id billParams.prepayId, and launches billing for the first product returned. It assumes
	 * billingClient is connected, which pay checks beforehand.
	 */
	public void toPay(final BillParams billParams, final PayCallBack callBack) {
		payCallBack = callBack;
		payBillParams = billParams;
		//查询商品
		ImmutableList productList = ImmutableList.of(
			QueryProductDetailsParams.Product.newBuilder()
				.setProductId(billParams.prepayId)
				.setProductType(BillingClient.ProductType.INAPP)
				.build());

		QueryProductDetailsParams queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
				.setProductList(productList)
				.build();
		billingClient.queryProductDetailsAsync(
			queryProductDetailsParams,
			new ProductDetailsResponseListener() {
				@Override
				public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
					XLog.i("查询商品返回："+billingResult.getResponseCode()+"，"+billingResult.getDebugMessage());
					// An OK response with an empty list launches nothing and calls no callback.
					if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && productDetailsList != null) {
						for (ProductDetails productDetails : productDetailsList) {
							//以下代码为调起支付界面
							ImmutableList productDetailsParamsList =
								ImmutableList.of(
									BillingFlowParams.ProductDetailsParams.newBuilder()
										   .setProductDetails(productDetails)
										   .build()
								);

							BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
								   .setProductDetailsParamsList(productDetailsParamsList)
								   .build();

							// Launch the billing flow
							BillingResult result = billingClient.launchBillingFlow(mActivity, billingFlowParams);
							XLog.i("调起支付返回："+result.getResponseCode()+"，"+result.getDebugMessage());
							XLog.i("商品信息："+productDetails.toString());
							// A launch that is not OK reports CODE_FAIL here. Otherwise the
							// outcome arrives later through onPurchasesUpdated.
							if(result.getResponseCode() !=  BillingClient.BillingResponseCode.OK){
								callBack.onResult(DorsabexConstant.CODE_FAIL,billParams);
							}

							// 接收货币符号,用于统计
							OverseasInstance.getInstance().updateCurrencySymbol(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
							break;
						}
					} else {
						callBack.onResult(DorsabexConstant.CODE_FAIL,billParams);
					}
				}
			}
		);

		billingClient.queryProductDetailsAsync(
			queryProductDetailsParams,
			new ProductDetailsResponseListener() {
				@Override
				public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
				}
			}
		);
	}

	/**
	 * 请求消耗商品、通用
	 */
	private void reqConsume(String token, String orderId,final DorsabexCallBack callBack){
		// Consuming the purchase token lets the same in-app product be bought again.
		ConsumeParams consumeParams =
			 ConsumeParams.newBuilder()
					.setPurchaseToken(token)
					.build();
		billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
				XLog.i("确认商品消耗："+billingResult.getResponseCode()+"； "+purchaseToken);
				if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
					// The result string is the purchase token, which the purchase listener stores
					// as "token" in extraData.
					callBack.onResult(DorsabexConstant.CODE_SUCCESS, purchaseToken);
					// Runs for every successful consume, including those of earlier purchases from
					// history.
					facebookLogger.logEvent("googlePayComplete");
				}else{
					callBack.onResult(DorsabexConstant.CODE_FAIL, purchaseToken);
				}
			}
		});
	}

	/**
	 * Consumes one record and then, whether the consume succeeded or failed, removes and consumes
	 * the first remaining record. The recursion ends when the list is empty.
	 */
	private void reqHistoryConsume(PurchaseHistoryRecord purchase, final List<PurchaseHistoryRecord> purchaseHistoryRecordList){
		reqConsume(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), new DorsabexCallBack() {
			@Override
			public void onResult(int code, String result) {
				if(purchaseHistoryRecordList!=null && purchaseHistoryRecordList.size()>0){
					// The loop only takes the first remaining record, and the break exits right
					// after it has been removed and handed on.
					for(PurchaseHistoryRecord purchaseHistoryRecord:purchaseHistoryRecordList){
						purchaseHistoryRecordList.remove(purchaseHistoryRecord);
						reqHistoryConsume(purchaseHistoryRecord,purchaseHistoryRecordList);
						XLog.i("reqHistoryConsume 消耗已购买商品2："+purchaseHistoryRecord.toString());
						break;
					}
				}
			}
		});
	}

	private void reportAppsflyerPurchase(Purchase purchase){
	}
}
