// Stand-in for UMeng's deep-link listener com.umeng.umlink.UMLinkListener (not served).
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String errorInfo);
}
