/*
 * Connects LoginActivity's view fields and click handlers to an inflated layout. The constructor
 * looks up each id under source and casts it into the matching target field where one exists. It
 * then attaches a debounced click listener that calls the target's handler between instrumentation
 * enter and exit hooks. Every clickable view is also kept in a private field here, because four of
 * them (forgot password and three agreement links) have no field on the target, and unbind still
 * has to reach them. unbind may run once; afterwards the target's fields are null and its handlers
 * no longer fire.
 */
package com.ixderio.haifu.haifu.application.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Each of these private view fields is held only so unbind can remove that view's listener.
   */
  private View cbTianchenView;

  private View tvTianchenView;

  private View verifyCodeView;

  private View cbAgreementView;

  private View okButtonView;

  private View cbPrivacyView;

  private View ivDownView;

  private View tvSendCodeView;

  private View tvFogetPasswordView;

  private View tvAgreementView;

  private View tvAgreement1View;

  private View tvPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Seven views route to readAgreement: both tianchen controls, cb_agreement, cb_privacy,
    // tv_agreement, tv_agreement_1 and tv_privacy. Each passes the clicked view, so that method
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.cb_tianchen, "field 'cbTianchen' and method 'readAgreement'");
    target.cbTianchen = Utils.castView(view, R.id.cb_tianchen, "field 'cbTianchen'", CheckBox.class);
    cbTianchenView = view;
    // DebouncingOnClickListener drops any click that arrives before the reset it posts to the main
    // thread has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianchen, "field 'tvTianchen' and method 'readAgreement'");
    target.tvTianchen = Utils.castView(view, R.id.tv_tianchen, "field 'tvTianchen'", TextView.class);
    tvTianchenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Plain lookups like this one only fill a target field and attach no listener, so they need no
    // private field for unbind.
    target.xieyi2 = Utils.findRequiredViewAsType(source, R.id.xieyi2, "field 'xieyi2'", LinearLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mEtAccount'", EditTextClear.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEtPassword'", EditTextClear.class);
    target.mCbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'mCbRememberPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.verifycodeview, "field 'mIvVerificationCodeView' and method 'getVerifyCode'");
    target.mIvVerificationCodeView = Utils.castView(view, R.id.verifycodeview, "field 'mIvVerificationCodeView'", ImageView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        // getVerifyCode and sendSms take no view argument, unlike the other handlers here.
        target.getVerifyCode();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'mCbAgreement' and method 'readAgreement'");
    target.mCbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'mBtnOk' and method 'login'");
    target.mBtnOk = Utils.castView(view, R.id.ok_button, "field 'mBtnOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        // login receives the button view itself.
        target.login(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_privacy, "field 'cbPrivacy' and method 'readAgreement'");
    target.cbPrivacy = Utils.castView(view, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    cbPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", LinearLayout.class);
    target.xieyi1 = Utils.findRequiredViewAsType(source, R.id.xieyi1, "field 'xieyi1'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'showAccountPopup'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.showAccountPopup(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendSms'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.sendSms();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvRememberPwd = Utils.findRequiredViewAsType(source, R.id.tv_remember_pwd, "field 'tvRememberPwd'", TextView.class);
    // Kept as a plain View, with no cast, so any view type with this id is accepted.
    target.layAuthImg = Utils.findRequiredView(source, R.id.lay_auth_img, "field 'layAuthImg'");
    // No target field is set for forgot password, so after this the view is reachable only through
    // tvFogetPasswordView.
    view = Utils.findRequiredView(source, R.id.tv_foget_password, "method 'fogetPassword'");
    tvFogetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.fogetPassword(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'readAgreement'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_1, "method 'readAgreement'");
    tvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'readAgreement'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.readAgreement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be collected even while the activity object is
    // still referenced.
    target.cbTianchen = null;
    target.tvTianchen = null;
    target.xieyi2 = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mCbRememberPwd = null;
    target.mIvVerificationCodeView = null;
    target.mEtCode = null;
    target.mCbAgreement = null;
    target.mBtnOk = null;
    target.cbPrivacy = null;
    target.xieyi = null;
    target.xieyi1 = null;
    target.tab = null;
    target.ivDown = null;
    target.tvSendCode = null;
    target.tvRememberPwd = null;
    target.layAuthImg = null;

    // Removing each listener drops its reference to target, so a view that outlives this binding
    // does not keep the activity reachable. It also stops the handlers from being called on an
    // activity whose fields are already null.
    cbTianchenView.setOnClickListener(null);
    cbTianchenView = null;
    tvTianchenView.setOnClickListener(null);
    tvTianchenView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cbPrivacyView.setOnClickListener(null);
    cbPrivacyView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvFogetPasswordView.setOnClickListener(null);
    tvFogetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement1View.setOnClickListener(null);
    tvAgreement1View = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // Cleared last, which makes any later unbind fail at the check above.
    this.target = null;
  }
}
