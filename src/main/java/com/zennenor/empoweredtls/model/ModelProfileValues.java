package com.zennenor.empoweredtls.model;

/**
 * A label and value pair for one profile row, built locally and never sent as JSON. Callers create
 * it with the diamond; T is not used.
 */
public class ModelProfileValues<T> {
    private String key;
    private String value;

    public ModelProfileValues(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
