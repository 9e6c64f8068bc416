/*
 * Wraps one list of CallerTheme items under the JSON key showItems, and the list is null until
 * assigned.
 */
package com.eltaria.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ultra.ads.BaseBean;
import ultra.ads.JsonField;

@Keep
public class ResultForCaller extends BaseBean {
    @JsonField("showItems")
    private ArrayList<CallerTheme> showItems;

    public ArrayList<CallerTheme> getShowItems() {
        return showItems;
    }

    public void setShowItems(ArrayList<CallerTheme> showItems) {
        this.showItems = showItems;
    }
}
