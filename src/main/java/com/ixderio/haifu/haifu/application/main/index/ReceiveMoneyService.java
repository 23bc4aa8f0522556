/*
 * Runs a checkout screen's money collection. It charges a customer's scanned payment code, freezes
 * a deposit with such a code, and fetches a collect-money QR code that it draws and keeps
 * refreshing. Each request goes out asynchronously through OkHttp. The callbacks post status codes
 * to the internal handler and post 100126 to the caller's handler so the caller learns the scan
 * attempt is over. On success the raw reply is passed to ReceiveSuccess and the context is
 * finished as an Activity, so the context must be an Activity. Before asking the handler to resume
 * scanning, a failing callback stores the caller's scanner view in pQRCodeView.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveMoneyService {
    private String totalFee;
    private String token;
    private ImageView imageView;
    private Context context;
    /**
     * loadingPay and loadingImageView are set only by the five-argument constructor. Handler cases
     * 0, 2 and 1003 call loadingHide, which uses loadingPay, so those paths need that constructor.
     */
    private LinearLayout loadingPay;
    private ImageView loadingImageView;
    private QRCodeView pQRCodeView;
    /**
     * webScoketId, imageView and the memberId captured in createEnglishQRCode keep the arguments
     * of the last getQRCode call, so the timed refresh can repeat the same request.
     */
    private String webScoketId;
    private Bitmap bitmap;
    //自定义okhttp对象  扫码支付请求60s超时
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).build();

    /**
     * The no-argument Handler binds to the looper of the thread that creates this service, so the
     * view and toast work below runs there rather than on OkHttp's callback thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 is posted from onFailure of both scan requests. It hides loading, turns
                // the camera and recognition back on for pQRCodeView, and shows a timeout message;
                // any exception from that restart is swallowed.
                case 0:
                    loadingHide();
                    try {
                        //开启识别
                        pQRCodeView.startSpot();
                        pQRCodeView.startCamera();
                        pQRCodeView.startSpot();
                        pQRCodeView.showScanRect();
                        ConstraintUtils.showMessageCenter(context.getApplicationContext(),"请求超时");
                    }catch (Exception e){

                    }
                    break;
                case 2:
                    loadingHide();
                    break;
                // Code 1003 carries a message in obj. It restarts scanning, shows the message, and
                // hides loading after the restart attempt.
                case 1003:
                    String message = (String)msg.obj;
                    try {
                        //开启识别
                        pQRCodeView.startCamera();
                        pQRCodeView.startSpot();
                        pQRCodeView.showScanRect();
                        ConstraintUtils.showMessageCenter(context,message);
                    }catch (Exception e){
                    }
                    loadingHide();
                    break;
                // This class never posts codes 1000, 1002, 1001 or 1111 itself. They come from
                // code that is given this handler, such as the LogoutUtils calls.
                case 1000:
                    String result = (String)msg.obj;
                    ConstraintUtils.showMessageCenter(context,result);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(context,"操作失败");
                    break;
                case 1001:
                    //错误清除登陆信息
                    LogoutUtils.logoutClearContent(context);
                    break;
                case 1111:
                    LogoutUtils.logout(context, handler);
                    break;
            }
        }
    };

    /**
     * This shorter constructor leaves the loading views null, so loadingShow and loadingHide
     * cannot be used with it.
     */
    public ReceiveMoneyService(Context baseContext, String totalFee, String token) {
        this.totalFee = totalFee;
        this.token = token;
        this.context = baseContext;
    }
    public ReceiveMoneyService(Context baseContext, String totalFee, String token,LinearLayout loadingPay,ImageView loadingImageView) {
        this.totalFee = totalFee;
        this.token = token;
        this.context = baseContext;
        this.loadingPay = loadingPay;
        this.loadingImageView = loadingImageView;
    }

    /**
     * The URL is fixed when the instance is created, from whatever InternetUtils.getBaseUrl
     * returns at that moment.
     */
    String urlScanCode = InternetUtils.getBaseUrl() + "/pay/wx-pay";
    /**
     * Charges the customer's payment code for totalFee. memberId is sent only when it is non-null,
     * payType must be non-null because of the toString call, and channel is always "2".
     */
    public void scanCode(String code,String memberId,Integer payType,QRCodeView mQRCodeView,Handler mhandler) {
        //创建放置上传参数的容器  （提交的数据）
        RequestBody formBody;
        if (memberId == null) {
            formBody = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("authCode", code)
                    .add("payType", payType.toString())
                    .add("channel", "2")
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("authCode", code)
                    .add("memberId", memberId)
                    .add("payType", payType.toString())
                    .add("channel", "2")
                    .build();
        }
        final Request request = new Request.Builder().url(urlScanCode).addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //异常错误处理
                pQRCodeView = mQRCodeView;
                // The caller's handler gets 100126 both on failure and after any reply.
                mhandler.sendEmptyMessage(100126);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if(jsonObject.getBoolean("success")){
                        //跳转至收款成功界面
                        Intent intent = new Intent(context,ReceiveSuccess.class);
                        intent.putExtra("response",responseData);
                        context.startActivity(intent);
                        ((Activity)(context)).finish();
                        handler.sendEmptyMessage(2);
                    }else{
                        // If sendErrMsgYourself returns true, no further message is posted from
                        // this branch apart from the 100126 below.
                        if(!LogoutUtils.sendErrMsgYourself(jsonObject,handler)){
                            pQRCodeView = mQRCodeView;
                            handler.sendEmptyMessage(1);
                            //数据请求失败
                            LogoutUtils.sendErrMsg(jsonObject,handler);
                        }
                    }
                    // When the reply is not JSON, the catch below sends 100126 instead.
                    mhandler.sendEmptyMessage(100126);
                }catch (JSONException | IOException e){
                    pQRCodeView = mQRCodeView;
                    // A body that cannot be read or parsed goes to case 1003, which restarts
                    // scanning and shows the message in obj.
                    handler.obtainMessage(1003, "操作失败").sendToTarget();
                    mhandler.sendEmptyMessage(100126);
                }
            }
        });
    }
    String urlScanCodeDeposit = InternetUtils.getBaseUrl() + "/app/authorization/freeze";
    /**
     * 押金授权：扫顾客付款码冻结totalFee，note为空时不上传。成功后以押金样式打开收款结果页。
     */
    public void scanCodeDeposit(String code,String note,QRCodeView mQRCodeView,Handler mhandler) {
        // Unlike scanCode, this request sends no payType or memberId.
        FormBody.Builder builder = new FormBody.Builder()
                .add("totalFee", totalFee)
                .add("authCode", code)
                .add("channel", "2");
        if (note != null) {
            builder.add("note", note);
        }
        final Request request = new Request.Builder().url(urlScanCodeDeposit).addHeader("token", token)
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pQRCodeView = mQRCodeView;
                mhandler.sendEmptyMessage(100126);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if(jsonObject.getBoolean("success")){
                        Intent intent = new Intent(context,ReceiveSuccess.class);
                        intent.putExtra("response",responseData);
                        // The isDeposit extra tells the result screen that this reply is a deposit
                        // authorization.
                        intent.putExtra("isDeposit",true);
                        context.startActivity(intent);
                        ((Activity)(context)).finish();
                        handler.sendEmptyMessage(2);
                    }else{
                        // The error branch calls sendErrMsg directly, without the
                        // sendErrMsgYourself check that scanCode makes first.
                        pQRCodeView = mQRCodeView;
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                    mhandler.sendEmptyMessage(100126);
                }catch (JSONException | IOException e){
                    pQRCodeView = mQRCodeView;
                    handler.obtainMessage(1003, "操作失败").sendToTarget();
                    mhandler.sendEmptyMessage(100126);
                }
            }
        });
    }
    String urlCreateCode = InternetUtils.getBaseUrl() + "/pay/create-pay-qrcode";
    /**
     * id is sent as the "id" field and stored in webScoketId so the refresh can repeat it. A
     * network failure is ignored here, and no loading or error message is shown on any path.
     */
    public void getQRCode(ImageView paramImageView,String id,String memberId) {

        webScoketId = id;
        imageView = paramImageView;

        RequestBody formBody;
        if(memberId == null){
            formBody = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("channel", "2")
                    .add("id", id)
                    .build();
        }else{
            formBody = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("channel", "2")
                    .add("id", id)
                    .add("memberId", memberId)
                    .build();
        }
        final Request request = new Request.Builder().url(urlCreateCode).addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // This read sits outside the try, so an IOException here leaves onResponse and
                // goes back to OkHttp instead of being caught below.
                String responseData = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    if(jsonObject.getBoolean("success")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Only the "payQrcodeUrl" string inside "data" is encoded into the image.
                        // A reply without success true is dropped with no message.
                        final String qrUrl = data.getString("payQrcodeUrl");
                        try {

                            //生成二维码
                            createEnglishQRCode(qrUrl,memberId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }catch (JSONException e){
                    e.printStackTrace();

                }
            }
        });

    }
    /**
     * Encodes the URL into a square bitmap 150 dp wide in the background, using the fixed
     * foreground colour. onPostExecute runs on the main thread, where it shows the image and
     * schedules a refetch.
     */
    private void createEnglishQRCode(final String url,final String memberId) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(context, 150), Color.parseColor("#FF5500"));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap sets no image and schedules no refresh, so the five-minute refetch
                // chain stops there.
                if (bitmap != null) {
                    //五分钟后重新获取二维码
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            getQRCode(imageView,webScoketId,memberId);

                        }
                    }, 300000);


                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    /**
     * This depends on loadingImageView and loadingPay, so it needs the five-argument constructor.
     */
    public void loadingShow(){
        LoadingUtil.loadingShow(context,loadingImageView);
        loadingPay.setVisibility(View.VISIBLE);
    }
    public void loadingHide(){
        loadingPay.setVisibility(View.GONE);
    }
}
