// Stand-in for the ad SDK's reward-video ad handle com.ads.admob.bean.i (not served). The app only
// names it in TbManager.l.a(...), which the stand-in never calls.
package com.ads.admob.bean;

public class i {
}
