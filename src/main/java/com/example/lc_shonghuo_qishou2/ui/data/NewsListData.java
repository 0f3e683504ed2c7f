/*
 * Holds one news row: picture, title, second text line and, in list_yuyue, a link, read from a
 * Parcel in that order.
 */
package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

public class NewsListData {
    public String list_img;
    public String list_title;
    public String list_val;
    public String list_yuyue;

    public NewsListData(Parcel in) {
        list_img = in.readString();
        list_title = in.readString();
        list_val = in.readString();
        list_yuyue = in.readString();
    }
}
