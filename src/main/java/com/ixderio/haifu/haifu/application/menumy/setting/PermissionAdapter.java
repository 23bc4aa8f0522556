/*
 * Renders each PermissionData as an item_permission row with a title, a description and an action
 * label showing whether the matching Android permission is currently granted. The grant state is
 * checked live through AndPermission on every bind and again on every tap; bind reads only type,
 * title and content from the data. Tapping the label opens the permission page through
 * PermissionPageUtils when the permission is granted, or requests it at runtime otherwise, and
 * either answer calls the inherited upDateData. Tapping the row forwards to the first item click
 * listener given to the constructor.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.PermissionData;
import com.ixderio.haifu.haifu.utils.MyBaseRecyclerViewAdapter;
import com.ixderio.haifu.haifu.utils.PermissionPageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends MyBaseRecyclerViewAdapter<PermissionData> {
    /**
     * Row clicks call getItemClickListener(0), so callers must pass at least one listener;
     * PermissionActivity passes exactly one.
     */
    public PermissionAdapter(Context context, ArrayList<PermissionData> datas, MyBaseListAdapterListener myBaseListAdapterListener, OnItemClickListener... itemClickListeners) {
        super(context, datas, myBaseListAdapterListener, itemClickListeners);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so that the row's layout params are applied.
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PermissionViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PermissionViewHolder) holder).bind(getData(position));
    }

    /**
     * Inner rather than static, so bind can reach the adapter's getContext, getDatas,
     * getItemClickListener and upDateData.
     */
    class PermissionViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvTitle;
        TextView tvContent;
        TextView tvGoSetting;

        public PermissionViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            // Views are looked up once per holder and reused each time the holder is rebound.
            tvTitle = this.rootView.findViewById(R.id.tv_title);
            tvContent = this.rootView.findViewById(R.id.tv_content);
            tvGoSetting = this.rootView.findViewById(R.id.tv_go_setting);
        }

        public void bind(PermissionData data) {
            tvTitle.setText(data.title);
            tvContent.setText(data.content);
            // Listeners are set again on each bind because holders are recycled across rows. The
            // position is computed with indexOf at click time, so it follows the current list; if
            // an equal item appears twice, the first index is reported.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener receives the clicked view, the computed index and the bound
                    // item.
                    getItemClickListener(0).onClick(v, getDatas().indexOf(data), data);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Switching on a String throws NullPointerException when type is null, and a type
            // matching no case leaves the label text from whatever row this holder showed before.
            switch (data.type) {
                // bluetooth scanning needs the coarse location permission
                case "BLUETOOTH_STATUS":
                    // Bluetooth maps to the single coarse location permission rather than a group;
                    // a granted permission shows go_setting_granted, otherwise the row shows
                    // go_setting.
                    if (AndPermission.hasPermissions(getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting_granted));
                    } else {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting));
                    }
                    break;
                case "LOCATION_STATUS":
                    // Location, camera and storage each check a whole AndPermission group.
                    if (AndPermission.hasPermissions(getContext(), Permission.Group.LOCATION)) {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting_granted));
                    } else {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting));
                    }
                    break;
                case "CAMERA_STATUS":
                    if (AndPermission.hasPermissions(getContext(), Permission.Group.CAMERA)) {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting_granted));
                    } else {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting));
                    }
                    break;
                case "STORAGE_STATUS":
                    if (AndPermission.hasPermissions(getContext(), Permission.Group.STORAGE)) {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting_granted));
                    } else {
                        tvGoSetting.setText(getContext().getString(R.string.go_setting));
                    }
                    break;
            }
            // The state is checked again at tap time because it can change after bind, for example
            // in system settings.
            tvGoSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // granted: open the system permission page; otherwise request it at runtime
                    switch (data.type) {
                        case "BLUETOOTH_STATUS":
                            if (AndPermission.hasPermissions(getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
                                // A new PermissionPageUtils is built on each tap with a fixed
                                // string argument, and the same call is used for all four types.
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getContext(), "cn.android189.www");
                                permissionPageUtils.jumpPermissionPage();
                            } else {
                                // start() launches the request. The callbacks run later, after the
                                // user answers, and both call the inherited upDateData, so a grant
                                // and a denial are handled alike.
                                AndPermission.with(getContext()).runtime().permission("android.permission.ACCESS_COARSE_LOCATION").onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // The denied list is passed in but not read.
                                        upDateData();
                                    }
                                }).start();
                            }
                            break;
                        case "LOCATION_STATUS":
                            // Same flow as bluetooth, but checking and requesting the whole
                            // LOCATION group.
                            if (AndPermission.hasPermissions(getContext(), Permission.Group.LOCATION)) {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getContext(), "cn.android189.www");
                                permissionPageUtils.jumpPermissionPage();
                            } else {
                                AndPermission.with(getContext()).runtime().permission(Permission.Group.LOCATION).onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).start();
                            }
                            break;
                        case "CAMERA_STATUS":
                            // Same flow, using the CAMERA group.
                            if (AndPermission.hasPermissions(getContext(), Permission.Group.CAMERA)) {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getContext(), "cn.android189.www");
                                permissionPageUtils.jumpPermissionPage();
                            } else {
                                AndPermission.with(getContext()).runtime().permission(Permission.Group.CAMERA).onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).start();
                            }
                            break;
                        case "STORAGE_STATUS":
                            // Same flow, using the STORAGE group.
                            if (AndPermission.hasPermissions(getContext(), Permission.Group.STORAGE)) {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getContext(), "cn.android189.www");
                                permissionPageUtils.jumpPermissionPage();
                            } else {
                                AndPermission.with(getContext()).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        upDateData();
                                    }
                                }).start();
                            }
                            break;
                    }
                    // Exit is recorded after the switch, so the instrumented span covers the check
                    // and the start of any request but not the later callbacks.
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

}
