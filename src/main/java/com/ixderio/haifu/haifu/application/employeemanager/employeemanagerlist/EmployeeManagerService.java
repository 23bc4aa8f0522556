/*
 * Loads a paged, filterable employee list and switches an employee between enabled and disabled,
 * reporting each outcome to the Handler given at construction. Both request methods pick a
 * role-specific endpoint for role 0 or 1, build a form body into the shared formBody field, attach
 * the token header and enqueue the call on one OkHttp client. getEmployeeList parses the response
 * into a NewEmployeeBean holding the employee entries and paging totals and sends it as message
 * 102. updateOrdertail sends back either the requested status or the server's error text. Network
 * and parse failures arrive as empty messages: 101 for the list and 3 for status changes.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.TotalCount;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeManagerService {
    /**
     * Message codes seen by the Handler: 101 and 102 for list results, 3 for a failed status
     * change, and 7 for a refused status change carrying err_msg. The status-change success code
     * is the literal 9 in updateOrdertail.
     */
    private static final int GET_DATE_FAIL = 101;
    private static final int GET_DATE_SUCCESS = 102;
    private static final int INTERNET_FAIL = 3;
    private static final int ORDER_EMPLOYEE_FAIL = 7;
    private Context context;
    private int role;
    private Handler handler;
    /**
     * Shared by both request methods; each overwrites it just before building its own request, so
     * no form data carries over from an earlier call.
     */
    private RequestBody formBody;
    private String token;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public EmployeeManagerService(Context context, int role, Handler handler, String token) {
        this.context = context;
        this.role = role;
        this.handler = handler;
        this.token = token;
    }

    /**
     * 获取员工管理列表
     */
    public void getEmployeeList(String storeId, String type, String search, String status, String page) {
        String url = null;
        // Role 0 searches through /user/app/search and filters by storeId; role 1 uses
        // store-search and never sends storeId, so that argument is ignored for role 1.
        if (role == 0) {
            url = InternetUtils.getBaseUrl() + "/user/app/search";
            // An empty or null search term leaves the search field out of the form entirely rather
            // than sending an empty string. Every variant fixes the page size at 20 and passes the
            // page number through as given.
            if (TextUtils.isEmpty(search)) {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId)
                        .add("type", type)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("storeId", storeId)
                        .add("type", type)
                        .add("search", search)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            }

        } else if (role == 1) {
            url = InternetUtils.getBaseUrl() + "/user/app/store-search";
            if (TextUtils.isEmpty(search)) {
                formBody = new FormBody.Builder()
                        .add("type", type)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("type", type)
                        .add("search", search)
                        .add("status", status)
                        .add("page.pageNO", page)
                        .add("page.everyPageCount", "20")
                        .build();
            }

        }

        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        Call call = client.newCall(request);
        // Callback methods run on an OkHttp worker thread; everything the caller needs is passed
        // back through handler messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                Message message = Message.obtain();
                try {
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    if (object.getBoolean("success")) {
                        JSONObject data = object.getJSONObject("data");
                        // The list is created before parsing, so a response without userSearchDto
                        // yields an empty list rather than null.
                        NewEmployeeBean newEmployeeBean = new NewEmployeeBean();
                        newEmployeeBean.userSearchDto = new ArrayList<NewEmployee>();
                        /**
                         * 判断是否有 userSearchDto
                         */
                        if (!isNull(data, "userSearchDto")) {
                            // An exception here ends parsing silently but keeps the entries
                            // already added. For example, if the third of five items has a
                            // non-numeric id, the bean holds only the first two; the broken item
                            // is dropped because add runs only after all its fields are read.
                            try {
                                JSONArray userSearchDto = data.getJSONArray("userSearchDto");
                                for (int i = 0; i < userSearchDto.length(); i++) {
                                    final NewEmployee newEmployee = new NewEmployee();
                                    JSONObject object1 = userSearchDto.getJSONObject(i);
                                    // Each field is read only when present and not JSON null;
                                    // otherwise that NewEmployee field keeps its initial value.
                                    if (!isNull(object1, "id")) {
                                        newEmployee.id = object1.getInt("id");
                                    }
                                    if (!isNull(object1, "realname")) {
                                        newEmployee.realname = object1.getString("realname");
                                    }
                                    if (!isNull(object1, "mobilePhone")) {
                                        // mobilePhone is read as a string here, while
                                        // EmployeeDetailService reads the same key with getLong.
                                        newEmployee.mobilePhone = object1.getString("mobilePhone");
                                    }
                                    if (!isNull(object1, "storeName")) {
                                        newEmployee.storeName = object1.getString("storeName");
                                    }
                                    if (!isNull(object1, "type")) {
                                        newEmployee.type = object1.getInt("type");
                                    }
                                    if (!isNull(object1, "enable")) {
                                        newEmployee.enable = object1.getInt("enable");
                                    }
                                    if (!isNull(object1, "portrait")) {
                                        newEmployee.portrait = object1.getString("portrait");
                                    }
                                    newEmployeeBean.userSearchDto.add(newEmployee);
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Paging is parsed independently of the list. A missing page object or a
                        // badly typed field sets page to null, yet the success message is still
                        // sent, so receivers must check page before reading totalCount.
                        try {
                            newEmployeeBean.page = new TotalCount();
                            JSONObject page = data.getJSONObject("page");
                            if (!isNull(page, "pageNO")) {
                                newEmployeeBean.page.pageNO = page.getInt("pageNO");
                            }
                            if (!isNull(page, "everyPageCount")) {
                                newEmployeeBean.page.everyPageCount = page.getInt("everyPageCount");
                            }
                            if (!isNull(page, "totalCount")) {
                                newEmployeeBean.page.totalCount = page.getInt("totalCount");
                            }
                        } catch (Exception e) {
                            newEmployeeBean.page = null;
                        }
                        message.what = GET_DATE_SUCCESS;
                        message.obj = newEmployeeBean;
                        handler.sendMessage(message);

                    } else {
                        // A false success flag is passed, together with the handler, to
                        // LogoutUtils instead of being reported as 101.
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATE_FAIL);
                }
            }
        });
    }

    /**
     * @param obj：传入JSONOBJECT对象
     * @param key:判断该对象中这个key的值是否为空
     * @return 返回true:说明这个对象中没有这个key或其值为null,反之。有值。
     */
    public boolean isNull(JSONObject obj, String key) {
        // True when the key is missing or holds JSON null: both {} and {"id":null} give true for
        // "id".
        boolean isNull = false;
        if (obj.isNull(key)) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * 改变状态
     */
    public void updateOrdertail(final Integer status, Integer id) {
        String url = InternetUtils.getBaseUrl();
        // Status 0 selects the enable endpoint and any other value selects the disable endpoint,
        // each chosen per role. status must not be null because this comparison unboxes it, and id
        // must not be null because of the toString call below.
        if (0 == status) {
            if (role == 0) {
                url += "/user/app/enable";
            } else if (role == 1) {
                url += "/user/app/store-enable";
            }
            // Both branches send the same single storeUserId field; only the endpoint differs.
            formBody = new FormBody.Builder()
                    .add("storeUserId", id.toString())
                    .build();
        } else {
            if (role == 0) {
                url += "/user/app/disable";
            } else if (role == 1) {
                url += "/user/app/store-disable";
            }
            formBody = new FormBody.Builder()
                    .add("storeUserId", id.toString())
                    .build();
        }
        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Network failures here use code 3, distinct from the 101 used by getEmployeeList.
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    Message message = Message.obtain();
                    JSONObject object = new JSONObject(json);
                    if (object.getBoolean("success")) {
                        // The status argument is echoed back, so the receiver learns whether the
                        // enable or the disable request succeeded.
                        message.obj = status;
                        message.what = 9;
                        handler.sendMessage(message);
                    } else {
                        // If err_msg is absent, getString throws, and the catch below reports
                        // INTERNET_FAIL instead of ORDER_EMPLOYEE_FAIL.
                        message.obj = object.getString("err_msg");
                        message.what = ORDER_EMPLOYEE_FAIL;
                        handler.sendMessage(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(INTERNET_FAIL);
                }

            }
        });
    }
}
