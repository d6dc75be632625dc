package com.example.advertisinglibrary.bean;

import java.util.List;

/** Ad configuration of /api/admodel/configs; media_id is the ad SDK's app id. */
public class AdSettingBaseEntity {
    public String media_id;
    public List<AdSettingListBean> list;
}
