// Stand-in for outside code: the wearable connection configuration, with only the members that
// ConnectionConfigurationCreator calls. Field 6 is read through h() and field 7 through e().
package com.google.android.gms.wearable;

public class ConnectionConfiguration {
    public final int a;
    private final String name;
    private final String address;
    private final int type;
    private final int role;
    private final boolean enabled;
    private final boolean connected;
    private final String peerNodeId;
    private final boolean btlePriority;

    public ConnectionConfiguration(int versionCode, String name, String address, int type, int role,
            boolean enabled, boolean connected, String peerNodeId, boolean btlePriority) {
        this.a = versionCode;
        this.name = name;
        this.address = address;
        this.type = type;
        this.role = role;
        this.enabled = enabled;
        this.connected = connected;
        this.peerNodeId = peerNodeId;
        this.btlePriority = btlePriority;
    }

    public String a() {
        return name;
    }

    public String b() {
        return address;
    }

    public int c() {
        return type;
    }

    public int d() {
        return role;
    }

    public boolean e() {
        return connected;
    }

    public String f() {
        return peerNodeId;
    }

    public boolean g() {
        return btlePriority;
    }

    public boolean h() {
        return enabled;
    }
}
