/*
 * Lets the user pick a store, or a single top entry for all stores or the merchant's main account,
 * and returns the choice to the calling screen as storeName and storeId extras with a result code.
 * onCreate sets up the views, then getDataAndClick runs the first search, and the text watcher
 * reruns it on every edit of the name field. getData posts the current text on OkHttp's background
 * thread and flattens the city-grouped reply into header and store rows. Those rows replace the
 * list on the UI thread only if the text has not changed since the request. Failures reach the
 * user as a toast through handlerStore.
 */
package com.ixderio.haifu.haifu.application.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StoreNameDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择门店
 */
public class SelectStoreActivity extends BasicActivity {
    /**
     * Sent with the chosen store when NOT_MAIN was false; RESULT_CODE_NOT_MAIN is sent instead
     * when it was true, both for the top entry and for store rows.
     */
    private final Integer RESULT_CODE = 1001; // 返回码
    private final Integer RESULT_CODE_NOT_MAIN = 1003; // 返回码
    private static final int EMPLOYEE_RESULT_CODE = 1002; // 返回码
    private EditText etStorename;// 门店名称
    private Context context;
    private ListView storeListView; // 门店列表展示
    /**
     * Flat rows for the current query: each city gives one header row with key1 set to the city
     * name and value1 null, followed by one row per store with key1 empty and value1 filled.
     */
    private ArrayList<StroeNameSum> stroeNameSumList = new ArrayList<>();
    /**
     * Built once when the activity object is created, from the base URL returned at that moment.
     */
    private String url = InternetUtils.getBaseUrl() + "/scqurey/store/app/city-store-name";

    private boolean notMain;
    /**
     * Holds the extra named 打开门店; when its value is that same text, the top entry stands for the
     * merchant's main account rather than all stores.
     */
    private String openStore;///打开门店
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);
        Intent intent = getIntent();
        // Defaults to false when the caller sets no NOT_MAIN extra, which selects RESULT_CODE on
        // return.
        notMain = intent.getBooleanExtra("NOT_MAIN", false);
        openStore=intent.getStringExtra("打开门店");
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView tv_store=(TextView)findViewById(R.id.tv_store_all);
        if("打开门店".equals(openStore)){
            tv_store.setText("商户主账号");
        }
        etStorename = (EditText) findViewById(R.id.et_storename);
        toolbarTitle.setText("选择门店");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStoreActivity.this.finish();
            }
        });
        storeListView = (ListView) findViewById(R.id.list_storeitem);
        // The watcher is added only after this call, so the first search comes from here and not
        // from a text change.
        getDataAndClick();

        etStorename.addTextChangedListener(watcher);

        tv_store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The top entry returns storeId 0 for the main account or -1 for all stores,
                // alongside the matching display name.
                if("打开门店".equals(openStore)){
                    intent.putExtra("storeName", "商户主账号");
                    intent.putExtra("storeId", 0);
                }else{
                    intent.putExtra("storeName", "全部门店");
                    intent.putExtra("storeId", -1);
                }
                if(notMain){
                    setResult(RESULT_CODE_NOT_MAIN, intent);
                }else{
                    setResult(RESULT_CODE, intent);
                }
                SelectStoreActivity.this.finish();
            }
        });
    }

    /**
     * Starts a fresh search and sets the row click handler; it runs again on every text change,
     * each time replacing the listener with an identical one.
     */
    private void getDataAndClick() {
        getData();
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StroeNameSum name=((StroeNameSum)parent.getItemAtPosition(position));
                // 城市标题行的 key1 不为空，只有门店行可选
                if(TextUtils.isEmpty(name.key1) && name.value1.storeName!=null){
                    String storeName = name.value1.storeName;
                    int storeId = name.value1.storeId;
                    Intent intent = new Intent();
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("storeId", storeId);
                    if(notMain){
                        setResult(RESULT_CODE_NOT_MAIN, intent);
                    }else{
                        setResult(RESULT_CODE, intent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Only afterTextChanged acts: each edit, including clearing the field, starts a new request
     * with the field's full text.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            getDataAndClick();
        }
    };

    /**
     * One client is reused for every search, with host names checked by HaipayHostnameVerifier
     * instead of OkHttp's default check.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    /**
     * 按门店名称查询门店，结果按城市分组
     */
    public void getData() {
        // Each query starts from an empty list, and the rows for the current text are put into it
        // on the UI thread when the response arrives.
        stroeNameSumList.clear();
        final String etStorenameText = etStorename.getText().toString();
        FormBody body = new FormBody.Builder().add("storeName", etStorenameText).build();
        // A missing token reads as the default text "null", and the screen closes without sending
        // a query.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        if (token.equals("null")) {
            this.finish();
            return;
        }
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(body)
                .build();
        // enqueue runs the request off the UI thread, so the callbacks below reach the views only
        // through handlerStore or runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the generic failure toast through message 1002.
                handlerStore.sendEmptyMessage(1002);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // Rows are gathered in this local list on the network thread, so the background
                // thread never writes to stroeNameSumList.
                final ArrayList<StroeNameSum> storeRows = new ArrayList<>();
                try {
                    String responseStr = response.body().string();
                    JSONObject json = new JSONObject(responseStr);
                    Boolean success = json.getBoolean("success");
                    // When success is false, nothing is posted and the list keeps its previous
                    // adapter.
                    if (success) {
                        // data 的每个键是城市名，值是该城市的门店数组
                        JSONObject jsonObject = json.getJSONObject("data");
                        // Example: data {"A":[s1,s2],"B":[s3]} gives five rows: A, s1, s2, B, s3.
                        // The order of the city headers follows the order in which the JSONObject
                        // key iterator returns them.
                        Iterator keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String keyvalue = keys.next().toString();
                            StroeNameSum stroeNameSum = new StroeNameSum();
                            stroeNameSum.key1 = keyvalue;
                            stroeNameSum.value1 = null;
                            storeRows.add(stroeNameSum);
                            JSONArray valueArray = jsonObject.getJSONArray(keyvalue);
                            // A store missing any of these four fields throws JSONException, which
                            // discards the whole reply and shows the failure toast.
                            for (int i = 0; i < valueArray.length(); i++) {
                                StoreNameDetailBean detailBean = new StoreNameDetailBean();
                                detailBean.storeName = valueArray.getJSONObject(i).getString("storeName");
                                detailBean.city = valueArray.getJSONObject(i).getString("city");
                                detailBean.mobilePhone = valueArray.getJSONObject(i).getString("mobilePhone");
                                detailBean.storeId = valueArray.getJSONObject(i).getInt("storeId");
                                StroeNameSum storeNameditaile = new StroeNameSum();
                                storeNameditaile.key1 = "";
                                storeNameditaile.value1 = detailBean;
                                storeRows.add(storeNameditaile);
                            }
                            System.out.println(keyvalue);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: the user types "ab"; if the reply for "a" arrives when
                                // the field already reads "ab", it is dropped here and the reply
                                // for "ab" fills the list instead.
                                if (!etStorenameText.equals(etStorename.getText().toString())) {
                                    return;
                                }
                                stroeNameSumList.clear();
                                stroeNameSumList.addAll(storeRows);
                                // The adapter is built on storeRows, the same rows just copied
                                // into stroeNameSumList; item clicks read rows back through this
                                // adapter.
                                StoreNameAdapter adapter = new StoreNameAdapter(SelectStoreActivity.this, storeRows);
                                storeListView.setAdapter(adapter);
                            }
                        });
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handlerStore.sendEmptyMessage(1002);
                }
            }
        });
    }


    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and can show toasts. Codes 1000 and 1003 expect a String in msg.obj, 1001 clears login
     * state, 1111 logs out with this handler passed along, and 2 and 3 do nothing.
     */
    private Handler handlerStore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    LogoutUtils.logoutClearContent(SelectStoreActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, "操作失败");
                    break;
                case 1000:
                    String error = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, error);
                    break;
                case 1111:
                    LogoutUtils.logout(SelectStoreActivity.this, handlerStore);
                    break;
                case 1003:
                    String errorVo = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, errorVo);
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };
}
