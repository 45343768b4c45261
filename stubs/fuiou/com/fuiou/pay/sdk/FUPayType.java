// Stand-in for the Fuiou payment SDK (a billing service, not served): always answers unpaid.
package com.fuiou.pay.sdk;

public enum FUPayType {
    WX_MINI_PROGRAM, ALIPAYJL
}
