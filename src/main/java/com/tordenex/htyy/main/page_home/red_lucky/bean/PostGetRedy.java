/*
 * Holds the result strings that RedyEndPop shows, one row per entry.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

import java.util.List;

public class PostGetRedy {

    public List<String> get;
}
