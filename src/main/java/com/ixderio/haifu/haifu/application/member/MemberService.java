/*
 * Builds member, points and stored-value requests and hands them to the shared DataLoader, which
 * returns a Response. The constructor reads the base URL, saved token, app version and user type
 * once. Each method then builds an endpoint URL and a body, which is either the caller's JSON
 * string, a hand-built JSON string or a parameter map. It passes the token along, and some methods
 * also pass the version name. Where a list differs by user, a type of 0 picks one endpoint and any
 * other value, including the -1 default, picks the other.
 */
package com.ixderio.haifu.haifu.application.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.util.HashMap;

public class MemberService {
    private String url_base;
    private String token;
    /**
     * Holds the user type from the "type" preference, or -1 when it is absent; only a value of 0
     * changes which endpoints are used.
     */
    private int role ;
    private Context context;
    private final String versionName;
    private SharedPreferences myInfoSharedPreferences;

    /**
     * Values are read once here, so a token saved after construction is not seen by this instance.
     * A missing token stays null.
     */
    public MemberService(Context context){
        url_base = InternetUtils.getBaseUrl();

        this.context=context;
        myInfoSharedPreferences= MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = myInfoSharedPreferences.getString("token",null);
        versionName= StringUtils.getVersionName(context);
        role = myInfoSharedPreferences.getInt("type",-1);
    }

//---------------------------------------积分  小计



    /**
     * 商家查询会员积分列表
     */
    public <T> Response searchScoreInfoList(String body, Class<T> tClass) {
        String url="";
        // Type 0 queries the merchant list; every other type, -1 included, queries the ForScore
        // list.
        if (role==0){
             url = url_base + "/app/member/score/searchScoreInfoListForMerchant";

        }else {
             url = url_base + "/app/member/score/searchScoreInfoListForScore";
        }
        return DataLoader.getInstance().getDataBean2(url, tClass, body, token);
    }
    /**
     * 查询会员积分信息
     */
    public <T> Response searchScoreInfo(Integer openId, Class<T> tClass) {
        String url = url_base + "/app/member/score/searchScoreInfo";
        HashMap<String, String> param = new HashMap<>();
        // The id is sent as the parameter map field "id", and a null openId becomes the text
        // "null".
        param.put("id",openId+"");
        return DataLoader.getInstance().getDataBean2(url, tClass, param, token);
    }
    /**
     * 根据手机号查询历史听众是否在该商家消费
     */
    public <T> Response searchMemberInfo(String person, Class<T> tClass) {
        String url = url_base + "/app/member/searchMemberInfo";
        // The body is JSON built by string concatenation, with the phone inserted as a string
        // value.
        String baseUrl="{\"phone\": \""+person+"\"}";
        return DataLoader.getInstance().getDataBean2(url, tClass, baseUrl, token);
    }
    /**
     * 积分兑换获取商品列表
     */
    public <T> Response getLGoodList(HashMap<String, String> stringHashMap,Class<T> tClass) {
        String url = url_base + "/app/member/store/searchGoodsList";
        return DataLoader.getInstance().getDataBean2(url, tClass, stringHashMap, token);
    }
    /**
     * 积分兑换
     */
    public <T> Response convertGift(String baseUrl, Class<T> tClass) {
        String url = url_base + "/app/member/store/convertGift";
        return DataLoader.getInstance().getDataBean2(url, tClass, baseUrl, token);
    }

    /**
     * 发送验证码
     */
    public <T> Response sendCode(String number) {
        String baseUrl="{\"phone\": \""+number+"\"}";
        String url = url_base + "/app/member/send-code";
        // Unlike the other calls, the result type here is fixed to String rather than chosen by
        // the caller.
        return DataLoader.getInstance().getDataBean2(url, String.class, baseUrl, token);
    }

    /**
     * 修改会员手机号
     */
    public <T> Response updateMemberPhone(String baseUrl) {
        String url = url_base + "/app/member/updateMemberPhone";
        return DataLoader.getInstance().getDataBean2(url, Object.class, baseUrl, token);
    }

    /**
     * 删除会员
     */
    public <T> Response deleteMember(int id) {
        // The id is quoted in the JSON, so 42 goes out as {"memberId": "42"}.
        String baseUrl="{\"memberId\": \""+id+"\"}";
        String url = url_base + "/app/member/deleteMember";
        // This overload also passes versionName, as do all the calls below it; the earlier calls
        // do not.
        return DataLoader.getInstance().getDataBean2(url, Object.class, baseUrl, token,versionName);
    }
    /**
     * 修改会员
     */
    public <T> Response updateRegisteMember(boolean isUpdate,String baseUrl) {
        String url="";
        // The same caller-built body goes to updateMember when editing a member and to register
        // when creating one.
        if (isUpdate) {
            //是修改会员
            url = url_base + "/app/member/updateMember";
        } else {
            //不是修改会员
            url = url_base + "/app/member/register";
        }
        return DataLoader.getInstance().getDataBean2(url, Object.class, baseUrl, token, versionName);
    }
    /**
     * 注册会员校验
     */
    public <T> Response checkMember(String number) {
        String baseUrl="{\"phone\": \""+number+"\"}";
        String url = url_base + "/app/member/checkMember";
        return DataLoader.getInstance().getDataBean2(url, Object.class, baseUrl, token,versionName);
    }
    /**
     * 会员查询积分列表
     */
    public <T> Response getscoreDetailList(String body, Class<T> tClass) {
        String url="";
        // Type 0 reads the personal detail list, and any other type reads the ForStore variant.
        if (role==0){
            url = url_base + "/app/member/personalScore/searchScoreDetailList";
        }else{
           url= url_base + "/app/member/personalScore/searchScoreDetailListForStore";
        }
        return DataLoader.getInstance().getDataBean2(url, tClass, body, token,versionName);
    }
    /**
     * 查询积分详情
     */
    public <T> Response searchScoreDetail(Integer id, Class<T> tClass) {
        // A null id would be written as the quoted text "null".
        String baseUrl="{\"id\": \""+id+"\"}";
        String url = url_base + "/app/member/personalScore/searchScoreInfo";
        return DataLoader.getInstance().getDataBean2(url, tClass, baseUrl, token,versionName);
    }
//---------------------------------------储值 余额
    /**
     * 会员查询储值列表
     */
    public <T> Response getStoredDetailList(String body, Class<T> tClass) {
        String url="";
        // This follows the same type rule as the points lists: 0 selects the personal stored list,
        // and any other type selects the store list.
        if (role==0){
            url = url_base + "/app/member/personalStored/searchStoredDetailList";
        }else{
            url= url_base + "/app/member/personalStored/searchStoreStoredList";
        }
        return DataLoader.getInstance().getDataBean2(url, tClass, body, token,versionName);
    }
    /**
     * 查询储值详情
     */
    public <T> Response searchStoredDetail(Integer id, Class<T> tClass) {
        String baseUrl="{\"id\": \""+id+"\"}";
        String url = url_base + "/app/member/personalStored/searchStoredDetail";
        return DataLoader.getInstance().getDataBean2(url, tClass, baseUrl, token,versionName);
    }

}
