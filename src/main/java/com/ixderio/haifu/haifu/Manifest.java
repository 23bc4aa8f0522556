package com.ixderio.haifu.haifu;

/**
 * Automatic generated. Do not modify!
 */
public final class Manifest {
  public static final class permission {
    /**
     * This is generated from the permission declared in the manifest. Change it there, not here.
     */
    public static final String www = "getui.permission.GetuiService.cn.android189.www";
  }
}
