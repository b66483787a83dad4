// Stand-in for outside code: the wearable data request, with only the members that
// PutDataRequestCreator calls.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Bundle;

public class PutDataRequest {
    public final int a;
    private final Uri uri;
    private final Bundle assets;
    private final byte[] data;

    public PutDataRequest(int versionCode, Uri uri, Bundle assets, byte[] data) {
        this.a = versionCode;
        this.uri = uri;
        this.assets = assets;
        this.data = data;
    }

    public Uri a() {
        return uri;
    }

    public byte[] b() {
        return data;
    }

    public Bundle c() {
        return assets;
    }
}
