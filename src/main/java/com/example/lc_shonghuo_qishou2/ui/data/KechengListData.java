/*
 * Holds the seven text fields of one course row in the form KechengListAdapter displays.
 */
package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

import org.json.JSONObject;

public class KechengListData {
    public String kecheng_id;
    public String list_img;
    public String list_title;
    public String list_val;
    public String list_jiage;
    public String list_kaike;
    public String list_kechang;

    /**
     * Fields are read in declaration order, so a Parcel passed here must hold seven strings in
     * this same order.
     */
    public KechengListData(Parcel in) {
        kecheng_id = in.readString();
        list_img = in.readString();
        list_title = in.readString();
        list_val = in.readString();
        list_jiage = in.readString();
        list_kaike = in.readString();
        list_kechang = in.readString();
    }

    /** The row of a course as the server sends it. */
    public static KechengListData fromJson(JSONObject kecheng) {
        // The fresh Parcel only lets the constructor run; every field is overwritten from the JSON
        // below.
        KechengListData data = new KechengListData(Parcel.obtain());
        // optString returns an empty string for a missing key, so each field is non-null text.
        data.kecheng_id = kecheng.optString("tycId");
        data.list_img = kecheng.optString("tycImg");
        data.list_title = kecheng.optString("tycKcName");
        data.list_val = kecheng.optString("tycKcJj");
        data.list_jiage = kecheng.optString("tycKcJg");
        data.list_kaike = kecheng.optString("tycKcKksj");
        data.list_kechang = kecheng.optString("tycKcMx");
        return data;
    }
}
