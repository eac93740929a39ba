/*
 * Immutable triple of name, key and detail strings, all final, set once by the constructor and
 * read through getters.
 */
package com.ellaria.dial.models;

public class PreferenceModel {
    private final String name;
    private final String key;
    private final String detail;

    public PreferenceModel(String name, String key, String detail) {
        this.name = name;
        this.key = key;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getDetail() {
        return detail;
    }
}
