/*
 * Launch screen that waits one second and then routes the user. If the stored privacy flag is not
 * "1", it shows a privacy dialog that can't be cancelled. Otherwise it opens the main screen for a
 * logged-in user; anyone else goes to the guide on first open and to the login screen after that.
 * doSomething starts push setup and an Rx chain: the login check runs on an IO thread and the
 * routing runs on the main thread. The dialog's agree button reuses the same two start methods,
 * and both of them finish this activity. Lifecycle overrides wrap their super calls with
 * performance-monitoring hooks.
 */
package com.ixderio.haifu.haifu.application.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.NewAgreementActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class LaunchActivity extends BaseActivity {
    /**
     * Time the launch screen stays visible before moving on, in milliseconds.
     */
    private static final int UI_ANIMATION_DELAY = 1000;
    public NBSTraceUnit _nbs_trace;

    private LaunchViewModel mViewModel = new LaunchViewModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the whole creation;
        // activityCreateEndIns at the end of the method closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        // Called after setContentView so the launch layout is already on screen while the
        // one-second delay runs.
        doSomething();

        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Starts push setup and schedules the routing decision; the subscription goes into the shared
     * composite so it can be disposed together with the activity's other subscriptions.
     */
    protected void doSomething() {
        mViewModel.initMob(this);
        // The application context is passed so the push registration does not hold on to this
        // short-lived activity.
        mViewModel.initPush(getApplicationContext());

        mCompositeDisposable.add(
                Observable.<Boolean>create(emitter -> {
                    // isLogin is read on the IO thread as soon as the chain subscribes; the delay
                    // only holds back the result, so login state that changes during that second
                    // is not seen.
                    emitter.onNext(mViewModel.isLogin());
                    emitter.onComplete();
                }).delay(UI_ANIMATION_DELAY, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            // The privacy policy must be accepted before going on
                            if(!"1".equals(AccountPreferences.get().getString("Privacyxy", "0"))){
                                // The login result is handed to the dialog so the agree button can
                                // route the same way as the branch below.
                                showPrivacyDialog(aBoolean);
                            }else {
                                // Example: a flag of "1" with isLogin false goes to the login or
                                // guide path; a flag of "1" with isLogin true goes to the main
                                // screen.
                                if (!aBoolean) {
                                    startLoginActivity();
                                } else {
                                    startMainActivity();
                                }
                            }
                        })
        );
    }


    private void startLoginActivity() {
        // isFirstOpen is true when the key was never stored, so a fresh install sees the guide and
        // later launches see the login screen.
        if (!mViewModel.isFirstOpen()){
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // Finishing removes the launch screen from the back stack, so pressing back on the next
        // screen does not return here.
        finish();
    }

    private void startMainActivity() {
        // The order number comes from the intent that started this activity and is forwarded only
        // when present, so MainActivity sees no extra otherwise.
        String orderNumber = mViewModel.getOrderNumber(LaunchActivity.this);
        Intent intent = new Intent(this, MainActivity.class);
        if (orderNumber != null) {
            intent.putExtra("orderNumber", orderNumber);
        }
        startActivity(intent);
        finish();
    }

    private void showPrivacyDialog(final boolean isLogin){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setView(R.layout.dialog_launch);
        // Not cancelable, so back and outside touches leave the dialog open; the agree path is the
        // only way on from here.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The views given through setView are inflated by show(), so these lookups have to come
        // after it.
        alertDialog.findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Rejecting only shows a toast and leaves the dialog up.
                Toast.makeText(getApplicationContext(),"如您不同意，将不能使用我们提供的相关服务", Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        alertDialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The flag is re-read at click time; agree moves on only once it reads "1",
                // otherwise a toast appears and the dialog stays.
                if(!"1".equals(AccountPreferences.get().getString("Privacyxy", "0"))){
                    Toast.makeText(getApplicationContext(),"请先阅读隐私协议", Toast.LENGTH_SHORT).show();
                }else {
                    if (!isLogin) {
                        startLoginActivity();
                    } else {
                        startMainActivity();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        alertDialog.findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Opens the policy page from a bundled asset, passing the URL and title as extras.
                startActivity(new Intent(LaunchActivity.this, NewAgreementActivity.class)
                        .putExtra("url","file:///android_asset/PayPrivacyAgreement.html")
                        .putExtra("title","用户隐私政策条款"));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Without the super call, Back never finishes this activity, so the user cannot leave during
     * the delay or the dialog.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored on the launch screen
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
        // Start and stop are reported to the state monitor before the super calls.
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
