// Stand-in for haibin CalendarView's Calendar (in the app's fork): one day of the grid, with the fork's price, status and
// remark, its schemes and remarks, and its Chinese calendar details (lunar date, festivals, solar term).
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Calendar implements Serializable, Comparable<Calendar> {

    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满",
            "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    // The day of each term in the 21st century is int(yy * 0.2422 + C) - int(yy / 4) (yy - 1 in January and February).
    private static final double[] SOLAR_TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04,
            5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    private static final String[] GREGORIAN_FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节",
            "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1225圣诞节"};
    private static final String[] TRADITION_FESTIVALS = {"0101春节", "0115元宵节", "0505端午节", "0707七夕", "0715中元节",
            "0815中秋节", "0909重阳节", "1208腊八节"};

    private int year;
    private int month;
    private int day;
    // Set by CalendarView when it builds a month: the day belongs to the month shown / is today.
    boolean currentMonth;
    boolean currentDay;
    int schemeColor;
    String scheme;
    List<Scheme> schemes;
    // The fork's texts: the day's price, its status ("1" open, "0" full or closed) and a remark.
    String price;
    String status;
    String remark;
    List<Remark> remarks;

    public static class Scheme implements Serializable {
        int color;
        String text;
    }

    public static class Remark implements Serializable {
        int color;
        String text;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        Scheme scheme = new Scheme();
        scheme.color = color;
        scheme.text = text;
        addScheme(scheme);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void addRemark(Remark remark) {
        if (remarks == null) {
            remarks = new ArrayList<>();
        }
        remarks.add(remark);
    }

    public void addRemark(int color, String text) {
        Remark remark = new Remark();
        remark.color = color;
        remark.text = text;
        addRemark(remark);
    }

    boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    /** 0 = Sunday ... 6 = Saturday. */
    public int getWeek() {
        return new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private ChineseCalendar toChinese(int offsetDays) {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
        date.add(java.util.Calendar.DAY_OF_MONTH, offsetDays);
        return new ChineseCalendar(date.getTime());
    }

    /** The same day in the Chinese lunar calendar (year, month 1-12, day). */
    public Calendar getLunarCalendar() {
        ChineseCalendar chinese = toChinese(0);
        Calendar lunar = new Calendar();
        lunar.setYear(chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637);
        lunar.setMonth(chinese.get(ChineseCalendar.MONTH) + 1);
        lunar.setDay(chinese.get(ChineseCalendar.DAY_OF_MONTH));
        return lunar;
    }

    /** The lunar month number when this day lies in a leap month, otherwise 0. */
    public int getLeapMonth() {
        ChineseCalendar chinese = toChinese(0);
        return chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? chinese.get(ChineseCalendar.MONTH) + 1 : 0;
    }

    public String getGregorianFestival() {
        return festival(GREGORIAN_FESTIVALS, month, day);
    }

    public String getTraditionFestival() {
        ChineseCalendar next = toChinese(1);
        if (next.get(ChineseCalendar.MONTH) == 0 && next.get(ChineseCalendar.DAY_OF_MONTH) == 1
                && next.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
            return "除夕";
        }
        ChineseCalendar chinese = toChinese(0);
        if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            return "";
        }
        return festival(TRADITION_FESTIVALS, chinese.get(ChineseCalendar.MONTH) + 1, chinese.get(ChineseCalendar.DAY_OF_MONTH));
    }

    public String getSolarTerm() {
        // The formula takes only the year's last two digits and the 21st-century constants. So in
        // this stub the terms fall on the right days only for 2000-2099, and 1999 is worked out as
        // 2099. The library gives solar terms for its whole default range, which starts in 1971.
        int yy = year % 100;
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            int leapDays = (month <= 2 ? yy - 1 : yy) / 4;
            if ((int) (yy * 0.2422 + SOLAR_TERM_C[i]) - leapDays == day) {
                return SOLAR_TERMS[i];
            }
        }
        return "";
    }

    private static String festival(String[] table, int month, int day) {
        String key = String.format(Locale.US, "%02d%02d", month, day);
        for (String entry : table) {
            if (entry.startsWith(key)) {
                return entry.substring(4);
            }
        }
        return "";
    }

    @Override
    public int compareTo(Calendar other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd: the key of the maps given to CalendarView. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }
}
