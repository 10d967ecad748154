/*
 * Fixed test identities, each with an email, display name and device id.
 * SrTestUtil.getBackdoorUserMap looks a persona up by its email and caches the result per
 * constant.
 */
package com.weldero.api.v2.debug;

public enum Persona {
    NICOLE("user.one@test.example", "Test User One", "device1id"),
    DALE("user.two@test.example", "Test User Two", "device2id"),
    RIVERS("user.three@test.example", "Test User Three", "device3id"),
    ANDY("user.four@test.example", "Test User Four", "device4id");

    final public String email;
    final public String name;
    final public String deviceId;

    Persona(String email, String name, String deviceId) {
        this.email = email;
        this.name = name;
        this.deviceId = deviceId;
    }
}
