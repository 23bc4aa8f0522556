/*
 * Turns layout resource ids and root-view tags into binding objects for 52 data-bound layouts, and
 * turns binding variable ids into names. getDataBinder maps a layout resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 52. It then picks one of two switch
 * methods in blocks of 50, and the chosen case checks the view's tag before building the matching
 * binding class. getLayoutId goes the other way, from a tag string back to a layout resource id,
 * using the same tag strings the switch cases check. All shared state is static tables that are
 * filled in static initializers and only read afterwards.
 */
package com.ixderio.haifu.haifu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.databinding.ActivityAddQrcodeBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCouponCenterBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCouponSelectBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCustomerAnalysisBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityFullCutCouponsBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMerchantListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralRuleBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberAgreeBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberInfoBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberManagerBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMerchandistManageBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityPaySignBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityReceiveMoneyBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityResetBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityRuleAddBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderManageBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderSearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivitySearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoreSelectBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoreSettingBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityValueCardBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityValueDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityWebappBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWhiteBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWithLineBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonSearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBindingImpl;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBindingImpl;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemListviewShoppingBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemPopupwindowBindingImpl;
import com.ixderio.haifu.haifu.databinding.ListValueCardBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBindingImpl;
import com.ixderio.haifu.haifu.databinding.RvCouponCenterBindingImpl;
import com.ixderio.haifu.haifu.databinding.SearchHeadBindingImpl;
import com.ixderio.haifu.haifu.databinding.ShowPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings, tag lookups and
 * variable names. No method writes to the static tables after they are initialized, and instances
 * hold no fields, so every instance answers identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 to 52, in the same order as the imports, the lookup
   * entries and the switch cases. They must stay positive: 0 is what SparseIntArray.get returns
   * for an unregistered layout, and getDataBinder treats any value not above 0 as unknown.
   */
  private static final int LAYOUT_ACTIVITYADDQRCODE = 1;

  private static final int LAYOUT_ACTIVITYCOUPONCENTER = 2;

  private static final int LAYOUT_ACTIVITYCOUPONSELECT = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERANALYSIS = 4;

  private static final int LAYOUT_ACTIVITYEMPLOYEEADD = 5;

  private static final int LAYOUT_ACTIVITYEMPLOYEECHANGEINFO = 6;

  private static final int LAYOUT_ACTIVITYEMPLOYEEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFULLCUTCOUPONS = 8;

  private static final int LAYOUT_ACTIVITYINTEGRALDETAIL = 9;

  private static final int LAYOUT_ACTIVITYINTEGRALMERCHANTLIST = 10;

  private static final int LAYOUT_ACTIVITYINTEGRALRULE = 11;

  private static final int LAYOUT_ACTIVITYINTEGRALSUBSIDIARY = 12;

  private static final int LAYOUT_ACTIVITYMEMBER = 13;

  private static final int LAYOUT_ACTIVITYMEMBERAGREE = 14;

  private static final int LAYOUT_ACTIVITYMEMBERDETAIL = 15;

  private static final int LAYOUT_ACTIVITYMEMBERINFO = 16;

  private static final int LAYOUT_ACTIVITYMEMBERMANAGER = 17;

  private static final int LAYOUT_ACTIVITYMERCHANDISTMANAGE = 18;

  private static final int LAYOUT_ACTIVITYPAYSIGN = 19;

  private static final int LAYOUT_ACTIVITYQRCODEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYRECEIVEMONEY = 21;

  private static final int LAYOUT_ACTIVITYREGEISTMEMBER = 22;

  private static final int LAYOUT_ACTIVITYRESET = 23;

  private static final int LAYOUT_ACTIVITYRULEADD = 24;

  private static final int LAYOUT_ACTIVITYSCENICORDERDETAIL = 25;

  private static final int LAYOUT_ACTIVITYSCENICORDERMANAGE = 26;

  private static final int LAYOUT_ACTIVITYSCENICORDERSEARCH = 27;

  private static final int LAYOUT_ACTIVITYSCENICSCANRESULT = 28;

  private static final int LAYOUT_ACTIVITYSEARCH = 29;

  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 30;

  private static final int LAYOUT_ACTIVITYSTORESELECT = 31;

  private static final int LAYOUT_ACTIVITYSTORESETTING = 32;

  private static final int LAYOUT_ACTIVITYVALUECARD = 33;

  private static final int LAYOUT_ACTIVITYVALUEDETAIL = 34;

  private static final int LAYOUT_ACTIVITYWEBAPP = 35;

  private static final int LAYOUT_COMMONBACKBINDTOOLBAR = 36;

  private static final int LAYOUT_COMMONBACKBINDTOOLBARWHITE = 37;

  private static final int LAYOUT_COMMONBACKBINDTOOLBARWITHLINE = 38;

  private static final int LAYOUT_COMMONSEARCH = 39;

  private static final int LAYOUT_FRAGMENTMERCHANDISEGET = 40;

  private static final int LAYOUT_FRAGMENTMERCHANDISERENT = 41;

  private static final int LAYOUT_INTEGRALHEADITEM = 42;

  private static final int LAYOUT_ITEMLISTVIEWBIND = 43;

  private static final int LAYOUT_ITEMLISTVIEWSHOPPING = 44;

  private static final int LAYOUT_ITEMPOPUPWINDOW = 45;

  private static final int LAYOUT_LISTVALUECARD = 46;

  private static final int LAYOUT_POPUPWINDOW = 47;

  private static final int LAYOUT_POPUPWINDOWEDITKUCUN = 48;

  private static final int LAYOUT_POPUPWINDOWPHONECODE = 49;

  /**
   * 50 is the last id that the dispatch sends to the first block, since (50 - 1) / 50 = 0 by
   * integer division. That is why its case is in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_RVCOUPONCENTER = 50;

  /**
   * 51 is the first id of the second block, since (51 - 1) / 50 = 1. That is why search_head's
   * case is in internalGetViewDataBinding1 and not in the first switch.
   */
  private static final int LAYOUT_SEARCHHEAD = 51;

  /**
   * Highest internal id. A layout given 53 would also land in the second block, since (53 - 1) /
   * 50 = 1. It would then need a case in internalGetViewDataBinding1 and entries in both lookup
   * tables.
   */
  private static final int LAYOUT_SHOWPAGE = 52;

  /**
   * Maps each R.layout resource id to its internal id and is sized for the 52 entries put below.
   * Looking up a resource id that is not registered here yields 0, which is the signal for "not
   * this mapper's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Runs once during class initialization, so the table is complete before any getDataBinder
    // call can read it. Keys are R.layout constants whose numbers are defined outside this class;
    // only the internal ids on the right are chosen here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_add_qrcode, LAYOUT_ACTIVITYADDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_coupon_center, LAYOUT_ACTIVITYCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_coupon_select, LAYOUT_ACTIVITYCOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_customer_analysis, LAYOUT_ACTIVITYCUSTOMERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_employee_add, LAYOUT_ACTIVITYEMPLOYEEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_employee_change_info, LAYOUT_ACTIVITYEMPLOYEECHANGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_employee_detail, LAYOUT_ACTIVITYEMPLOYEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_full_cut_coupons, LAYOUT_ACTIVITYFULLCUTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_integral_detail, LAYOUT_ACTIVITYINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list, LAYOUT_ACTIVITYINTEGRALMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_integral_rule, LAYOUT_ACTIVITYINTEGRALRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_integral_subsidiary, LAYOUT_ACTIVITYINTEGRALSUBSIDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_member_agree, LAYOUT_ACTIVITYMEMBERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_member_detail, LAYOUT_ACTIVITYMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_member_info, LAYOUT_ACTIVITYMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_member_manager, LAYOUT_ACTIVITYMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_merchandist_manage, LAYOUT_ACTIVITYMERCHANDISTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_pay_sign, LAYOUT_ACTIVITYPAYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail, LAYOUT_ACTIVITYQRCODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_receive_money, LAYOUT_ACTIVITYRECEIVEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_regeist_member, LAYOUT_ACTIVITYREGEISTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_reset, LAYOUT_ACTIVITYRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_rule_add, LAYOUT_ACTIVITYRULEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_scenic_order_detail, LAYOUT_ACTIVITYSCENICORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_scenic_order_manage, LAYOUT_ACTIVITYSCENICORDERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_scenic_order_search, LAYOUT_ACTIVITYSCENICORDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_scenic_scan_result, LAYOUT_ACTIVITYSCENICSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_store_select, LAYOUT_ACTIVITYSTORESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_store_setting, LAYOUT_ACTIVITYSTORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_value_card, LAYOUT_ACTIVITYVALUECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_value_detail, LAYOUT_ACTIVITYVALUEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.activity_webapp, LAYOUT_ACTIVITYWEBAPP);
    // The three toolbar variants and common_search get internal ids 36 to 39. Like every id up to
    // 50, they dispatch to the first switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar, LAYOUT_COMMONBACKBINDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar_white, LAYOUT_COMMONBACKBINDTOOLBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar_with_line, LAYOUT_COMMONBACKBINDTOOLBARWITHLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.common_search, LAYOUT_COMMONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.fragment_merchandise_get, LAYOUT_FRAGMENTMERCHANDISEGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.fragment_merchandise_rent, LAYOUT_FRAGMENTMERCHANDISERENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.integral_head_item, LAYOUT_INTEGRALHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.item_listview_bind, LAYOUT_ITEMLISTVIEWBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.item_listview_shopping, LAYOUT_ITEMLISTVIEWSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.item_popupwindow, LAYOUT_ITEMPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.list_value_card, LAYOUT_LISTVALUECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.popupwindow, LAYOUT_POPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.popupwindow_edit_kucun, LAYOUT_POPUPWINDOWEDITKUCUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.popupwindow_phone_code, LAYOUT_POPUPWINDOWPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.rv_coupon_center, LAYOUT_RVCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.search_head, LAYOUT_SEARCHHEAD);
    // Each key here must have a matching case in one of the switch methods. Otherwise
    // getDataBinder would find a positive id, match no case and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderio.haifu.haifu.R.layout.show_page, LAYOUT_SHOWPAGE);
  }

  /**
   * Handles internal ids 1 to 50, the block getDataBinder selects when (id - 1) / 50 is 0. Each
   * case compares the tag with one exact string. On a match it builds that layout's binding from
   * component and view; otherwise it throws IllegalArgumentException naming the layout and the tag
   * received. equals is called on the string literal, so a null tag would just fail the match,
   * though getDataBinder already rejects null tags before this point.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id, not the resource id, so the case labels can be the small
    // constants declared above.
    switch(internalId) {
      // Example: a view inflated from activity_add_qrcode maps to internal id 1, and (1 - 1) / 50
      // = 0 sends it here. With tag "layout/activity_add_qrcode_0" it gets an
      // ActivityAddQrcodeBindingImpl.
      case  LAYOUT_ACTIVITYADDQRCODE: {
        if ("layout/activity_add_qrcode_0".equals(tag)) {
          return new ActivityAddQrcodeBindingImpl(component, view);
        }
        // Reached when the resource id says one layout but the tag does not name it. The tag is
        // joined into the message by string concatenation, so its toString text appears in the
        // error.
        throw new IllegalArgumentException("The tag for activity_add_qrcode is invalid. Received: " + tag);
      }
      // Cases follow the same order as the constants, INTERNAL_LAYOUT_ID_LOOKUP and
      // InnerLayoutIdLookup. That keeps each layout at the same position in all four places when
      // one is edited.
      case  LAYOUT_ACTIVITYCOUPONCENTER: {
        if ("layout/activity_coupon_center_0".equals(tag)) {
          return new ActivityCouponCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONSELECT: {
        if ("layout/activity_coupon_select_0".equals(tag)) {
          return new ActivityCouponSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERANALYSIS: {
        if ("layout/activity_customer_analysis_0".equals(tag)) {
          return new ActivityCustomerAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEEADD: {
        if ("layout/activity_employee_add_0".equals(tag)) {
          return new ActivityEmployeeAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEECHANGEINFO: {
        if ("layout/activity_employee_change_info_0".equals(tag)) {
          return new ActivityEmployeeChangeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_change_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEEDETAIL: {
        if ("layout/activity_employee_detail_0".equals(tag)) {
          return new ActivityEmployeeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLCUTCOUPONS: {
        if ("layout/activity_full_cut_coupons_0".equals(tag)) {
          return new ActivityFullCutCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_cut_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALDETAIL: {
        if ("layout/activity_integral_detail_0".equals(tag)) {
          return new ActivityIntegralDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALMERCHANTLIST: {
        if ("layout/activity_integral_merchant_list_0".equals(tag)) {
          return new ActivityIntegralMerchantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_merchant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALRULE: {
        if ("layout/activity_integral_rule_0".equals(tag)) {
          return new ActivityIntegralRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALSUBSIDIARY: {
        if ("layout/activity_integral_subsidiary_0".equals(tag)) {
          return new ActivityIntegralSubsidiaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_subsidiary is invalid. Received: " + tag);
      }
      // The match is whole-string equality, so "layout/activity_member_0" does not accept the tags
      // of activity_member_agree, _detail, _info or _manager despite the shared prefix. Those
      // layouts have their own cases with ids 14 to 17.
      case  LAYOUT_ACTIVITYMEMBER: {
        if ("layout/activity_member_0".equals(tag)) {
          return new ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERAGREE: {
        if ("layout/activity_member_agree_0".equals(tag)) {
          return new ActivityMemberAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERDETAIL: {
        if ("layout/activity_member_detail_0".equals(tag)) {
          return new ActivityMemberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERINFO: {
        if ("layout/activity_member_info_0".equals(tag)) {
          return new ActivityMemberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERMANAGER: {
        if ("layout/activity_member_manager_0".equals(tag)) {
          return new ActivityMemberManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANDISTMANAGE: {
        if ("layout/activity_merchandist_manage_0".equals(tag)) {
          return new ActivityMerchandistManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchandist_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYSIGN: {
        if ("layout/activity_pay_sign_0".equals(tag)) {
          return new ActivityPaySignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODEDETAIL: {
        if ("layout/activity_qrcode_detail_0".equals(tag)) {
          return new ActivityQrcodeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEMONEY: {
        if ("layout/activity_receive_money_0".equals(tag)) {
          return new ActivityReceiveMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGEISTMEMBER: {
        if ("layout/activity_regeist_member_0".equals(tag)) {
          return new ActivityRegeistMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regeist_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESET: {
        if ("layout/activity_reset_0".equals(tag)) {
          return new ActivityResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRULEADD: {
        if ("layout/activity_rule_add_0".equals(tag)) {
          return new ActivityRuleAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rule_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERDETAIL: {
        if ("layout/activity_scenic_order_detail_0".equals(tag)) {
          return new ActivityScenicOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERMANAGE: {
        if ("layout/activity_scenic_order_manage_0".equals(tag)) {
          return new ActivityScenicOrderManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERSEARCH: {
        if ("layout/activity_scenic_order_search_0".equals(tag)) {
          return new ActivityScenicOrderSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICSCANRESULT: {
        if ("layout/activity_scenic_scan_result_0".equals(tag)) {
          return new ActivityScenicScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAIL: {
        if ("layout/activity_store_detail_0".equals(tag)) {
          return new ActivityStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESELECT: {
        if ("layout/activity_store_select_0".equals(tag)) {
          return new ActivityStoreSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESETTING: {
        if ("layout/activity_store_setting_0".equals(tag)) {
          return new ActivityStoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUECARD: {
        if ("layout/activity_value_card_0".equals(tag)) {
          return new ActivityValueCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUEDETAIL: {
        if ("layout/activity_value_detail_0".equals(tag)) {
          return new ActivityValueDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBAPP: {
        if ("layout/activity_webapp_0".equals(tag)) {
          return new ActivityWebappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webapp is invalid. Received: " + tag);
      }
      // The toolbar variants differ only by suffix, and each tag must name its own variant. A view
      // tagged for common_back_bind_toolbar_white but passed with the plain toolbar's resource id
      // is rejected here.
      case  LAYOUT_COMMONBACKBINDTOOLBAR: {
        if ("layout/common_back_bind_toolbar_0".equals(tag)) {
          return new CommonBackBindToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONBACKBINDTOOLBARWHITE: {
        if ("layout/common_back_bind_toolbar_white_0".equals(tag)) {
          return new CommonBackBindToolbarWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar_white is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONBACKBINDTOOLBARWITHLINE: {
        if ("layout/common_back_bind_toolbar_with_line_0".equals(tag)) {
          return new CommonBackBindToolbarWithLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar_with_line is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONSEARCH: {
        if ("layout/common_search_0".equals(tag)) {
          return new CommonSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHANDISEGET: {
        if ("layout/fragment_merchandise_get_0".equals(tag)) {
          return new FragmentMerchandiseGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchandise_get is invalid. Received: " + tag);
      }
      // fragment_merchandise_get and fragment_merchandise_rent are separate ids, 40 and 41. A view
      // inflated from one cannot be bound under the other's resource id because its tag names its
      // own layout.
      case  LAYOUT_FRAGMENTMERCHANDISERENT: {
        if ("layout/fragment_merchandise_rent_0".equals(tag)) {
          return new FragmentMerchandiseRentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchandise_rent is invalid. Received: " + tag);
      }
      case  LAYOUT_INTEGRALHEADITEM: {
        if ("layout/integral_head_item_0".equals(tag)) {
          return new IntegralHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for integral_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTVIEWBIND: {
        if ("layout/item_listview_bind_0".equals(tag)) {
          return new ItemListviewBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_listview_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTVIEWSHOPPING: {
        if ("layout/item_listview_shopping_0".equals(tag)) {
          return new ItemListviewShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_listview_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPWINDOW: {
        if ("layout/item_popupwindow_0".equals(tag)) {
          return new ItemPopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVALUECARD: {
        if ("layout/list_value_card_0".equals(tag)) {
          return new ListValueCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_value_card is invalid. Received: " + tag);
      }
      // Plain popupwindow is id 47. item_popupwindow, popupwindow_edit_kucun and
      // popupwindow_phone_code are ids 45, 48 and 49, so only the exact tag for the plain layout
      // builds PopupwindowBindingImpl.
      case  LAYOUT_POPUPWINDOW: {
        if ("layout/popupwindow_0".equals(tag)) {
          return new PopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWEDITKUCUN: {
        if ("layout/popupwindow_edit_kucun_0".equals(tag)) {
          return new PopupwindowEditKucunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_edit_kucun is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWPHONECODE: {
        if ("layout/popupwindow_phone_code_0".equals(tag)) {
          return new PopupwindowPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_phone_code is invalid. Received: " + tag);
      }
      // Last case of this block, internal id 50. Anything above 50 is routed to
      // internalGetViewDataBinding1 and never reaches this switch.
      case  LAYOUT_RVCOUPONCENTER: {
        if ("layout/rv_coupon_center_0".equals(tag)) {
          return new RvCouponCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_coupon_center is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case here. getDataBinder sends only ids 1 to 50 to
    // this method, and each of those has a case, so this null does not occur on that path.
    return null;
  }

  /**
   * Handles the second block, internal ids 51 and 52, which getDataBinder selects when (id - 1) /
   * 50 is 1. Its cases use the same exact-tag check and error message format as the first block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: search_head's resource id maps to 51, and (51 - 1) / 50 = 1 routes the call here.
      // The tag must be exactly "layout/search_head_0" or the next line throws.
      case  LAYOUT_SEARCHHEAD: {
        if ("layout/search_head_0".equals(tag)) {
          return new SearchHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_head is invalid. Received: " + tag);
      }
      // show_page, id 52, is the last registered layout. (52 - 1) / 50 = 1 keeps it in this block.
      case  LAYOUT_SHOWPAGE: {
        if ("layout/show_page_0".equals(tag)) {
          return new ShowPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_page is invalid. Received: " + tag);
      }
    }
    // Only ids 51 and 52 are sent here, and each has a case above, so this null is not reached
    // through getDataBinder.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view. It maps layoutId to an internal id
   * and returns null if that is 0. Then it requires a non-null tag on the view and hands off to
   * the block's switch, which validates the tag. The tag is read before the block is chosen, so a
   * missing tag fails the same way for every known layout. A null view with a known layoutId would
   * fail at getTag with a NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why internal ids start at 1 rather
    // than 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips the tag check and ends at the final return null, so it never throws.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws a plain RuntimeException here. A tag that is present but wrong
        // throws IllegalArgumentException inside the switch methods.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 give (id - 1) / 50 = 0. For example, 1 gives 0 / 50 = 0 and 50 gives 49 / 50
        // = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 and 52 give 50 / 50 = 1 and 51 / 50 = 1, the only values that reach this branch.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unknown layout. Every registered internal id lies in 1 to 52, so known
    // layouts always match block 0 or 1 and return from inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null before
   * any lookup. For a known layout it checks only that the first view has a tag and throws if not.
   * Every path ends in null, so this mapper never builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and the same 0-means-unknown rule as the single-view path.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other views' tags are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag back into its layout resource id, the reverse of the tag check in the
   * switch cases. Null and unregistered tags both give 0. The result is an R.layout id, not an
   * internal id, so it is the kind of value getDataBinder accepts as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's initialization.
    // The tag map is therefore built on the first non-null lookup rather than when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is checked and
    // turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id from InnerBrLookup, or null when the id
   * has no entry. For example, 3 gives "item" and 21 gives null, because entries stop at 20. No
   * fallback name is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding a new mapper instance from the data binding
   * library's baseAdapters package. The capacity of 1 matches that single entry, and nothing is
   * cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names keyed by id. As a static nested class it is initialized on the first
   * access to sKeys, which in this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Sized for 22, while the initializer puts 21 entries, ids 0 through 20.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to "_all", and ids 1 to 20 each map to one name. Keys are dense with no gaps, so
      // any id from 0 to 20 yields a non-null name.
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "handler");
      sKeys.put(3, "item");
      sKeys.put(4, "code");
      sKeys.put(5, "method");
      sKeys.put(6, "qrcode");
      sKeys.put(7, "birth");
      sKeys.put(8, "title");
      sKeys.put(9, "toolbar");
      sKeys.put(10, "str");
      sKeys.put(11, "view");
      sKeys.put(12, "stringItem");
      sKeys.put(13, "integral");
      sKeys.put(14, "isCreatChoose");
      sKeys.put(15, "member");
      sKeys.put(16, "showbean");
      sKeys.put(17, "reset");
      sKeys.put(18, "detail");
      sKeys.put(19, "time");
      sKeys.put(20, "isUpdate");
    }
  }

  /**
   * Maps each tag string to its layout resource id, pairing the tag text with the same R.layout
   * keys used by INTERNAL_LAYOUT_ID_LOOKUP. Like InnerBrLookup, it is initialized on first use,
   * which only getLayoutId triggers.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are compared with case-sensitive String equality. Each string must stay identical to
     * the literal its layout's switch case checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key has the form "layout/" + layout name + "_0", the same literal its switch case
      // compares against. Changing one without the other would make getLayoutId resolve a tag that
      // getDataBinder then rejects, or the reverse.
      sKeys.put("layout/activity_add_qrcode_0", com.ixderio.haifu.haifu.R.layout.activity_add_qrcode);
      sKeys.put("layout/activity_coupon_center_0", com.ixderio.haifu.haifu.R.layout.activity_coupon_center);
      sKeys.put("layout/activity_coupon_select_0", com.ixderio.haifu.haifu.R.layout.activity_coupon_select);
      sKeys.put("layout/activity_customer_analysis_0", com.ixderio.haifu.haifu.R.layout.activity_customer_analysis);
      sKeys.put("layout/activity_employee_add_0", com.ixderio.haifu.haifu.R.layout.activity_employee_add);
      sKeys.put("layout/activity_employee_change_info_0", com.ixderio.haifu.haifu.R.layout.activity_employee_change_info);
      sKeys.put("layout/activity_employee_detail_0", com.ixderio.haifu.haifu.R.layout.activity_employee_detail);
      sKeys.put("layout/activity_full_cut_coupons_0", com.ixderio.haifu.haifu.R.layout.activity_full_cut_coupons);
      sKeys.put("layout/activity_integral_detail_0", com.ixderio.haifu.haifu.R.layout.activity_integral_detail);
      sKeys.put("layout/activity_integral_merchant_list_0", com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list);
      sKeys.put("layout/activity_integral_rule_0", com.ixderio.haifu.haifu.R.layout.activity_integral_rule);
      sKeys.put("layout/activity_integral_subsidiary_0", com.ixderio.haifu.haifu.R.layout.activity_integral_subsidiary);
      sKeys.put("layout/activity_member_0", com.ixderio.haifu.haifu.R.layout.activity_member);
      sKeys.put("layout/activity_member_agree_0", com.ixderio.haifu.haifu.R.layout.activity_member_agree);
      sKeys.put("layout/activity_member_detail_0", com.ixderio.haifu.haifu.R.layout.activity_member_detail);
      sKeys.put("layout/activity_member_info_0", com.ixderio.haifu.haifu.R.layout.activity_member_info);
      sKeys.put("layout/activity_member_manager_0", com.ixderio.haifu.haifu.R.layout.activity_member_manager);
      sKeys.put("layout/activity_merchandist_manage_0", com.ixderio.haifu.haifu.R.layout.activity_merchandist_manage);
      sKeys.put("layout/activity_pay_sign_0", com.ixderio.haifu.haifu.R.layout.activity_pay_sign);
      sKeys.put("layout/activity_qrcode_detail_0", com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail);
      sKeys.put("layout/activity_receive_money_0", com.ixderio.haifu.haifu.R.layout.activity_receive_money);
      sKeys.put("layout/activity_regeist_member_0", com.ixderio.haifu.haifu.R.layout.activity_regeist_member);
      sKeys.put("layout/activity_reset_0", com.ixderio.haifu.haifu.R.layout.activity_reset);
      sKeys.put("layout/activity_rule_add_0", com.ixderio.haifu.haifu.R.layout.activity_rule_add);
      sKeys.put("layout/activity_scenic_order_detail_0", com.ixderio.haifu.haifu.R.layout.activity_scenic_order_detail);
      sKeys.put("layout/activity_scenic_order_manage_0", com.ixderio.haifu.haifu.R.layout.activity_scenic_order_manage);
      sKeys.put("layout/activity_scenic_order_search_0", com.ixderio.haifu.haifu.R.layout.activity_scenic_order_search);
      sKeys.put("layout/activity_scenic_scan_result_0", com.ixderio.haifu.haifu.R.layout.activity_scenic_scan_result);
      sKeys.put("layout/activity_search_0", com.ixderio.haifu.haifu.R.layout.activity_search);
      sKeys.put("layout/activity_store_detail_0", com.ixderio.haifu.haifu.R.layout.activity_store_detail);
      sKeys.put("layout/activity_store_select_0", com.ixderio.haifu.haifu.R.layout.activity_store_select);
      sKeys.put("layout/activity_store_setting_0", com.ixderio.haifu.haifu.R.layout.activity_store_setting);
      sKeys.put("layout/activity_value_card_0", com.ixderio.haifu.haifu.R.layout.activity_value_card);
      sKeys.put("layout/activity_value_detail_0", com.ixderio.haifu.haifu.R.layout.activity_value_detail);
      sKeys.put("layout/activity_webapp_0", com.ixderio.haifu.haifu.R.layout.activity_webapp);
      sKeys.put("layout/common_back_bind_toolbar_0", com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar);
      sKeys.put("layout/common_back_bind_toolbar_white_0", com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar_white);
      sKeys.put("layout/common_back_bind_toolbar_with_line_0", com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar_with_line);
      sKeys.put("layout/common_search_0", com.ixderio.haifu.haifu.R.layout.common_search);
      sKeys.put("layout/fragment_merchandise_get_0", com.ixderio.haifu.haifu.R.layout.fragment_merchandise_get);
      sKeys.put("layout/fragment_merchandise_rent_0", com.ixderio.haifu.haifu.R.layout.fragment_merchandise_rent);
      sKeys.put("layout/integral_head_item_0", com.ixderio.haifu.haifu.R.layout.integral_head_item);
      sKeys.put("layout/item_listview_bind_0", com.ixderio.haifu.haifu.R.layout.item_listview_bind);
      sKeys.put("layout/item_listview_shopping_0", com.ixderio.haifu.haifu.R.layout.item_listview_shopping);
      sKeys.put("layout/item_popupwindow_0", com.ixderio.haifu.haifu.R.layout.item_popupwindow);
      sKeys.put("layout/list_value_card_0", com.ixderio.haifu.haifu.R.layout.list_value_card);
      sKeys.put("layout/popupwindow_0", com.ixderio.haifu.haifu.R.layout.popupwindow);
      sKeys.put("layout/popupwindow_edit_kucun_0", com.ixderio.haifu.haifu.R.layout.popupwindow_edit_kucun);
      sKeys.put("layout/popupwindow_phone_code_0", com.ixderio.haifu.haifu.R.layout.popupwindow_phone_code);
      sKeys.put("layout/rv_coupon_center_0", com.ixderio.haifu.haifu.R.layout.rv_coupon_center);
      sKeys.put("layout/search_head_0", com.ixderio.haifu.haifu.R.layout.search_head);
      // Last of 52 entries, one per internal id. Every layout that getDataBinder can bind
      // therefore also has a tag that getLayoutId resolves.
      sKeys.put("layout/show_page_0", com.ixderio.haifu.haifu.R.layout.show_page);
    }
  }
}
