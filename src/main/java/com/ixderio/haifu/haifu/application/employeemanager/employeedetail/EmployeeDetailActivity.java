/*
 * Shows one employee's details, loaded by the id passed in the launching Intent, and lets the user
 * open the edit and change-password screens. onCreate finds the views in initView and then calls
 * getData. getData either posts a network-failure message itself or hands the shared handler to
 * EmployeeDetailService. onResume calls getData again, so a load runs on first start and on every
 * return to the screen. Every result comes back as a Message on handler, which picks between the
 * bound detail view, the failure panel and the logout actions, and always ends by clearing the
 * loading view, the pull-to-refresh spinner and the fresh flag.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.SetImageIcon;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd.EmployeeChangePwdActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * One onClick handles both the toolbar edit button and the change-password button by switching on
 * the clicked view's id.
 */
@NBSInstrumented
public class EmployeeDetailActivity extends BasicActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button toolbarBtn;
    /**
     * Employee id from the "id" extra, or -1 when the extra is absent. It goes to the detail
     * service and to the password screen.
     */
    private int id;
    /**
     * The last object delivered with GET_DATA_SUCCESS, possibly null. It is passed unchanged to
     * the edit screen.
     */
    private EmployeeInfo employeeInfo;
    /**
     * List position from the "position" extra, or -1 when absent. It is forwarded to the edit
     * screen as is and to SetImageIcon minus one.
     */
    private int position;
    private LinearLayout ltLoadfail;
    private TextView twLoadfail;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout ltEmployeeInfo;
    private TextView twFirstName;
    private ImageView ivIcon;
    private LinearLayout ltLoadRefresh;
    private Button btnChangePwd;
    private ImageView ivLoading;

    /**
     * True only while a pull-to-refresh load runs, so getData skips the full-screen loading view.
     * handler resets it after any message.
     */
    private Boolean fresh = false;
    private ActivityEmployeeDetailBinding bind;


    /**
     * Message codes read by handler. INTERNET_FAIL is sent from getData. Any other code can only
     * come from code that is given handler, which here is EmployeeDetailService and
     * LogoutUtils.logout.
     */
    private static final int GET_DATA_SUCCESS = 100;
    private static final int GET_DATA_FAIL = 101;
    private static final int LOG_OUT = 1111;
    private static final int INTERNET_FAIL = 103;
    private static final int CHANGE_INFO = 1000;
    private static final int CHANGE_INFO_FAIL = 1002;
    private static final int INFO_OUT = 1001;
    private static final int CHANGE_INFO_SUCCESS = 1003;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The layout is inflated and bound so setModle can push an EmployeeDetail into it through
        // bind.setDetail. The bound root becomes the content view, so the findViewById calls below
        // search that tree.
        bind = DataBindingUtil.bind(View.inflate(this, R.layout.activity_employee_detail,null));
        setContentView(bind.getRoot());
        //初始化toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        //顶部title
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("员工信息");
        //顶部按钮
        toolbarBtn = (Button) findViewById(R.id.btn_funcotion);
        toolbarBtn.setOnClickListener(this);
        toolbarBtn.setText("修改");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

        //获取员工ID和头像名字首字
        Intent intent = getIntent();
        id = intent.getIntExtra("id",-1);
        position = intent.getIntExtra("position",-1) ;

        // initView must run before getData, which touches ltEmployeeInfo, ltLoadRefresh and
        // ivLoading. In the reverse order those fields would still be null.
        initView();

        getData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // onResume also follows onCreate on first start, so getData runs a second time then.
        super.onResume();
        //重新进入时刷新数据
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView(){
        //获取加载失败页面
        ltLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);
        //获取主页面 加载刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        //设置刷新的颜色
        refreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,R.color.themeColor);
        //设置刷新的图案大小 （0 ，1）
        refreshLayout.setSize(0);
        //设置背景颜色
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // fresh is set before getData so the full loading view stays hidden. setRefreshing(true)
        // runs after getData returns. This works because the result arrives as a queued message,
        // handled later, where setRefreshing(false) stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
        //加载刷新页面
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        //主界面
        ltEmployeeInfo = (LinearLayout) findViewById(R.id.lt_employee_info);
        twFirstName = (TextView) findViewById(R.id.tw_first_name);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        //默认隐藏
        twFirstName.setVisibility(View.INVISIBLE);
        ivIcon.setVisibility(View.INVISIBLE);
        //修改密码
        btnChangePwd = (Button) findViewById(R.id.btn_change_pwd);
        btnChangePwd.setOnClickListener(this);
    }

    private void getData(){
        // The detail area is hidden at the start of every load and is made visible again only in
        // setModle.
        ltEmployeeInfo.setVisibility(View.INVISIBLE);
        if (!fresh){
            //主界面的加载提示显示
            loadingShow();
        }
        // The token may be null, and the shop id is read from the "type" key with -1 as the
        // default. Both go to the service without a check.
        SharedPreferences login = MyInfoUtils.getInstance(this).getMySharedPreferences();
        String token = login.getString("token", null);
        int shopid = login.getInt("type", -1);
        // The offline path posts INTERNET_FAIL instead of calling the failure code directly. The
        // failure UI and the spinner reset therefore run on a later loop pass, after the caller
        // (such as onRefresh) has finished.
        if (!InternetUtils.isNetworkConnected(this)) { // 无网络
            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            handler.sendEmptyMessage(INTERNET_FAIL);//联网失败的提示
        } else {
            // A new service object is built for each load and given handler. Any message it sends
            // there is handled on the thread that created handler.
            new EmployeeDetailService(this, handler, this.id, shopid, token).getEmployeeInfo();
        }
    }

    /**
     * The detail area is shown even when info is null; in that case setModle then falls back to
     * the no-data panel.
     */
    private void setModle(EmployeeInfo info){
        ltEmployeeInfo.setVisibility(View.VISIBLE);
        if (info != null){
            EmployeeDetail detail = new EmployeeDetail();
            // Numeric codes map to display labels. sex, enable and refundPermission use 0 and 1,
            // while type uses 1 and 2. Any other value becomes an empty string, so type 3 shows a
            // blank job.
            detail.setSex(info.sex == 0 ? "男":info.sex == 1 ? "女":"");
            detail.setStatus(info.enable == 0 ? "启用":info.enable == 1 ? "禁用":"");
            detail.setRefundPermission(info.refundPermission == 0 ? "启用":info.refundPermission == 1 ? "禁用":"");
            detail.setJob(info.type == 1 ? "店长" : info.type == 2 ? "店员" : "");
            // If mobilePhone is a null reference, String.valueOf shows the text "null". realname
            // and username instead fall back to empty.
            detail.setPhone(String.valueOf(info.mobilePhone));
            detail.setStore(info.storeName);
            detail.setRealname(info.realname == null ? "" : info.realname);
            detail.setUsername(info.username == null ? "" : info.username);
            bind.setDetail(detail);

            String portrait = info.portrait ;
            //设置名字首字， 图片或者是颜色
            SetImageIcon.setImage(this,info.realname,portrait, position-1 ,twFirstName,ivIcon);

        }else {
            getDataNull();
        }

    }

    /**
     * The three failure views share one panel and differ only in its text. Each also shows
     * refreshLayout, so the pull-to-refresh gesture becomes available.
     */
    private void getDataFail(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("加载失败");
    }

    private void getDataNull(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("暂无数据");
    }

    private void internetFail(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("联网失败");
    }

    /**
     * Hides both the failure panel and refreshLayout. After a successful load, pull-to-refresh is
     * not available until a failure shows it again.
     */
    private void failHide(){
        refreshLayout.setVisibility(View.INVISIBLE);
        ltLoadfail.setVisibility(View.INVISIBLE);
    }

    /**
     * 主页面加载显示
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this,ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    /**
     * 主页面加载隐藏
     */
    public void loadingHide() {
        // Only the container is hidden; LoadingUtil is not called again here.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    //显示修改按钮
    private void changeButtonShow(){toolbarBtn.setVisibility(View.VISIBLE);}
    //隐藏修改按钮
    private void changeButtonHide(){toolbarBtn.setVisibility(View.INVISIBLE);}

    /**
     * Created as a field with the no-argument Handler constructor, so it is tied to the Looper of
     * the thread that builds the activity, and it exists before onCreate runs.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_DATA_SUCCESS :
                    failHide();
                    // A success with a null payload hides the edit button, and setModle then shows
                    // the no-data panel.
                    if (msg.obj != null) { changeButtonShow(); } else { changeButtonHide(); }
                    employeeInfo = (EmployeeInfo) msg.obj ;
                    setModle(employeeInfo);
                    break ;
                case GET_DATA_FAIL :
                    changeButtonHide();
                    getDataFail();
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, "操作失败");
                    break ;
                case INTERNET_FAIL :
                    changeButtonHide();
                    internetFail();
                    break ;
                case LOG_OUT :
                    LogoutUtils.logout(EmployeeDetailActivity.this,handler);
                    break ;
                case INFO_OUT :
                    LogoutUtils.logoutClearContent(EmployeeDetailActivity.this) ;
                    break ;
                case CHANGE_INFO :
                    String message1 = (String) msg.obj ;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this,message1);
                    break ;
                case CHANGE_INFO_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, "操作失败");
                    break;
                case CHANGE_INFO_SUCCESS:
                    // After a successful change, the edit button stays hidden until the next
                    // GET_DATA_SUCCESS that carries data.
                    changeButtonHide();
                    String message = (String) msg.obj ;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this,message);
                    break ;

            }
            // These three steps run after every code, including unmatched ones, so any message
            // ends the loading state and clears fresh.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }

    };


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_funcotion://编辑
                // employeeInfo is the last loaded object and is still null if no success message
                // has arrived yet.
                Intent intent = new Intent(this, EmployeeChangeInfoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("employeeInfo", employeeInfo);
                startActivity(intent);
                break;
            case R.id.btn_change_pwd://修改密码
                // The password screen receives only the employee id.
                Intent intent1 = new Intent(this, EmployeeChangePwdActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides from here on only wrap the superclass call in tracing
        // calls; onKeyDown returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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
