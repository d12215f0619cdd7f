/*
 * Holds the result of a car filter: a count of matching items and a list of Conditions, each
 * stored through its setter and read back through its getter. toString appends the count and the
 * conditions, rendered as Gson JSON.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 在筛选车型时，符合条件自承的车型数目与可选择参数
 *
 */
@SuppressWarnings("serial")
public class DataFiltCount implements Serializable {

    private List<Conditions> conditions;


    private int count;


    public DataFiltCount() {

    }

    public List<Conditions> getConditions() {
        return conditions;
    }

    public int getCount() {
        return count;
    }

    public void setConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        String content = "CarSerie:";
        Gson gson = new Gson();
        // count defaults to 0, and conditions renders as null when unset.
        content = content.concat("\ncount" + count);
        content = content.concat("\nconditions" + gson.toJson(conditions));
        return content;
    }


}
