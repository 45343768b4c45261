package com.tordenex.htyy.tools.num;

/**
 * Left all zero when getNumBean's conversion yields null.
 */
public class NumBean {
    public  int is_double;  //是否双数起批
    public  int is_zbz;  //是否有中包装   1是、0否
    public  double piece; //件装量
    public  double packages; //中包装量
    public  double stepValue; //步长
    public  double minimum; //最低
    public  double maximum; //最高
    public  double quantity; //库存
}
