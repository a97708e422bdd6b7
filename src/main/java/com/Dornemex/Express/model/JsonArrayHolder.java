/*
 * Carries an org.json JSONArray in a package-private field behind a getter and setter; it is null
 * until set.
 */
package com.Dornemex.Express.model;

import org.json.JSONArray;

/**
 * @desription 传递 json 结果
 */
public class JsonArrayHolder {

    JSONArray array;

    public JSONArray getArray() {
        return array;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }
}
