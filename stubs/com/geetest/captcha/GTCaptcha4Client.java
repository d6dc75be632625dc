// Stand-in for GeeTest's captcha client com.geetest.captcha.GTCaptcha4Client (not served): a plain
// stand-in for a sign-in/risk service. There is no captcha service, so verifyWithCaptcha reports a
// failure to the failure listener, on the main looper after the call returns, unless a test has set
// the result a passed captcha would give.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    /** Null: no captcha service. A test may set the result JSON of a passed captcha. */
    public static String passedResult;

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** Closes the captcha; the stand-in shows none, so it only lets go of the listeners. */
    public void destroy() {
        successListener = null;
        failureListener = null;
    }

    public void verifyWithCaptcha() {
        String result = passedResult;
        OnSuccessListener success = successListener;
        if (result != null && success != null) {
            new Handler(Looper.getMainLooper()).post(() -> success.onSuccess(true, result));
            return;
        }
        OnFailureListener listener = failureListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure("no captcha service (stand-in)"));
        }
    }
}
