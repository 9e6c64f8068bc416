/*
 * Holds a parsed server reply with a numeric code, a message and a list of CallerTheme items, each
 * under its JSON key. The list has no default, so it stays null unless assigned.
 */
package com.eltaria.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ultra.ads.BaseBean;
import ultra.ads.JsonField;

//通用的普通的请求的返回结果
@Keep
public class ResponseCommonBean extends BaseBean {
    @JsonField("code")
    private int code;
    @JsonField("msg")
    private String msg;
    @JsonField("items")
    private ArrayList<CallerTheme> items;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<CallerTheme> getItems() {
        return items;
    }

    public void setItems(ArrayList<CallerTheme> items) {
        this.items = items;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
