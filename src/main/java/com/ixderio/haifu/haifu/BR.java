/*
 * Holds fixed integer ids, one per bindable property name, for data-binding code to refer to
 * properties by number. Each value is distinct.
 */
package com.ixderio.haifu.haifu;

/**
 * Automatic generated. Do not modify!
 */
public class BR {
  /**
   * Zero is kept for _all, which stands for every property at once.
   */
  public static final int _all = 0;
  public static final int birth = 7;
  public static final int code = 4;
  public static final int date = 1;
  public static final int detail = 18;
  public static final int handler = 2;
  public static final int integral = 13;
  public static final int isCreatChoose = 14;
  public static final int isUpdate = 20;
  public static final int item = 3;
  public static final int member = 15;
  public static final int method = 5;
  public static final int qrcode = 6;
  public static final int reset = 17;
  public static final int showbean = 16;
  public static final int str = 10;
  public static final int stringItem = 12;
  public static final int time = 19;
  public static final int title = 8;
  public static final int toolbar = 9;
  public static final int view = 11;
}
