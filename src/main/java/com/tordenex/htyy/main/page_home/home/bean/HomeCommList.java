/*
 * Has no fields or methods; it only serves as the element type of HomeCommBean's list.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class HomeCommList {

}
