/*
 * Immutable holder of name, key, detail and type strings plus a save flag. All five fields are
 * final, set once in the constructor, and read back through plain getters. It has the same name,
 * key and detail shape as PreferenceModel, with type and save added.
 */
package com.ellaria.dial.models;

public class FakeLogModel {
    private final String name;
    private final String key;
    private final String detail;
    private final String type;
    private final boolean save;

    public FakeLogModel(String name, String key, String detail, String type, boolean save) {
        this.name = name;
        this.key = key;
        this.detail = detail;
        this.type = type;
        this.save = save;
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

    public String getType() {
        return type;
    }

    public boolean isSave() {
        return save;
    }
}
