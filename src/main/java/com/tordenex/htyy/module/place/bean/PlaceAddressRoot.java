package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (user/info/deliveryAddress; also kept in XUserBean).
 */
public class PlaceAddressRoot implements Serializable {
    private List<PlaceAddress> addressList;

    public List<PlaceAddress> getAddressList() {
        return addressList;
    }
}
