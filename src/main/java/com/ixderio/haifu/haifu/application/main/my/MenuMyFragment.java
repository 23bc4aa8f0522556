/*
 * Fills the "My" tab page with the user's portrait, name, store, printer state and conditional
 * menu rows, and shows up to three extension apps in a four-slot grid. onCreateView inflates and
 * binds the views, runs initData, then initExtend, which draws the grid from a JSON list cached in
 * the "extend" preferences. onResume reruns initData and calls refreshExtendUI(), which asks
 * mViewModel for a fresh list and redraws the grid through refreshExtendUI(list). onHiddenChanged
 * records visibility so that onResume only restyles the status bar while this tab is shown. Row
 * clicks are routed by view id in Click, and extension slots by the tags stored on them.
 */
package com.ixderio.haifu.haifu.application.main.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.bluetoothandprint.BluetoothActivity;
import com.ixderio.haifu.haifu.application.extendapp.content.WebAppActivity;
import com.ixderio.haifu.haifu.application.extendapp.list.ExtendListActivity;
import com.ixderio.haifu.haifu.application.login.NewAgreementActivity;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.menumy.paysign.PaySignActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;
import com.ixderio.haifu.haifu.application.messagecenter.MessageCenterActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.PercentLinearLayout;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.base.ui.activity.WebAppActivitySimple;
import com.ixderio.haifu.haifu.component.fragment.BaseFragment;
import com.ixderio.haifu.haifu.component.glide.GlideRoundTransform;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.functions.Consumer;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

@NBSInstrumented
public class MenuMyFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_icon)
    ImageView icon;
    @BindView(R.id.storename)
    TextView storename;
    @BindView(R.id.myusername)
    TextView myusername;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.fanfei)
    PercentLinearLayout fanfei;
    @BindView(R.id.privacy)
    PercentLinearLayout privacy;
    @BindView(R.id.pt_pay_sign)
    PercentLinearLayout ptPaySign;

    /**
     * Holds the ButterKnife binding so onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;
    private Context context;
    private SharedPreferences extendPreferences;
    /**
     * Written by onHiddenChanged and read by onResume, so a tab that is hidden when the activity
     * resumes does not change the status bar.
     */
    private boolean isFragmentHidden = false;
    /**
     * Built with the fragment and used only by refreshExtendUI() to fetch the extension list.
     */
    private MenuMyViewModel mViewModel=new MenuMyViewModel();

    /**
     * The inflated root is kept so that refreshExtendUI(list) can look up the extension slot views
     * each time it redraws, including from the network callback.
     */
    public View inflate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment", container);
        // The layout is not attached to container here; the fragment manager adds the returned
        // view itself.
        inflate = inflater.inflate(R.layout.fragment_menu_my, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // context must be set before initData, which passes it to MyInfoUtils when deciding the
        // fanfei row.
        context = getActivity();
        initData();
        // The cached list gives the grid content at once; the network refresh in onResume then
        // replaces it.
        initExtend();
        View mView = inflate;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment");
        return mView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment");
        super.onResume();
        // On Lollipop and above the status bar is made translucent over the page; on older
        // versions it is tinted with centToolbar instead.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
        }
        // initData is rerun on every resume so that changes made on other screens, such as
        // settings or a new printer, show up when the user returns.
        initData();
        refreshExtendUI();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
            // Becoming visible again refetches the extension grid, but unlike onResume it does not
            // rerun initData.
            refreshExtendUI();
        }
    }

    private void initData() {
        // The pay-sign row appears only for type 0; a missing key reads as -1 and hides it.
        if (MyinfoPreferences.get().getInt("type", -1) == 0) {
            ptPaySign.setVisibility(View.VISIBLE);
        } else {
            ptPaySign.setVisibility(View.GONE);
        }
        String portraitUrl = MyinfoPreferences.get().getString("portraitUrl", null);
        // "未知" (unknown) is shown when no real name is stored.
        String realName = MyinfoPreferences.get().getString("realname", "未知");
        myusername.setText(realName);
        // Without a stored portrait URL the default icon is shown; with one, the image is loaded
        // round-cropped, with icon_me as its placeholder.
        if (portraitUrl != null) {
            // The Glide load is only started on the main thread; off it, the icon keeps whatever
            // it showed before.
            if (Util.isOnMainThread()) {
                CommonUtils.loadImage(icon, portraitUrl, R.drawable.icon_me, new GlideCircleTransform(getActivity()));
            }
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_me));
        }
        String shopName = MyinfoPreferences.get().getString("storeName", null);
        // The store name is preferred; without it the merchant name is used, and "未知" when neither
        // is stored.
        if (shopName == null) {
            String merchantName = MyinfoPreferences.get().getString("merchantName", "未知");
            storename.setText(merchantName);
        } else {
            storename.setText(shopName);
        }

        String blueName = AccountPreferences.get().getString("deviceName", null);
        // On devices that StringUtils identifies as having a built-in printer the label reads
        // "内置打印机" (built-in printer), whatever Bluetooth device is saved.
        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
            textView5.setText("内置打印机");
        } else {
            // BLUETOOTH_STATUS defaults to true, so the saved device name is only hidden when that
            // flag was explicitly stored as false, in which case "未连接" (not connected) is shown.
            if(!AccountPreferences.get().getBoolean("BLUETOOTH_STATUS", true)){
                blueName=null;
            }
            if (blueName != null) {
                textView5.setText(blueName);
            } else {
                textView5.setText("未连接");
            }
        }
        // The fanfei row is shown only when CommonUtils.YNDX or CommonUtils.SYDX equals "SCDX".
        // Within that case type 2 hides it, types 0 and 1 show it, and any other value, including
        // the -1 default, leaves the visibility it already has. Here type is read through
        // MyInfoUtils, not MyinfoPreferences as above.
        if (!CommonUtils.YNDX.equals("SCDX")&&!CommonUtils.SYDX.equals("SCDX")) {
            fanfei.setVisibility(View.GONE);
        }else {
            switch (MyInfoUtils.getInstance(context).getMySharedPreferences().getInt("type", -1)) {
                case 2:
                    fanfei.setVisibility(View.GONE);
                    break;
                case 0:
                case 1:
                    fanfei.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // This only ever makes the privacy row visible; when the check fails the row keeps its
        // layout visibility.
        if (CommonUtils.SCDX.equals("SCDX")) {
            privacy.setVisibility(View.VISIBLE);
        }
    }

    private void initExtend() {
        // The cached extension list is JSON text under "extendlist" in the private "extend"
        // preferences.
        extendPreferences = getContext().getSharedPreferences("extend", Context.MODE_PRIVATE);
        String extendListJson = extendPreferences.getString("extendlist", null);
        // A missing or empty cache, or a parsed object without data, hides the whole extension
        // section through the null branch of refreshExtendUI(list).
        if (!TextUtils.isEmpty(extendListJson)) {
            Gson gson = new Gson();
            // NBSGsonInstrumentation performs the Gson parse into ExtendApplicationBean while
            // letting NBS track the call.
            ExtendApplicationBean gotPhoneCodeBean = NBSGsonInstrumentation.fromJson(gson, extendListJson, ExtendApplicationBean.class);
            if(gotPhoneCodeBean.getData()!=null){
                refreshExtendUI(gotPhoneCodeBean.getData().getOpenApplication());
            }else{
                refreshExtendUI(null);
            }
        } else {
            refreshExtendUI(null);
        }
    }


    private void refreshExtendUI(){
        // The callback receives the fetched DataBean and redraws the grid; a null openApplication
        // list hides the section, the same as an empty cache.
        mViewModel.getExtend(mNetBuilder,new Consumer<ExtendApplicationBean.DataBean>() {
            @Override
            public void accept(ExtendApplicationBean.DataBean dataBean) {
                if(dataBean.getOpenApplication()!=null){
                    refreshExtendUI(dataBean.getOpenApplication());
                }else{
                    refreshExtendUI(null);
                }
            }
        });
    }

    @OnClick({R.id.fanfei, R.id.privacy, R.id.bn_setting, R.id.dayinlayout, R.id.aboutlayout, R.id.pt_pay_sign, R.id.iw_click_message})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.bn_setting:
                // Settings is started for a result with request code 1004.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1004);
                break;
            case R.id.fanfei:
                Intent intent = new Intent(getContext(), WebAppActivitySimple.class);



                // The saved token is appended to the query string; if none is stored, Java string
                // concatenation appends the text "null".
                intent.putExtra("url", "https://pay.carrier.example/advertising/returnFee.html?code=RETURN_FEE_CODE&token="+ MyinfoPreferences.get().getString("token",null));
                startActivity(intent);
                break;
            case R.id.dayinlayout:

                // The printer screen opens on built-in-printer devices, or when BLUETOOTH_STATUS
                // is true or unset. Otherwise a toast asks the user to turn on the Bluetooth
                // permission under the app's permission settings.
                if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()||AccountPreferences.get().getBoolean("BLUETOOTH_STATUS", true)) {
                    startActivity(new Intent(getActivity(), BluetoothActivity.class));
                } else {
                    Toast.makeText(getActivity(), "请去设置-权限请求设置里打开蓝牙权限", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.aboutlayout:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.iw_click_message:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.pt_pay_sign:
                startActivity(new Intent(getActivity(), PaySignActivity.class));
                break;
            case R.id.privacy:
                // The privacy policy is a local asset page, shown with the title "用户隐私政策条款" (user
                // privacy policy terms).
                startActivity(new Intent(getActivity(), NewAgreementActivity.class).putExtra("url", "file:///android_asset/PayPrivacyAgreement.html").putExtra("title", "用户隐私政策条款"));
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops ButterKnife's view references once the view hierarchy is destroyed.
        unbinder.unbind();
    }




    /**
     * One listener serves every app slot. It reads the app id and name from the tags
     * refreshExtendUI(list) stored on the slot, so a slot must get both tags before this listener
     * is attached.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The id tag is stored as a Long and unboxed here; it is passed on as the long "id"
            // extra.
            long id = (long) v.getTag(R.id.extend_id);
            String name = (String) v.getTag(R.id.extend_name);
            Intent intent = new Intent(getContext(), WebAppActivity.class);
            intent.putExtra("title", name);
            intent.putExtra("id", id);
            startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Four slots are used. Trace by list size: 1 app fills slot 0, shows a placeholder in slot 1
     * and hides slots 2 and 3. 2 apps fill slots 0 and 1, with a placeholder in slot 2 and slot 3
     * hidden. 3 apps fill slots 0 to 2, with a placeholder in slot 3. With 4 or more, slots 0 to 2
     * show the first three apps and slot 3 becomes a "more" entry opening the full list.
     */
    private void refreshExtendUI(List<ExtendApplicationBean.DataBean.OpenApplicationBean> openApplicationBeanList) {
        // A null or empty list hides the whole extension section and leaves the slots untouched.
        if (openApplicationBeanList == null || openApplicationBeanList.size() == 0) {
            inflate.findViewById(R.id.extendlayout).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.extendlayout).setVisibility(View.VISIBLE);
            ((TextView) inflate.findViewById(R.id.extend_tv0)).setText(openApplicationBeanList.get(0).getApplicationName());
            CommonUtils.loadImage(((ImageView) inflate.findViewById(R.id.extend_iv0)), openApplicationBeanList.get(0).getApplicationPicture(), R.drawable.placeholder_extendapp, new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2));
            View item0 = inflate.findViewById(R.id.extend_item0);
            // The app's id and name are stored as tags so the shared clickListener can read them
            // back when the slot is tapped.
            item0.setTag(R.id.extend_id, Long.valueOf(openApplicationBeanList.get(0).getId()));
            item0.setTag(R.id.extend_name, openApplicationBeanList.get(0).getApplicationName());
            item0.setOnClickListener(clickListener);
            if (openApplicationBeanList.size() > 1) {
                ((TextView) inflate.findViewById(R.id.extend_tv1)).setText(openApplicationBeanList.get(1).getApplicationName());
                CommonUtils.loadImage(((ImageView) inflate.findViewById(R.id.extend_iv1)), openApplicationBeanList.get(1).getApplicationPicture(), R.drawable.placeholder_extendapp, new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2));
                View item1 = inflate.findViewById(R.id.extend_item1);
                item1.setTag(R.id.extend_id, Long.valueOf(openApplicationBeanList.get(1).getId()));
                item1.setTag(R.id.extend_name, openApplicationBeanList.get(1).getApplicationName());
                item1.setOnClickListener(clickListener);
            }
            if (openApplicationBeanList.size() > 2) {
                ((TextView) inflate.findViewById(R.id.extend_tv2)).setText(openApplicationBeanList.get(2).getApplicationName());
                CommonUtils.loadImage(((ImageView) inflate.findViewById(R.id.extend_iv2)), openApplicationBeanList.get(2).getApplicationPicture(), R.drawable.placeholder_extendapp, new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2));
                View item2 = inflate.findViewById(R.id.extend_item2);
                item2.setTag(R.id.extend_id, Long.valueOf(openApplicationBeanList.get(2).getId()));
                item2.setTag(R.id.extend_name, openApplicationBeanList.get(2).getApplicationName());
                item2.setOnClickListener(clickListener);
            }
            // This method runs again on every resume, so placeholder slots drop their click
            // listener. A slot that held an app in an earlier render would otherwise still open
            // that app.
            if (openApplicationBeanList.size() == 1) {
                ((TextView) inflate.findViewById(R.id.extend_tv1)).setText(getString(R.string.stay_tuned));
                ((ImageView) inflate.findViewById(R.id.extend_iv1)).setImageResource(R.mipmap.icon_stay_tuned);
                inflate.findViewById(R.id.extend_item1).setOnClickListener(null);
                inflate.findViewById(R.id.extend_item2).setVisibility(View.GONE);
                inflate.findViewById(R.id.extend_item3).setVisibility(View.GONE);
            } else if (openApplicationBeanList.size() == 2) {
                ((TextView) inflate.findViewById(R.id.extend_tv2)).setText(getString(R.string.stay_tuned));
                ((ImageView) inflate.findViewById(R.id.extend_iv2)).setImageResource(R.mipmap.icon_stay_tuned);
                inflate.findViewById(R.id.extend_item2).setOnClickListener(null);
                // Slots are set visible again explicitly, because an earlier render with a shorter
                // list may have hidden them.
                inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
                inflate.findViewById(R.id.extend_item3).setVisibility(View.GONE);
            } else if (openApplicationBeanList.size() == 3) {
                ((TextView) inflate.findViewById(R.id.extend_tv3)).setText(getString(R.string.stay_tuned));
                ((ImageView) inflate.findViewById(R.id.extend_iv3)).setImageResource(R.mipmap.icon_stay_tuned);
                inflate.findViewById(R.id.extend_item3).setOnClickListener(null);
                inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
                inflate.findViewById(R.id.extend_item3).setVisibility(View.VISIBLE);
            } else {
                ((TextView) inflate.findViewById(R.id.extend_tv3)).setText(R.string.more);
                ((ImageView) inflate.findViewById(R.id.extend_iv3)).setImageResource(R.mipmap.icon_stay_tuned);
                // With four or more apps only the first three are shown, and slot 3 opens
                // ExtendListActivity, where the whole list is listed.
                inflate.findViewById(R.id.extend_item3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        startActivity(new Intent(getContext(), ExtendListActivity.class));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
                inflate.findViewById(R.id.extend_item3).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These lifecycle overrides only report to NBS before or after the default behaviour.
     */
    @Override public void onCreate(Bundle savedInstanceState) { NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState); NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName()); }
@Override public void onPause() { NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible()); super.onPause(); }
@Override public void onStart() { NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment");
     super.onStart(); NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.my.MenuMyFragment"); }}
