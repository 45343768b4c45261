package com.tordenex.htyy.bean.user;

import com.tordenex.htyy.module.place.bean.PlaceAddressRoot;

import java.io.Serializable;
import java.util.List;

/**
 * Groups everything known about a signed-in user: a token plus nested info, contact, address,
 * assets, two manager contacts and licences.
 */
public class XUserBean implements Serializable {

    public String token;
    public UserInfoBean user_info;
    public ContactInfoBean contact_info;
    /**
     * Typed as PlaceAddressRoot from the place module, not as DeliveryAddressBean.
     */
    public PlaceAddressRoot delivery_address;
    public ManagerUserBean salesman;
    public ManagerUserBean manager_user;

    /**
     * Stays null unless assigned; no default object is created here.
     */
    public AssetsBean assets;

    public List<LicenceBean> licence;

}
