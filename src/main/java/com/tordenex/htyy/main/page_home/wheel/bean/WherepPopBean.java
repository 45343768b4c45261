/*
 * Declares no fields or methods; it is an empty type.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WherepPopBean {
}
