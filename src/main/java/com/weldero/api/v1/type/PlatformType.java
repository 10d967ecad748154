package com.weldero.api.v1.type;

/**
 * Client platform, sent to the server as its integer value.
 */
public enum PlatformType {

    ANDROID(2);

    private final Integer value;

    private PlatformType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
