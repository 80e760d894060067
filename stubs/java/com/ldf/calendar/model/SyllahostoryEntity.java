// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: one
// day of the gold-reward history (insert_time, get_gold "1" when gold was earned, gold_type) as the app parses it
// with fastjson and puts into the calendar's mark data.
package com.ldf.calendar.model;

import java.io.Serializable;

public class SyllahostoryEntity implements Serializable {

    private String insert_time;
    private String get_gold;
    private String gold_type;

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getGet_gold() {
        return get_gold;
    }

    public void setGet_gold(String get_gold) {
        this.get_gold = get_gold;
    }

    public String getGold_type() {
        return gold_type;
    }

    public void setGold_type(String gold_type) {
        this.gold_type = gold_type;
    }
}
