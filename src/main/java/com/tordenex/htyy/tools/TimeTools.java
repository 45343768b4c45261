/*
 * Converts between date strings, Calendar and Date objects, and millisecond or second timestamps.
 * It formats chat-style relative times and decides whether goods show a near-expiry marker. Each
 * helper builds a new SimpleDateFormat, and only the two-argument format2time sets a time zone.
 * The second-based helpers multiply or divide by 1000, while getTime, getLongToString and
 * getStringToLong use milliseconds. Parse failures are mostly swallowed and fall back to the
 * current time, -1, an empty string or the input, depending on the method.
 */
package com.tordenex.htyy.tools;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_cart.bean.CartGoods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeTools {
    //String转成Calendar
    public static Calendar strToCalendar(String str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the Calendar keeps the current time, so callers can't tell a bad
            // string from now.
            c.setTime(sdf.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    //获取Calendar字符串
    public static String getCalendarToString(Calendar calendar, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }

    /**
     * 微信样式：
     *
     * 1.当天：显示时间-》24小时值（14:30）
     * 2.昨天：显示时间-》昨天（昨天 14:30）
     * 3.当年其他日期：显示时间-》M月d日 HH:mm
     * 4.其他：显示时间-》yyyy年M月d日 HH:mm
     */
    public static String getWxTimeString(String Time){
        // getStringToLong falls back to the current time when the text doesn't match "yyyy-MM-dd
        // HH:mm:ss". Such input therefore shows as today's HH:mm.
        long Timel = getStringToLong(Time,"yyyy-MM-dd HH:mm:ss");
        try {
            Calendar calendarToday = Calendar.getInstance();
            Calendar cSomeTime = Calendar.getInstance();
            cSomeTime.setTimeInMillis(Timel);
            Calendar calendarYesterday = Calendar.getInstance();
            calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
            // The yesterday check runs first and compares year and day-of-year. On the first day
            // of a year, a time from the last day of the previous year still gives "昨天 HH:mm".
            if(calendarYesterday.get(Calendar.YEAR) == cSomeTime.get(Calendar.YEAR)
                    && calendarYesterday.get(Calendar.DAY_OF_YEAR) == cSomeTime.get(Calendar.DAY_OF_YEAR)){
                return "昨天 " + getTime(Timel, "HH:mm");
            }

            if(calendarToday.get(Calendar.YEAR) == cSomeTime.get(Calendar.YEAR)){
                if(calendarToday.get(Calendar.MONTH) == cSomeTime.get(Calendar.MONTH)){
                    // This is the difference in day-of-month within the same month. For example,
                    // today the 15th against the 10th gives 5 and the "M月d日 HH:mm" form, and a
                    // later day gives a negative value and the same form.
                    int diffDay = calendarToday.get(Calendar.DAY_OF_MONTH) - cSomeTime.get(Calendar.DAY_OF_MONTH);
                    switch (diffDay){
                        case 0://当天
                            return getTime(Timel, "HH:mm");

                        case 1://昨天
                            return "昨天 " + getTime(Timel, "HH:mm");

                        default://当月
                            return getTime(Timel, "M月d日 HH:mm");
                    }
                }else{//当年
                    return getTime(Timel, "M月d日 HH:mm");
                }
            }
            // Any other year, past or future, gets the full year form.
            return getTime(Timel, "yyyy年M月d日 HH:mm");
        } catch (Exception e) {
            Log.e("getTimeString",e.getMessage());
            return "";
        }

    }

    public static String getTime(long millis, String pattern) {
        Date time = getLongToDate(millis);
        return dateFormat(time, pattern);
    }

    public static String dateFormat(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * 获取日期：yyyy-MM-dd
     * @param unixTime 秒级时间戳
     */
    public static String getdateFormat(long unixTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The input is in seconds. For example, 86400 becomes 86400000 ms, which is one day after
        // the epoch, shown in the device's time zone.
        return simpleDateFormat.format(new Date(unixTime * 1000));
    }

    /**
     * 格式化 字符串 转成 时间戳
     */
    public static long format2time(String formatString, String dateTime) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(formatString);
        // In IANA naming "Etc/GMT-8" is UTC+8 because the sign is inverted, so the result does not
        // depend on the device zone. Any parse error returns -1.
        simpledateformat.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        try {
            return simpledateformat.parse(dateTime).getTime();
        } catch (Exception exception) {
            return -1;
        }

    }

    public static long getCurTimem() {
        // Dividing by 1000 gives whole seconds and drops the remaining milliseconds.
        long cur = System.currentTimeMillis() / 1000L;
        return cur;
    }

    public static String getdateFormatByMD(long unixTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(new Date(unixTime * 1000));
    }

    public static String getdateFormat(String unixTime) {
        try {
            long time = Long.parseLong(unixTime);
            return getdateFormat(time);
        } catch (Exception e) {
        }

        // A non-numeric string is returned unchanged, and a null input comes back as the text
        // "null".
        return "" + unixTime;
    }

    public static long format2time(String dateTime) {
        // Parses at midnight in the device's default zone and returns -1 on failure.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpledateformat.parse(dateTime).getTime();
        } catch (Exception exception) {
            return -1;
        }
    }

    /**
     * 格式化日期字符串
     *
     * @param unixTime
     *            时间戳
     */
    public static String getDateTimeFormat(String unixTime) {
        try {
            long time = Long.parseLong(unixTime);
            return getDateTimeFormat(time);
        } catch (Exception e) {
        }

        return "" + unixTime;
    }

    /**
     * 格式化为：yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeFormat(long unixTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(unixTime * 1000));
    }

    /**
     * 判断date是否有效(有效true无效false)
     */
    public static boolean isAfterDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, so 0 means January. The time of day stays as now, so
        // today's date gives false and any later date gives true.
        calendar.set(Calendar.MONTH, month );
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date beforeDate = calendar.getTime();
        long beforeMillisTime = beforeDate.getTime();

        Date date = new Date();
        long currentMillisTime = date.getTime();
        if (beforeMillisTime > currentMillisTime) {
            return true;
        }
        return false;
    }
    /**
     * 毫秒转成"天,时,分,秒,"
     */
    public static String formatDuring(long diff) {
        // For example, 90061000 ms is 86400000 + 3600000 + 60000 + 1000, which gives "1,1,1,1,". A
        // negative diff gives negative parts because Java's remainder keeps the sign.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
        long second = (diff % (1000 * 60)) / 1000;
        return days + "," + hours + "," + minutes + "," + second + ",";
    }

    /**
     * 当前日期和预计起息日比较
     * @param diff 目标时间毫秒值
     * @param day 天数
     */
    public static boolean isContrastDayTime(long diff, int day) {
        try {
            // split drops the trailing empty field, and index 0 holds whole days cut toward zero.
            // A target 36 hours ahead gives 1, so day 2 returns true. Past targets give 0 or
            // negative days.
            List<String> dateTime = Arrays.asList(formatDuring(diff - getCurTimeLong()).split(","));
            int satisfyDay = Integer.parseInt(dateTime.get(0));
            if (satisfyDay < day) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 计算两个时间相差天数，小时数，分钟数，秒数
     */
    public static String formatDuring(Date date1, Date date2) {
        return formatDuring(date2.getTime() - date1.getTime());
    }

    /**
     * long转Date类型
     */
    public static Date getLongToDate(long time){
        Date date = new Date(time);
        return date;
    }

    /**
     * Date参数转string
     */
    public static String getDateToString(Date date,String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String time = sdf.format(date);
        return time;
    }

    //long转String
    public static String getLongToString(long time,String format){
        Date date = getLongToDate(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String s = sdf.format(date);
        return s;
    }

    //String转Date
    public static Date getStringToDate(String time,String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // On a parse error the current date is returned.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前时间的毫秒值
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 240天内过期了
     */
    public static boolean isGoodsSoon(String profileDate, ImageView imgSoon) {
        // 如果为空不判断
        if(TextUtils.isEmpty(profileDate)){
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 20736000000 ms is 240 × 86400000, so the image shows for any date earlier than 240
            // days from now, including dates already past. If parsing fails, the visibility is
            // left unchanged and false is returned.
            if (sdf.parse(profileDate).getTime() < System.currentTimeMillis() + 20736000000L) {
                imgSoon.setVisibility(View.VISIBLE);
                return true;
            } else {
                imgSoon.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
         return false;
    }

    /*
    是否是即将过期商品
     */
    public static void isGoodsSoon(Goods goods, ImageView imgSoon) {
        try {
            //保质期
            if (goods.getLabel().contains("3")) {
                imgSoon.setVisibility(View.VISIBLE);
            } else {
                imgSoon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            imgSoon.setVisibility(View.GONE);
        }
    }

    //判断加入购物车的商品是否显示即将过期标签
    public static void isGoodsSoon(CartGoods goods, ImageView imgSoon) {
        // An empty label list hides the marker without scanning it.
        if (ListUtils.isEmpty(goods.getGoodsLabels())){
            imgSoon.setVisibility(View.GONE);
            return;
        }
        try {
            List<String> labelLit = new ArrayList<>();
            if (goods.getGoodsLabels()!=null){
                for (CartGoods.GoodsLabelsBean bean : goods.getGoodsLabels()) {
                    // Each type is turned into a String, so it can be matched against "3" below.
                    labelLit.add(bean.getType() + "");
                }
            }
            //保质期
            if (labelLit.contains("3")) {
                imgSoon.setVisibility(View.VISIBLE);
            } else {
                imgSoon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            imgSoon.setVisibility(View.GONE);
        }
    }

    /**
     * 240天内过期了
     */
    public static boolean isGoodsSoon(String profileDate) {
        if(TextUtils.isEmpty(profileDate)){
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // This uses the same 240-day window as the ImageView overload, but without touching
            // any view.
            if (sdf.parse(profileDate).getTime() < System.currentTimeMillis() + 20736000000L) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    //String转long
    public static long getStringToLong(String time,String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // On a parse error the current time is used, so getStringToString and getClearTime then
        // format now.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long longTime = date.getTime();
        return longTime;
    }

    public static String getStringToString(String time,String format1,String foramt2){
        long timeLong = getStringToLong(time,format1);
        String timeFoormat = getLongToString(timeLong,foramt2);
        return timeFoormat;
    }

    public static String getClearTime(String time){
        // An empty input returns "" before any parse, so it doesn't fall back to today's date.
        if (TextUtils.isEmpty(time))return "";
        long timeLong = getStringToLong(time,"yyyy-MM-dd HH:mm:ss");
        String timeFoormat = getLongToString(timeLong,"yyyy-MM-dd");
        return timeFoormat;
    }


}
