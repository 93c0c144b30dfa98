/*
 * Keeps the region list in the shared login configuration filled and answers region queries from
 * it. The check methods store a fallback only when the stored list is null or empty: a single
 * selected +86 region, or the contents of a bundled JSON asset when a Context is given.
 * getLocalRegionList and getRegionNormalSelected run the context-free check first. deepCopy
 * duplicates a list through Java serialization, and the phone-length helpers map a region to a
 * maximum phone length.
 */
package com.elsavia.ztapp.unified.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.entity.RegionBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RegionSelectUtils {
    /**
     * Every input gives 16: null returns it directly, and the switch on the dialing code has only
     * a default branch.
     */
    public static int getPhoneMaxLengthFromRegion(RegionBean currentRegion){
        if (currentRegion == null){
            return 16;
        }
        int phoneLength = 16;
        String dialingCode = currentRegion.getDialingCode();
        switch (dialingCode) {
            default:
                phoneLength = 16;
                break;
        }
        return phoneLength;
    }

    /**
     * Same result for a raw dialing code; TextUtils.isEmpty turns null or empty into 16 before the
     * switch, which would otherwise throw on a null string.
     */
    public static int getPhoneMaxLengthFromRegion(String dialingCode){
        if (TextUtils.isEmpty(dialingCode)){
            return 16;
        }
        int phoneLength = 16;
        switch (dialingCode) {
            default:
                phoneLength = 16;
                break;
        }

        return phoneLength;
    }

    public static int getNormalPhoneMaxLength(){
        RegionBean currentRegion = getRegionNormalSelected();
        return getPhoneMaxLengthFromRegion(currentRegion);
    }

    /**
     * Fills only a null or empty list, and does nothing when the manager or its configuration is
     * null.
     */
    public static void checkLocalRegionList() {
        if (UnifiedConfigureManager.getInstance()!=null&& UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()!=null){
            List<RegionBean> regionList = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getRegionList();
            if (regionList==null||regionList.size()==0){
                LogUtils.d("RegionSelectUtils","从本地读取地区列表");
                List<RegionBean> list = new ArrayList<>();
                list.add(new RegionBean("中国大陆","+86",true));
                UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().setRegionList(list);
            }
        }
    }

    /**
     * Loads unified_region_list.json from assets instead. An exception inside jsonToList yields an
     * empty list, which the next check treats as unfilled and loads again.
     */
    public static void checkLocalRegionList(Context context) {
        if (UnifiedConfigureManager.getInstance()!=null&& UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()!=null){
            List<RegionBean> regionList = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getRegionList();
            if (regionList==null||regionList.size()==0){
                LogUtils.d("RegionSelectUtils","从本地读取地区列表");
                String json = GetJsonDataUtils.getJson(context, "unified_region_list.json");
                List<RegionBean> list = JsonUtils.jsonToList(json, RegionBean.class);
                UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().setRegionList(list);
            }
        }
    }

    /**
     * Round-trips the list through in-memory object streams, so the list and every element must be
     * Serializable. Null input or any failure returns a new empty list, and the cast to List<T> is
     * unchecked.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        if (src ==null){
            return new ArrayList<>();
        }
        try{
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<T>)in.readObject();
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    /**
     * 获取所有区域列表 默认中国
     * @return
     */
    public static List<RegionBean> getLocalRegionList() {

        // Uses the context-free check, so unless the asset version ran first, an unfilled list
        // becomes the single +86 default.
        checkLocalRegionList();

        if (UnifiedConfigureManager.getInstance()!=null&& UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()!=null) {
            return UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getRegionList();
        }else{
            return new ArrayList<>();
        }
    }
    /**
     * 获取常规情况选择地区  默认中国
     * @return
     */
    public static RegionBean getRegionNormalSelected() {
        // Returns the first entry whose isSelected is true. If none is selected, or the
        // configuration is missing, a new selected +86 region is returned without being stored in
        // the list.
        checkLocalRegionList();
        if (UnifiedConfigureManager.getInstance()!=null&& UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()!=null) {
            List<RegionBean> regionList = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getRegionList();
            if (regionList!=null&&regionList.size()>0){
                for (RegionBean r:regionList) {
                    if (r.isSelected()){
                        return r;
                    }
                }
            }
        }
        return new RegionBean("中国大陆","+86",true);
    }
}
