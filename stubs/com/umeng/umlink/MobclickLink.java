// Stand-in for UMeng's deep-link SDK com.umeng.umlink.MobclickLink (not served): a plain stand-in for
// an attribution service. handleUMLinkURI hands the link's path and query parameters to the listener;
// getInstallParams has no attribution server, so it reports no install parameters. Callbacks come on
// the main looper after the call returns.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
        }
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null) {
            return;
        }
        if (!uri.isHierarchical()) {
            MAIN.post(() -> listener.onError("not a link: " + uri));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        MAIN.post(() -> listener.onLink(path, params));
    }
}
