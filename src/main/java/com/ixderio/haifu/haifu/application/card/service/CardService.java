/*
 * Sends coupon queries and coupon cancellations for one caller role as asynchronous POSTs, and
 * reports each outcome to a Handler as a Message. The constructor fixes the three endpoint URLs
 * from the role and keeps the token that every request carries. Each public method builds a form
 * body, enqueues the call on the shared OkHttp client and parses the JSON reply in the callback.
 * Results use what codes: 2 carries data and 3 carries an error text. 6 marks an empty list or a
 * successful cancellation, and 7 carries a cancellation failure text. The formBody field and the
 * list are shared by all calls and overwritten by each one.
 */
package com.ixderio.haifu.haifu.application.card.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardService {
	public static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");
	private Handler handler;
	private Context context;
	private String searchCardUrl;
	private String storeCancleListUrl;
	private String cancleCrdUrl;
	private String token;
	private String baseUrl = InternetUtils.getBaseUrl();
	private RequestBody formBody;
	/**
	 * Reused by every getStoreCancleListUrl reply: it is cleared and refilled in place, and the
	 * same object is handed to the handler. A list the handler still holds therefore changes when
	 * a later non-empty page arrives.
	 */
	private ArrayList list = new ArrayList();

	/**
	 *
	 * 构造函数
	 * 
	 * @param handler
	 * @param token
	 * @param role
	 *            0，自己；1，店铺；2，导购员
	 */
	public CardService(Handler handler, String token, int role, Context context) {
		this.handler = handler;
		this.token = token;
		this.context = context;
		// Role picks the endpoint family: 0 uses the plain paths, 1 the store paths and 2 the
		// clerk paths. Any other value matches no case and leaves all three URLs null.
		switch (role) {
		case 0:
			searchCardUrl = baseUrl + "/card/app/search-card";
			storeCancleListUrl = baseUrl + "/card/app/cancel-code-list";
			cancleCrdUrl = baseUrl + "/card/app/cancel-card";
			break;
		case 1:
			searchCardUrl = baseUrl + "/card/app/store-search-card";
			storeCancleListUrl = baseUrl + "/card/app/store-cancel-code-list";
			cancleCrdUrl = baseUrl + "/card/app/store-cancel-card";
			break;
		case 2:
			searchCardUrl = baseUrl + "/card/app/clerk-search-card";
			storeCancleListUrl = baseUrl + "/card/app/clerk-cancel-code-list";
			cancleCrdUrl = baseUrl + "/card/app/clerk-cancel-card";
			break;
		}
	}

	/**
	 * Field initializers run before the constructor body, so the client exists before any request
	 * method runs. Its hostname verifier applies to every call made from this instance.
	 */
	OkHttpClient client = new OkHttpClient().newBuilder()
			.hostnameVerifier(new HaipayHostnameVerifier()).build();

	/**
	 * 查询店铺优惠券列表的url
	 * 
	 * @param querymap
	 *            - 存储请求参数的hashmap
	 */
	public void getStoreCancleListUrl(HashMap<String, String> querymap) {
		formBody = ConstraintUtils.formateRequest(new FormBody.Builder(),
				querymap);
		// The token goes in a header named token, and the URL is the role-specific list endpoint
		// chosen in the constructor.
		Request request = new Request.Builder().url(storeCancleListUrl)
				.addHeader("token", token).post(formBody).build();
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Message message =Message.obtain();
				message.obj="网络异常";
				message.what = 3;
				handler.sendMessage(message); 
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A JSONException anywhere below sends what=3 with "获取数据出错".
				try {
					// The HTTP status is not checked: any body, including an error page, is parsed
					// as JSON, and a non-JSON body ends in the catch below.
					String text = response.body().string();
					Message message= Message.obtain();
					// 创建一个代表一个JSON对象的实例
					JSONObject object = new JSONObject(text);
					// 如果成功,提取相关的信息
					if (object.getBoolean("success")) {
						// 成功的信息
						if (!object.isNull("data")) {
							JSONObject object1 = object.getJSONObject("data");
							JSONObject object2;
							// With no page object, what=3 is sent.
							if (!object1.isNull("page")) {
								object2 = object1.getJSONObject("page");
								// A zero totalCount sends what=6 with no obj and leaves list
								// untouched, so a handler reading list later still sees the
								// previous page.
								if (object2.getInt("totalCount") == 0) {
									handler.sendEmptyMessage(6);
								} else {
									// For example, totalCount 3 with a three-entry cancelListDto
									// clears list, adds three Card objects in array order and
									// sends what=2 with list as obj.
									list.clear();
									if (!object1.isNull("cancelListDto")) {
										JSONArray array = object1
												.getJSONArray("cancelListDto");
										int length = array.length();
										for (int i = 0; i < length; i++) {
											JSONObject object3 = array
													.getJSONObject(i);
											// A missing createTime, title or discountNumber throws
											// and drops the whole page with what=3.
											Card show = new Card();
											show.setCreateTime(object3
													.getLong("createTime"));
											show.setTitle(object3
													.getString("title"));
											show.setDiscountNumber(object3
													.getString("discountNumber"));
											// 将其赋值到给对象，然后加入list
											list.add(show);
										}
										message.obj = list;
										message.what = 2;
										handler.sendMessage(message);
									} else {
										message.obj = list;
										message.what = 2;
										handler.sendMessage(message);
									}
								}
							} else {
								message.obj = "获取数据出错";
								message.what = 3;
								handler.sendMessage(message);
							}
						} else {
							message.obj = "获取数据出错";
							message.what = 3;
							handler.sendMessage(message);
						}
						// 否则就提取失败的信息
					} else {
						// When sendErrMsgYourself returns true, nothing more is sent from here.
						// Otherwise the server's err_msg goes out as what=3, and a missing err_msg
						// throws into the catch.
						if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
							message.obj = object.getString("err_msg");
							message.what = 3;
							handler.sendMessage(message);
						}
					}
				} catch (JSONException | IOException e) {
					Message message =Message.obtain();
					message.obj="获取数据出错";
					message.what = 3;
					handler.sendMessage(message);
				}
			}

		});

	}

	/**
	 * 查询用户优惠券的url
	 * 
	 * @param userMobile
	 *            - 查询用的编码
	 */
	public void searchCard(String userMobile) {
		// The search value is posted under the form key code to the role-specific search endpoint.
		formBody = new FormBody.Builder().add("code", userMobile).build();
		Request request = new Request.Builder().url(searchCardUrl)
				.addHeader("token", token).post(formBody).build();
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Message message =Message.obtain();
				message.obj="网络异常";
				message.what = 3;
				handler.sendMessage(message);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String text = response.body().string();
					Message message= Message.obtain();
					// 创建一个代表一个JSON对象的实例
					JSONObject object = new JSONObject(text);
					// 如果成功,提取相关的信息
					if (object.getBoolean("success")) {
						// 成功的信息
						if (!object.isNull("data")) {
							JSONObject object1 = object.getJSONObject("data");
							// The raw data object is handed over for the handler to read. A data
							// value that is present but not an object throws and becomes what=3.
							message.obj = object1;
							message.what = 2;
							handler.sendMessage(message);
						} else {
							message.obj = "获取数据出错";
							message.what = 3;
							handler.sendMessage(message);
						}
						// 否则就提取失败的信息
					} else {
						if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
							message.obj = object.getString("err_msg");
							message.what = 3;
							handler.sendMessage(message); 
						}
					}
				} catch (JSONException | IOException e) {
					Message message =Message.obtain();
					message.obj="获取数据出错";
					message.what = 3;
					handler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * 核销优惠券url
	 * 
	 * @param querymap
	 *            - 存储请求参数的hashmap
	 */
	public void cancleCard(HashMap<String, String> querymap) {
		formBody = ConstraintUtils.formateRequest(new FormBody.Builder(),
				querymap);
		Request request = new Request.Builder().url(cancleCrdUrl)
				.addHeader("token", token).post(formBody).build();
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Message message =Message.obtain();
				message.obj="网络异常";
				message.what = 3;
				handler.sendMessage(message); 
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String text = response.body().string();
					Message message= Message.obtain();
					// 创建一个代表一个JSON对象的实例
					JSONObject object = new JSONObject(text);
					// 如果成功,提取相关的信息
					if (object.getBoolean("success")) {
						// Success carries no obj; the same what=6 means an empty list in
						// getStoreCancleListUrl, so a handler shared by both calls sees one code
						// for two outcomes.
						message.what = 6;
						handler.sendMessage(message);
						// 否则就提取失败的信息
					} else {
						if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
							message.obj = object.getString("err_msg");
							// Cancellation failures use what=7 rather than 3, while parse errors
							// in the catch still use 3.
							message.what = 7;
							handler.sendMessage(message); 
						}
					}
				} catch (JSONException | IOException e) {
					Message message =Message.obtain();
					message.obj="获取数据出错";
					message.what = 3;
					handler.sendMessage(message);
				}
			}
		});
	}
}
