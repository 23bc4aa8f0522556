/*
 * Provides the screen for adding a store or editing one passed in through the launching intent,
 * keeping each edited value in a field next to the view that shows it. Tapping a row opens a text
 * dialog, the address picker, the QR code picker or a camera/album chooser, and each accepted
 * change clears saveBoolean, so leaving the screen then asks for confirmation. A logo is uploaded
 * through StoreListServices, which is built with this class's handler; handler code 6 treats
 * msg.obj as the upload reply and keeps its link for the later save. Saving collects the non-null
 * fields into a map, passes it to StoreListServices with the update flag, and handler code 2
 * closes the screen.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectQRCodeListActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListServices;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.ProvinceBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.component.activity.BaseActivityPermission;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店新增与修改页面
 */
@NBSInstrumented
public class AddAndUpdateActivity extends BaseActivityPermission implements View.OnClickListener {

    //请求相机与相册请求码
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    private static final int RESULT_STORE_CODE = 1001;
    /**
     * Request code for the QR code picker; onActivityResult also requires the picker to answer
     * with result code 1002 before it reads the selection.
     */
    private static final int RESULT_REALNAME_CODE = 1002;
    /**
     * Request code for the address picker; its reply is accepted only with result code 1007.
     */
    private static final int RESULT_ADDRESS_CODE = 1007;
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in showDialog; the camera, album and cancel cases in onClick dismiss it, so they
     * depend on showDialog having run first.
     */
    private AlertDialog alertDialog;
    private Activity activity;

    //标题栏
    private Toolbar toolsbar;
    //查询说明图标
    private ImageView iwStoreQuery;
    //布局容器
    private LinearLayout ltLoadRefresh;
    /**
     * Shared by queryView and warningDialog; each call replaces it, so the bn_ok and bn_cancle
     * cases dismiss whichever popup was built last.
     */
    private PopupWindow popupWindowMessage;
    private ImageView loadingImageView;
    //加载LOGO容器
    private LinearLayout ltStoreLogo;
    //二维码容器
    private LinearLayout ltStoreQRCode;

    //显示门店logo
    private ImageView twStoreLogo;
    //显示门店编号
    private TextView twStoreNo;
    //显示门店名称
    private TextView twStoreName;
    //显示门店关联手机号
    private TextView twStorePhone;
    //显示门店地址
    private TextView twStoreAddress;
    //显示门店支付凭证描述
    private TextView twPayDetail;
    //关联二维码名称
    private TextView twqrCodeName;
    //是否可用
    private SwitchViewCommen snStoreEnable;
    //获取logo回调的下载地址
    private String link;
    private StoreListServices storeListServices;
    private String token;
    //显示门店编号 数值
    private String twStoreNoText;
    //门店名称 文本
    private String storeNameText;
    //是否启用值
    private String snStoreEnableText;
    //门店ID
    private String id;
    //是否更新 默认false
    private boolean update = false;
    //关联手机号
    private String twStorePhoneText;
    //门店logo下载路径
    private String storeLogoUrl;
    //支付描述
    private String twPayDetailText;
    //门店地址字符
    private String twStoreAddressText;
    //选择省份值

    private String city;
    private String dis;
    private String province;
    /**
     * These three start null and are set only from the address picker's result; until then
     * getStoreAddress forwards the launching intent's values, and saveQRCode leaves them out.
     */
    private String longitude;
    private String latitude;
    private String addrNote;
    //是否保存
    private Boolean saveBoolean = true;
    private SharedPreferences mySharedPreferences;
    private ArrayList<ProvinceBean> options1Items;
    //二维码对应ID
    private Integer qrcodeId = -1;

    /**
     * Receives the messages from the StoreListServices built in initView, and is also passed to
     * LogoutUtils.logout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // loadingHide runs before the switch, so any message, including codes not handled
            // below, removes the overlay shown by loadingShow.
            loadingHide();
            String str;
            super.handleMessage(msg);
            switch (msg.what) {
                //新增修改 成功
                case 2:
                    ConstraintUtils.showMessage(activity, "保存成功", Gravity.CENTER);
                    // Code 2 is the save reply: the toast is shown and the screen closes without
                    // setting a result for the caller.
                    finish();
                    break;
                //登录过期
                case 1111:
                    LogoutUtils.logout(AddAndUpdateActivity.this, handler);
                    break;
                //获取失败
                case 1002:
                    ConstraintUtils.showMessageCenter(AddAndUpdateActivity.this, "操作失败");
                    break;
                //显示返回的消息
                case 1000:
                    // Codes 1000 and 3 both expect msg.obj to be a String and differ only in the
                    // toast helper used.
                    str = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(AddAndUpdateActivity.this,str);
                    break;
                //上传文件回调
                case 6:
                    // Code 6 expects msg.obj to be a JSONObject; see updateStoreLogo.
                    updateStoreLogo(msg.obj);
                    break;
                case 3:
                    str = (String) msg.obj;
                    ConstraintUtils.showMessage(activity,str,Gravity.CENTER);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(AddAndUpdateActivity.this);
                    break;

            }
        }
    };

    /**
     * 上传文件回调处理
     * @param objData
     */
    private void updateStoreLogo(Object objData){
        // msg.obj must be a JSONObject; the cast runs before the try, so only missing keys are
        // absorbed below.
        JSONObject json = (JSONObject) objData;
        try {
            // The page is marked unsaved before parsing, so even a reply without the expected keys
            // counts as a change.
            saveBoolean = false;
            // link is the value sent as storeLogo on save, and previewLink is used only for
            // display; if "link" is missing, link keeps its earlier value and storeLogoUrl is not
            // updated.
            link = json.getString("link");
            storeLogoUrl = json.getString("previewLink");
        } catch (JSONException e) {
        }finally {
            // Runs after success or after a JSONException; the image is reloaded whenever some
            // link exists, which can be the link from an earlier upload.
            if (link != null){
                CommonUtils.loadImage(twStoreLogo,storeLogoUrl,new BitmapTransformation[]{new GlideCircleTransform(this)});
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_and_update);
        // Must be set before initView and any click, because the handler and the camera/album
        // paths use this reference for toasts and startActivityForResult.
        activity = this;
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化基本控件
     */
    private void initView() {
        //获取token
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token","");
        //获取标题栏
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        // The services object gets the handler and the token read just above; a missing token is
        // passed as the empty string.
        storeListServices = new StoreListServices(handler,token);
        //初始化按钮
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        Button functionButton = (Button) findViewById(R.id.btn_funcotion);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh1);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        functionButton.setOnClickListener(this);
        //接收页面数据
        Intent intent = getIntent();
        // The toolbar's function button becomes the save button and reaches onClick as
        // btn_funcotion.
        functionButton.setVisibility(View.VISIBLE);
        functionButton.setText("保存");
        if (toolsbar != null){
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v,this);
                    //判断是否有未保存数据
                    if(saveBoolean){
                        finish();
                    }else {
                        // With unsaved changes the exit goes through warningDialog, whose bn_ok
                        // case finishes the screen and whose bn_cancle case only closes the popup.
                        warningDialog("当前设置未保存，确定退出？");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        //设置门店编号logo
        ltStoreLogo = (LinearLayout) findViewById(R.id.lt_store_logo);
        twStoreLogo = (ImageView) findViewById(R.id.tw_store_logo);
        //查询说明图标
        iwStoreQuery = (ImageView) findViewById(R.id.iw_store_query);
        twStoreNo = (TextView) findViewById(R.id.tw_store_no);
        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        twStorePhone = (TextView) findViewById(R.id.tw_store_phone);
        twStoreAddress = (TextView) findViewById(R.id.tw_store_address);
        twPayDetail = (TextView) findViewById(R.id.tw_pay_detail);
        twqrCodeName = (TextView) findViewById(R.id.tw_store_qrcode_name);
        snStoreEnable = (SwitchViewCommen) findViewById(R.id.sn_store_enable);

        iwStoreQuery.setOnClickListener(this);
        snStoreEnable.setOnClickListener(this);
        ltStoreLogo.setOnClickListener(this);
        twStoreNo.setOnClickListener(this);
        twStoreName.setOnClickListener(this);
        twStorePhone.setOnClickListener(this);
        twStoreAddress.setOnClickListener(this);
        twPayDetail.setOnClickListener(this);
        twqrCodeName.setOnClickListener(this);
        // Enabled is the default; it is set before the listener is attached, so this initial state
        // does not mark the page as changed.
        snStoreEnable.setSwitchStatus(true);
        snStoreEnable.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isOpened) {
                //有未保存的修改
                saveBoolean = false;
            }
        });
        // The presence of an "id" extra selects the mode: null means adding, and any other value
        // means editing that store.
        id = intent.getStringExtra("id");
        //获取新增数据
        if (id == null) {
            title.setText("新增门店");
        }else {
            title.setText("修改门店");
            //获取二维码详细信息
            getQRCodeDetail(intent);
        }
        //获取二维码布局
        ltStoreQRCode = (LinearLayout) findViewById(R.id.lt_store_qrcode);
        TextView isSelected = (TextView) findViewById(R.id.tw_cutline);
        //不是修改界面 不需要显示二维码
        if (!update){
            ltStoreQRCode.setVisibility(View.GONE);
            isSelected.setVisibility(View.GONE);
        }
    }

    /**
     * 返回二维码详细信息
     * @param intent
     */
    private void getQRCodeDetail(Intent intent){
        //设置门店logo
        storeLogoUrl = intent.getStringExtra("storeLogo");
        // Only the preview URL is taken from the intent and link stays null, so in an edit the
        // save sends storeLogo only after a new upload.
        if (storeLogoUrl != null){
            CommonUtils.loadImage(twStoreLogo,storeLogoUrl,new BitmapTransformation[]{new GlideCircleTransform(this)});
        }

        //设置门店编号
        twStoreNoText = intent.getStringExtra("storeNo");
        if (twStoreNoText != null){
            twStoreNo.setText(twStoreNoText);
        }
        //保存修改状态
        update = true;
        //设置门店名称
        storeNameText = intent.getStringExtra("storeName");
        if (storeNameText != null){
            twStoreName.setText(storeNameText);
        }
        //设置关联手机号
        twStorePhoneText = intent.getStringExtra("mobilePhone");
        if (twStorePhoneText != null){
            twStorePhone.setText(twStorePhoneText);
        }
        twStoreAddressText = intent.getStringExtra("address");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        dis = intent.getStringExtra("dis");
        // setAddress reads the three region codes and the street text, so they must be assigned
        // before this call.
        setAddress();
        //设置支付说明
        twPayDetailText = intent.getStringExtra("goodsDescription");
        if (twPayDetailText != null){
            twPayDetail.setText(twPayDetailText);
        }
        //设置启用状态
        snStoreEnableText = intent.getStringExtra("enable");
        if (snStoreEnableText != null){
            // "0" means enabled, the same mapping saveQRCode uses when sending; any other value
            // turns the switch off, and a missing extra keeps the default of on.
            if ("0".equals(snStoreEnableText)){
                snStoreEnable.setSwitchStatus(true);
            }else {
                snStoreEnable.setSwitchStatus(false);
            }

        }

    }

    /**
     * 获取地址信息
     */
    private void setAddress(){
        // CityUtils preferences map a region code plus a suffix ("p" for province, "c" for city,
        // "d" for district) to a display name; a lookup that finds nothing yields "".
        mySharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
        String cityStr = mySharedPreferences.getString(city+"c","");
        String provinceStr = mySharedPreferences.getString(province+"p","");
        String disStr = mySharedPreferences.getString(dis+"d","");
        // Example: province and city names "A" and "B", district "" and street null give "A B ";
        // with street "X" the next branch overwrites the text as "A B  X".
        if (!TextUtils.isEmpty(provinceStr) && !TextUtils.isEmpty(cityStr)){
            twStoreAddress.setText(provinceStr+" "+cityStr+" "+disStr);
        }
        //设置地址
        if (twStoreAddressText != null){
            twStoreAddress.setText(provinceStr+" "+cityStr+" "+disStr+" "+twStoreAddressText);
        }
    }


    /**
     * The lifecycle overrides only wrap the super calls with tracing instrumentation hooks and add
     * no screen logic.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        switch (v.getId()) {
            //查询说明
            case R.id.iw_store_query:
                queryView();
                break;
            //保存事件
            case R.id.btn_funcotion:
                //门店名称 , 编号 , 省份必填
                if (!saveBoolean && storeNameText != null && twStoreNoText != null && province != null){
                    //保存门店信息
                    saveQRCode();
                }else {
                    // 17 equals Gravity.CENTER; "未修改" is shown when nothing has changed, and the
                    // incomplete-data message otherwise.
                    if (saveBoolean){
                        ConstraintUtils.showMessage(activity,"未修改",17);
                    }else {
                        ConstraintUtils.showMessage(activity,"资料不完整，保存失败",17);
                    }
                }

                break;
            //logo事件
            case R.id.lt_store_logo:
                //门店logo   --检查权限后选择图片
                checkPermission(REQUEST_ALBUM_CODE);
                break;
            //门店编号
            case R.id.tw_store_no:
                //弹确定框
                showTextDialog("门店编号",10,1);
                break;
            //门店名称
            case R.id.tw_store_name:
                //弹确定框
                showTextDialog("门店名称",18,2);
                break;
            //关联手机号
            case R.id.tw_store_phone:
                //弹确定框
                showTextDialog("手机号",11,3);
                break;
            //关联地址
            case R.id.tw_store_address:
                getStoreAddress();
                break;
            //支付说明
            case R.id.tw_pay_detail:
                //弹确定框
                showTextDialog("支付凭证描述",20,4);
                break;
            // bn_cancle and bn_ok belong to the warningDialog popup, which registers this activity
            // as their listener.
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                // Confirming the warning leaves without saving and discards pending edits.
                finish();
                break;
            //关联二维码
            case R.id.tw_store_qrcode_name:
                // The picker receives the current store id and answers through onActivityResult
                // under RESULT_REALNAME_CODE.
                Intent intent = new Intent(this, SelectQRCodeListActivity.class);
                intent.putExtra("storeId",id);
                startActivityForResult(intent,RESULT_REALNAME_CODE);
                break;
            case R.id.sn_store_enable:
                saveBoolean = false;
                break;
            // tw_camera, tw_photo_album and tw_cancel come from the showDialog layout, which also
            // points them at this listener.
            case R.id.tw_camera:
                //拍照
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(camera, REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                //相册
                //跳转到系统的图库
                Intent album = new Intent();
                album.setType("image/*");
                album.setAction(Intent.ACTION_GET_CONTENT);
                // The album picker reuses REQUEST_ALBUM_CODE, the same code passed to
                // checkPermission.
                activity.startActivityForResult(album, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;


        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void queryView(){
        // Builds a full-screen popup below the toolbar; a tap anywhere on its content dismisses
        // it.
        View contentView = View.inflate(this,R.layout.popupwindow_store_query_message,null);
        TextView messageText = (TextView) contentView.findViewById(R.id.tw_message);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                popupWindowMessage.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popupWindowMessage = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setBackgroundColor(Color.parseColor("#ac231815"));
        popupWindowMessage.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    /**
     * 跳转至获取地址页面
     */
    private void getStoreAddress(){
        //填写地址
        Intent intent = new Intent(this,SelectAddressActivity.class);
        //传入地址信息 City 省市区
        intent.putExtra("city",city);
        intent.putExtra("province",province);
        intent.putExtra("dis",dis);
        // Coordinates and note prefer values picked in this session and otherwise fall back to the
        // launching intent's extras, so an edited store's saved location is handed to the picker.
        if (longitude != null){
            intent.putExtra("longitude",longitude);
        }else {
            intent.putExtra("longitude",getIntent().getStringExtra("longitude"));
        }
        if (latitude != null){
            intent.putExtra("latitude",latitude);
        }else {
            intent.putExtra("latitude",getIntent().getStringExtra("latitude"));
        }
        if (addrNote != null){
            intent.putExtra("addrNote",addrNote);
        }else {
            intent.putExtra("addrNote",getIntent().getStringExtra("addrNote"));
        }
        intent.putExtra("twStoreAddressText",twStoreAddressText);
        // The picker's reply is handled under RESULT_ADDRESS_CODE in onActivityResult.
        startActivityForResult(intent,RESULT_ADDRESS_CODE);
    }

    //设置dialog
    private void showDialog() {
        //动态设置dialog 显示图标
        alertDialog = new AlertDialog.Builder(activity)
                .create();
        // show() comes before the window content is replaced, so the custom layout is installed on
        // the live window and findViewById below can find its three views.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面

        window.setContentView(R.layout.dialog_icon_show);
        WindowManager.LayoutParams wmlp = window.getAttributes();

        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Full width, wrapped height, pinned to the bottom of the screen.
        wmlp.gravity = Gravity.BOTTOM;

        window.setAttributes(wmlp);
        //设置背景
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView showCamera, showPhotoAlbum, cancel;
        showCamera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        showPhotoAlbum = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        cancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        showCamera.setOnClickListener(this);
        showPhotoAlbum.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 门店信息保存网络请求
     */
    private void saveQRCode(){
        HashMap<String, String> params = new HashMap<>();
        // id is sent only in edit mode, so in add mode the map has no id.
        if (update){
            if (id != null){
                params.put("id",id);
            }
        }
        if (twStorePhoneText != null){
            params.put("mobilePhone",twStorePhoneText);
        }
        if (link != null){
            params.put("storeLogo",link);
        }
        if (storeNameText != null){
            params.put("storeName",storeNameText);
        }
        if (twStoreNoText != null){
            params.put("storeNo",twStoreNoText);
        }
        if (twPayDetailText != null){
            params.put("goodsDescription",twPayDetailText);
        }
        // An open switch is sent as "0" and a closed one as "1", the same mapping getQRCodeDetail
        // reads.
        if (Boolean.valueOf(snStoreEnable.getIsOpen())){
            params.put("enable","0");
        }else {
            params.put("enable","1");
        }
        if (city != null){
            params.put("city",city);
        }
        if (province != null){
            params.put("province",province);
        }
        if (dis != null){
            params.put("dis",dis);
        }
        if (twStoreAddressText != null){
            params.put("address",twStoreAddressText);
        }
        // qrcodeId is an Integer compared to -1 by unboxing; -1 marks no selection.
        if(qrcodeId != -1){
            params.put("qrcodeId",qrcodeId.toString());
        }
        if (latitude != null){
            params.put("latitude",latitude);
        }
        if (longitude != null){
            params.put("longitude",longitude);
        }
        if (addrNote != null){
            params.put("addrNote",addrNote);
        }
        // The map is passed along with the update flag; the handler's code 2 case treats the reply
        // as a successful save.
        storeListServices.updateAndAdd(params,update);
    }

    /**
     * dialog 文本显示
     * @param message
     *  maxLength 最大字数
     *  type  类型 1-->门店编号 2-->门店名称 3-->手机号 4-->支付凭证描述
     */
    private void showTextDialog(String message,final int maxLength,int type){
        // Copied into finals so the anonymous dialog subclass can read them.
        final int size = maxLength;
        final int type1 = type;
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                // An empty entry returns false without touching any field; otherwise the text is
                // stored in the field that type1 selects and shown in its view.
                String str = editText.getText().toString();
                if (TextUtils.isEmpty(str)){
                    return false;
                }
                //判断type
                switch (type1) {
                    case 1:
                        twStoreNoText = str;
                        twStoreNo.setText(twStoreNoText);
                        break;
                    case 2:
                        storeNameText = str;
                        twStoreName.setText(str);
                        break;
                    case 3:
                        twStorePhoneText = str;
                        twStorePhone.setText(str);
                        break;
                    case 4:
                        twPayDetailText = str;
                        twPayDetail.setText(twPayDetailText);
                        break;
                }
                // Reached for every non-empty entry, even with an unmatched type, so any accepted
                // input counts as a change.
                saveBoolean = false;
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // The store number gets a numeric keypad, the phone a phone keypad, and the other
                // types plain text.
                if (type1 == 1) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else if(type1 == 3){
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                }else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public int countSizeYouself() {
                // The dialog's length limit, for example 11 for the phone number.
                return size;
            }
        };
        dialogEditYourself.showTextDialog(message);
        dialogEditYourself.setInputShow();
    }

    /**
     * 警告dialog
     * @param messageText
     */
    private void warningDialog(String messageText) {
        // Builds the unsaved-changes popup; its two buttons are handled in onClick under bn_ok and
        // bn_cancle.
        View contentView = View.inflate(this, R.layout.popupwindow_message, null);
        Button bnOk = (Button) contentView.findViewById(R.id.bn_ok);
        Button bnCancle = (Button) contentView.findViewById(R.id.bn_cancle);
        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);
        TextView messageText1 = (TextView) contentView.findViewById(R.id.tw_message);
        messageText1.setText(messageText);
        popupWindowMessage = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setBackgroundColor(Color.parseColor("#4c231815"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                if(resultCode != RESULT_OK){
                    return;
                }
                // Without mounted external storage the photo is dropped with a log line and
                // nothing is uploaded.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.v("TestFile", "SD card is not avaiable/writeable right now.");
                    return;
                } else {
                    // mkdir creates only this one directory under the external storage root.
                    File sdcardDir = new File(Environment.getExternalStorageDirectory(), "QRCode");

                    if (!sdcardDir.exists()) {
                        sdcardDir.mkdir();
                    }
                    // Named by the current epoch milliseconds, so successive photos get separate
                    // files.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(sdcardDir, fileName);
                    // data must be non-null on RESULT_OK; the bitmap is the camera's small preview
                    // from the "data" extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    FileOutputStream outputStream = null;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        outputStream = new FileOutputStream(file);
                        //压缩
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A file that cannot be opened ends the handling here with no upload; the
                        // finally block still runs, but the stream is null.
                        return;
                    } finally {
                        // Flush and close happen before loadingShow and the upload that follow;
                        // the upload reply arrives as handler code 6, which also hides the
                        // overlay.
                        if (outputStream != null) {
                            try {
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    //打开等待页
                    loadingShow();
                    //上传图片 得到返回数据后进行二次处理
                    storeListServices.upLoadFile(this, file.getAbsolutePath());
                }
                break;

            case REQUEST_ALBUM_CODE:  //相册
                // A cancelled pick returns early; otherwise GetAlbumImageUrl turns the content URI
                // into a file path, which is uploaded the same way as a camera photo.
                if(resultCode != RESULT_OK){
                    return;
                }
                //获取文件uri
                uri = data.getData();
                //获取文件绝对路径
                String path = GetAlbumImageUrl.getPath(this, uri);
                //打开等待页
                loadingShow();
                //上传图片 得到返回数据后进行二次处理
                storeListServices.upLoadFile(this, path);
                break;
            case RESULT_REALNAME_CODE: //选择后的二维码
                // The picker must answer with result code 1002; qrcodeId falls back to -1 if the
                // extra is missing, which keeps it out of the save map.
                if (resultCode == 1002){
                    //获取二维码ID
                    qrcodeId = data.getIntExtra("qrcodeId",-1);
                    String qrCodeName = data.getStringExtra("qrcodeName");
                    //选择二维码之后
                    twqrCodeName.setText(qrCodeName);
                }
                break;
            case RESULT_ADDRESS_CODE:
                // Result code 1007 replaces every address field, with null for any absent extra,
                // then marks the page as changed and redraws the address.
                if(resultCode == 1007){
                    city = data.getStringExtra("city");
                    dis = data.getStringExtra("dis");
                    province = data.getStringExtra("province");
                    twStoreAddressText = data.getStringExtra("address");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    addrNote = data.getStringExtra("addrNote");
                    saveBoolean = false;
                    setAddress();
                }

                break;

        }
    }
    /**
     * 返回文件真实路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null uri gives null; no scheme or the file scheme returns the URI path; a content URI
        // is queried for its DATA column; any other scheme, an empty cursor or a missing column
        // gives null.
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
    public void loadingShow(){
        // loadingShow starts the loading animation and shows the overlay, while loadingHide only
        // hides the overlay again.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void doSomething() {
        // The base permission activity's hook; here it opens the bottom camera/album chooser built
        // by showDialog.
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
