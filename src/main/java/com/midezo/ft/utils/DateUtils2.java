package com.midezo.ft.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2
{


 /**
  * Every method that uses this field assigns a new formatter first, so no call depends on one left
  * by another.
  */
 private static java.text.SimpleDateFormat formatter;


 /**
  * 取得系统当前时间戳
  *
  * @return java.lang.String
  */
 public static String getTimestamp()
 {
  long   date=System.currentTimeMillis();
  return String.valueOf(date);
 }

 /**
  * 取得当前日期
  *
  * @return java.util.Date
  */
 public static Date getNow()
 {
  java.util.Date currentTime = new java.util.Date();
  return currentTime;
 }

 /**
  * 返回今天的日期。
  *
  * @return java.lang.String 例：2002-08-01
  */
 public static String getTodayDate()
 {
  return formatNow("yyyy-MM-dd");
 }

 /**
  * 返回今天的日期。
  *
  * @return java.lang.String 例：08月01日
  */
 public static String getChineseDate()
 {
  return formatNow("MM月dd日");
 }

 /**
  * 取得当前日期
  *
  * @return java.lang.String
  */
 public static String getCurrentDate()
 {
  return formatNow("yyyy-MM-dd");
 }

 /**
  * 得到当前的日期
  *
  * @param pattern java.lang.String 例如yyyy/MM/dd,yy.MM.dd
  * @return java.lang.String 例如2002/08/01,02.08.01
  */
 public static String formatNow(String pattern)
 {
  // SimpleDateFormat here uses the default locale and time zone, as it does in every method of
  // this class.
  formatter = new java.text.SimpleDateFormat(pattern);
  Date currentTime = new Date();
  String dateString = formatter.format(currentTime);
  return dateString;
 }

 /**
  * 按 yyyy-MM-dd HH:mm:ss 格式化日期
  *
  * @param date java.util.Date
  * @return java.lang.String 例：2002-08-01 12:50:30
  */
 public static String formatDateTime(Date date) {
  formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  String dateString = formatter.format(date);
  return dateString;
 }

 /**
  * 按指定格式化样式格式化日期
  *
  * @param date java.util.Date
  * @param pattern java.lang.String
  * @return java.lang.String
  */
 public static String formatWithPattern(Date date, String pattern) {
  formatter = new java.text.SimpleDateFormat(pattern);
  String dateString = formatter.format(date);
  return dateString;
 }

 /**
  * 将Data数据转为毫秒
  *
  * @param date java.util.Date
  * @return long  毫秒
  */
 public static long toMillis(Date date) {
  long times=date.getTime();
  return times;
 }

 /**
  * 将 yyyy-MM-dd HH:mm:ss 格式的字符串解析为日期
  *
  * @param strDate java.lang.String
  * @return java.util.Date
  * @throws ParseException
  */
 public static Date parseDateTime(String strDate) throws ParseException {
  // Parsing is lenient by default, so out-of-range fields roll over; for example, month 13 becomes
  // January of the next year.
  formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date strtodate = formatter.parse(strDate);
  return strtodate;
 }

 /**
  * 按指定格式解析日期
  *
  * @param strDate java.lang.String
  * @param pattern java.lang.String
  * @return java.util.Date
  * @throws ParseException
  */
 public static Date parseDate(String strDate,String pattern) throws ParseException {
  formatter = new java.text.SimpleDateFormat(pattern);
  Date strtodate = formatter.parse(strDate);
  return strtodate;
 }

 /**
  * 将毫秒数转换成时间日期
  *
  * @param ms java.lang.long
  * @return java.util.Date
  */
    public static Date fromMillis(long ms)
    {
     Date date=new Date(ms);

        return date;
    }

 /**
  * 取得后台传过来时间戳
  *
  * @param strDate java.lang.String
  * @return java.lang.String 格式化后时间例如 2017-06-01 13:37:31
  */
 public static String formatSecondsAsDateTime(String strDate){

  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Long.valueOf(strDate);
  // Input is whole seconds and must fit in an int. Anything above 2147483647 throws
  // NumberFormatException.
  int i = Integer.parseInt(strDate);
  // 1000L makes the product a long, so 2147483647 seconds does not overflow.
  Date date = new Date(i * 1000L);
  String d2 = format.format(date);
  return d2;

 }

 /**
  * 取得后台传过来时间戳
  *
  * @param strDate java.lang.String
  * @return java.lang.String 格式化后时间例如：12:50
  */
 public static String formatSecondsAsTime(String strDate){

  SimpleDateFormat format = new SimpleDateFormat("HH:mm");
  Long.valueOf(strDate);
  int i = Integer.parseInt(strDate);
  Date date = new Date(i * 1000L);
  String d2 = format.format(date);
  return d2;

 }

 /**
  * 按 yyyy-MM dd日HH:mm 格式化秒级时间戳
  *
  * @param strDate java.lang.String
  * @return java.lang.String
  */
 public static String formatSecondsAsDateHourMinute(String strDate){

  // Output is the month, a space, the two-digit day, 日, then HH:mm with no space before it.
  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM dd日HH:mm");
  Long.valueOf(strDate);
  int i = Integer.parseInt(strDate);
  Date date = new Date(i * 1000L);
  String d2 = format.format(date);
  return d2;

 }

 /**
  * 格式化时间戳
  *
  * @param strDate java.lang.String
  * @param format java.lang.String
  * @return java.lang.String
  */
 public static String formatMillis(long strDate,String format){

  // Takes milliseconds, unlike the string methods above, which take seconds.
  Date date = new Date(strDate);
  formatter = new java.text.SimpleDateFormat(format);
  String dateString = formatter.format(date);
  return dateString;

 }

 /**
  * 日期转换格式
  *
  * @param date java.lang.String
  * @param f1 java.lang.String
  * @param f2 java.lang.String
  * @return java.lang.String
  * @throws ParseException
  */
 public static String convertDateFormat(String date ,String f1,String f2) throws ParseException {

  SimpleDateFormat sdf1 = new SimpleDateFormat(f1);
  Date d = sdf1.parse(date);
  SimpleDateFormat sdf2 = new SimpleDateFormat(f2);
  return sdf2.format(d);

 }

 /**
  * 获取本月中的天数
  *
  * @return int
  */
 public static int getDaysInCurrentMonth()
 {
  int i = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
  return i;
 }

 /**
  * 获取本月结束那一天的日期
  *
  * @return int
  */
 public static int getLastDayOfMonth() {

  int day = 0;                                                          //结束日期
  Calendar calendar = Calendar.getInstance(); //获取当前日期
  calendar.set(Calendar.DAY_OF_MONTH, 1);     //设置为1号
  // roll changes only the day and wraps within the month. Going back one from day 1 gives the last
  // day, e.g. 30 in a 30-day month.
  calendar.roll(Calendar.DAY_OF_MONTH, -1);   //日期回滚一天，即最后一天
  day = calendar.get(Calendar.DAY_OF_MONTH);
  return day;
 }

 /**
  * 获取某个月的总天数
  *
  * @param month 月份
  * @return int 某个月的总天数
  */
 public static int getDaysInMonth(int month) {
  Calendar cal = Calendar.getInstance();                              //获取当前日期
  cal.set(Calendar.DAY_OF_MONTH, 1);
  cal.set(Calendar.MONTH, month - 1);                                 //设置月份，数学中的月份按照阿拉伯数字从1到12，在日历中按照0到11，所以此处需要减1
  int i = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

  return i;
 }

 /**
  * 获取本月开始那一天的日期
  *
  * @return int
  */
 public static int getMinDayOfMonth() {

  int day = 0;                                                          //开始日期
  Calendar calendar = Calendar.getInstance(); //获取当前日期
  // getMinimum is the calendar's fixed lowest day, 1, whatever today is.
  day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
  return day;
 }


 /**
  * 获取本月开始的第一天
  *
  * @return int
  */
 public static int getFirstDayOfMonth() {

  int day = 0;                                                          //开始日期
  Calendar calendar = Calendar.getInstance(); //获取当前日期
  calendar.set(Calendar.DAY_OF_MONTH, 1);     //设置为1号
  day = calendar.get(Calendar.DAY_OF_MONTH);
  return day;
 }

 /**
  * 增加相应天天日期
  *
  * @param date 日期
  * @param DATE 日期的格式
  * @param amount 天数
  * @return java.lang.String
  * @throws ParseException
  */
 public static String addDays(String date ,String DATE, int amount) throws ParseException {

  formatter = new java.text.SimpleDateFormat(DATE);
  Calendar calendar = Calendar.getInstance();
  Date datea = formatter.parse(date);
  calendar.setTime(datea);

  // Calendar is lenient, so a day past the month end carries into the next month. Day 30 plus 5 in
  // a 31-day month gives day 4 of the next month.
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+amount);

  formatter.format(calendar.getTime());
  return  formatter.format(calendar.getTime());
 }

 /**
  * 减少相应天数天日期
  *
  * @param date 日期
  * @param DATE 日期的格式
  * @param amount 天数
  * @return java.lang.String
  * @throws ParseException
  */
 public static String subtractDays(String date ,String DATE, int amount) throws ParseException {
  formatter = new java.text.SimpleDateFormat(DATE);
  Calendar calendar = Calendar.getInstance();
  Date datea = formatter.parse(date);
  calendar.setTime(datea);

  // Zero or negative days borrow from the previous month the same way. Day 3 minus 5, after a
  // 30-day month, gives day 28.
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-amount);

  formatter.format(calendar.getTime());
  return  formatter.format(calendar.getTime());
 }

 /**
  * 获取昨天日期
  *
  * @return java.lang.String
  */
 public static String getYesterday() {

  // Keeps the current clock time; only the day moves back.
  formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-1);
  return formatter.format(calendar.getTime());
 }

 /**
  * 获取昨天的日期
  *
  * @param DATE 日期
  * @param Format 格式
  * @return java.lang.String
  * @throws ParseException
  */
 public static String getYesterdayOf(String DATE,String Format) throws  ParseException {

  SimpleDateFormat format = new SimpleDateFormat(Format, Locale.getDefault());
  Date datea = format.parse(DATE);
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(datea);
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
  return format.format(calendar.getTime());

 }

 /**
  * 获取明天的日期
  *
  * @param DATE
  * @return java.lang.String
  * @throws ParseException
  */
 public static String getTomorrowOf(String DATE,String Format) throws  ParseException {

  SimpleDateFormat format = new SimpleDateFormat(Format, Locale.getDefault());
  Date datea = format.parse(DATE);
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(datea);
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
  return format.format(calendar.getTime());

 }

 /**
  * 获取昨天按照相应格式转换日期
  *
  * @param date
  * @return java.lang.String
  */
 public static String getYesterdayFormatted(String date) {

  formatter = new java.text.SimpleDateFormat(date);
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-1);
  return formatter.format(calendar.getTime());

 }

 public static String getThirtyDaysAgo(String date) {

  formatter = new java.text.SimpleDateFormat(date);
  Calendar calendar = Calendar.getInstance();
  // Goes back 30 days, not one month. From the 10th, after a 31-day month, it lands on the 11th.
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-30);
  return formatter.format(calendar.getTime());

 }

 /**
  * 获取明天日期
  *
  * @return java.lang.String
  */
 public static String getTomorrow() {

  formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
  return formatter.format(calendar.getTime());

 }

 /**
  * 获取明天日期自定格式
  *
  * @param date
  * @return java.lang.String
  */
 public static String getTomorrowFormatted(String date) {

  formatter = new java.text.SimpleDateFormat(date);
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
  return formatter.format(calendar.getTime());

 }

 /**
  * 获取当前开始时间
  *
  * @return java.lang.String
  */
 public static String getTodayStart(){

  // Digits and colons are not pattern letters, so "00:00:00" is printed as is, whatever the
  // current time.
  formatter = new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00");
  return formatter.format(new Date());

 }

 /**
  * 获取开始
  *
  * @param DATE
  * @param format
  * @return java.lang.String
  * @throws ParseException
  */
 public static String getDayStart(String DATE,String format) throws ParseException {
  // The result always has the yyyy-MM-dd 00:00:00 form; format only describes how DATE is read.
  SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00");
  SimpleDateFormat format1 = new SimpleDateFormat(format);
  Date date = format1.parse(DATE);
  return formatter.format(date);

 }

 /**
  * 获取开始时间
  *
  * @param DATE 时间
  * @param form
  * @return java.util.Date
  * @throws ParseException
  */
 public static Date parseDayStart(String DATE,String form) throws ParseException {
  SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00");
  SimpleDateFormat format1 = new SimpleDateFormat(form);
  Date date = format1.parse(DATE);
  // Formatting and then parsing drops the time of day, leaving local midnight of that date.
  Date strtodate = formatter.parse(formatter.format(date));
  return strtodate;
 }

 /**
  * 获取传入时间的开始时间的时间戳
  *
  * @param DATE
  * @param form
  * @return long
  * @throws ParseException
  */
 public static long getDayStartMillis(String DATE,String form) throws ParseException {
  SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00");
  SimpleDateFormat format1 = new SimpleDateFormat(form);
  Date date = format1.parse(DATE);
  Date strtodate = formatter.parse(formatter.format(date));
  long testMillis = strtodate.getTime();
  return testMillis;
 }

 /**
  * 判断 date2 是否在 date1 当天之内
  *
  * @param date1
  * @param date2
  * @return 在当天之内返回 true
  * @throws ParseException
  */
 public static boolean isWithinDay(String date1, String date2,String form) throws ParseException {

  formatter = new java.text.SimpleDateFormat(form);
  // day_start has the yyyy-MM-dd 00:00:00 form yet is parsed with form, so form must accept that
  // text, e.g. "yyyy-MM-dd HH:mm:ss".
  String day_start = getDayStart(date1,form);
  long s = formatter.parse(day_start).getTime();
  long l = formatter.parse(date2).getTime();

  // 86400000 is 24 × 60 × 60 × 1000, so date2 must lie in [start, start + 24 h).
  return 0 <= l - s && 86400000 > l - s;

 }

 /**
  * 获取本月起始日期
  *
  * @return java.lang.String
  */
 public static String getMonthStart(){
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
  return formatDate("yyyy-MM-dd 00:00:00",calendar.getTime());

 }

 /**
  * @return java.lang.String
  * @Description: 本月结束日期
  */
 public static String getMonthEnd(){

  Calendar calendar = Calendar.getInstance();
  // 23:59:59 is literal text, printed as that time on the month's last day.
  calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
  return formatDate("yyyy-MM-dd 23:59:59",calendar.getTime());

 }

 /**
  * 按照相应格式格式化日期
  *
  * @param pattern
  * @param date
  * @return java.lang.String
  */
 public static String formatDate(String pattern,Date date){
  SimpleDateFormat sdf = new SimpleDateFormat(pattern);
  return sdf.format(date);

 }


 /**
  * 指定日期是星期几
  *
  * @param today eg:2017-08-30
  * @return java.lang.String eg:周三
  */
 public static String getWeekdayName(String today){
  String weekDay = "";
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  Calendar gc = Calendar.getInstance();
  try {
   gc.setTime(sdf.parse(today));
  } catch (ParseException e) {
   e.printStackTrace();
  }
  // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. If parsing failed, gc still holds the
  // current time, so today's weekday is returned.
  int dayNumber = gc.get(Calendar.DAY_OF_WEEK);
  if(dayNumber == 1){
   weekDay += "周日";
  }
  if(dayNumber == 2){
   weekDay += "周一";
  }
  if(dayNumber == 3){
   weekDay += "周二";
  }
  if(dayNumber == 4){
   weekDay += "周三";
  }
  if(dayNumber == 5){
   weekDay += "周四";
  }
  if(dayNumber == 6){
   weekDay += "周五";

  }
  if(dayNumber == 7){
   weekDay += "周六";
  }

  return weekDay;

 }

 /**
  * 将8位时间转换成正常时间
  *
  * @param time
  * @return java.lang.String
  */
 public static String convertCompactToDate(String time){
  SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
  SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
  String data = "";
  try {
   // Returns an empty string when time does not parse as yyyyMMdd.
   data = format1.format(format.parse(time));
  } catch (ParseException e) {
   e.printStackTrace();
  }
  return data;

 }

 /**
  * 计算两个时间相差的天数，不足一天按一天计，结束时间早于开始时间返回0
  */
 public static long getDifferenceInDays(String start_time,String end_time,String format){

  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
  Date date1 = null;
  long diffDays = 0;
  try {

   date1 = simpleDateFormat.parse(end_time);

   Date date2 = simpleDateFormat.parse(start_time);

   long diff = date1.getTime() - date2.getTime();//这样得到的差值是毫秒级别的
   // Division truncates. 30 hours gives 1, and any forward gap under 24 hours gives 0, which is then
   // raised to 1. Returns 0 if either string fails to parse.
   diffDays = diff/(1000 * 60 * 60 * 24);
   long diffHours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
   long diffMinutes = (diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (1000 * 60);
   long diffSeconds = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60) / 1000;
   // Hours, minutes and seconds are computed only for this printed line.
   System.out.println("时间相差："+diffDays+"天"+diffHours+"小时"+diffMinutes+"分钟"+diffSeconds+"秒。");
   if(diffDays < 1){
    if(diffDays == 0 && diff >= 0){
     diffDays = 1;
    }else{
     diffDays = 0;
    }
   }
  } catch (ParseException e) {
   e.printStackTrace();
  }
  return diffDays;

 }

 /**
  * 判断是不是今天以后的时间
  *
  * @param strTime eg:2017-09-13
  * @return boolean
  * @throws ParseException
  */
 public static boolean isFutureDate(String strTime) throws ParseException {
  Calendar pre = Calendar.getInstance();
  Date date = new Date(System.currentTimeMillis());
  pre.setTime(date);

  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  Calendar c = Calendar.getInstance();
  Date dat = sdf.parse(strTime);
  c.setTime(dat);

  if(c.get(Calendar.YEAR) == pre.get(Calendar.YEAR)){
   // strTime parses to midnight, so for today's date the result is true only during the first
   // minute of the day; at 09:30 it is false.
   int i = c.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
   int i2 = c.get(Calendar.HOUR_OF_DAY) - pre.get(Calendar.HOUR_OF_DAY);
   int i3 = c.get(Calendar.MINUTE) - pre.get(Calendar.MINUTE);
   if(i == 0){
    if(i2 == 0){
     if(i3 >= 0){
      return true;
     }else{
      return false;
     }
    }else {
     if (i2 > 0) {
      return true;
     }else{
      return false;
     }
    }
   }else{
    if(i > 0){
     return true;
    }else{
     return false;
    }
   }
  }else{
   // When the years differ, the year alone decides the result.
   if(c.get(Calendar.YEAR) > pre.get(Calendar.YEAR)){
    return true;
   }else{
    return false;
   }
  }


 }

 /**
  * 获取日期之间相差多少分钟，小时，秒钟
  *
  * @param DateNow 例如：2017-08-30 14:32:14
  * @param DateDue 例如：2017-08-30 14:32:14
  * @param DateCoupon 例如：2017-08-30 14:32:14
  * @return java.lang.String[]
  */
 public static String[] getTimeDifferenceParts(String DateNow,String DateDue,String DateCoupon){
  String[] timedifferent = new String[3];
  SimpleDateFormat sdf_2now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  try {
   Date now = sdf_2now.parse(DateNow);
   Date due = sdf_2now.parse(DateDue);
   Date coupon = sdf_2now.parse(DateCoupon);
   // l does not reach the result; only the gap from due to coupon is split.
   long l=due.getTime()-now.getTime();//相差毫秒数
   long lCoupon=coupon.getTime()-due.getTime();//相差毫秒数

   // Whole days are dropped from the result. 90,061,000 ms (1 d 1 h 1 min 1 s) gives hour 1, min
   // 1, s 1.
   long day=lCoupon/(24*60*60*1000);//相差天数
   long hour=(lCoupon/(60*60*1000)-day*24);//相差小时数
   long min=((lCoupon/(60*1000))-day*24*60-hour*60);//相差分钟数
   long s=lCoupon/1000-day*24*60*60-hour*60*60-min*60;//相差秒数
   // The order is minutes, seconds, hours. Entries stay null if any string fails to parse.
   timedifferent[0] = String.valueOf(min);
   timedifferent[1] = String.valueOf(s);
   timedifferent[2] = String.valueOf(hour);
  } catch (ParseException e) {
   e.printStackTrace();
  }
  return timedifferent;
 }

 /**
  * 比较时间
  *
  * @param date1 例如：2017-10-26 12:35
  * @param date2 例如：2017-10-26 12:35
  * @return int 1:date1大于date2    2:date1等于date2  3:date1小于date2
  */
 public static int compareDateTime(String date1, String date2)
 {
  // Stays 0 when either string fails to parse as yyyy-MM-dd HH:mm. 1 means date1 is later, and 3
  // means it is earlier.
  int returnValue=0;
  SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
  try {
   Date data1=sdf.parse(date1);
   Date data2=sdf.parse(date2);
   if(data2.getTime()<data1.getTime())
    returnValue=1;
   else if(data2.getTime()==data1.getTime()) {
    returnValue = 2;
   }else if (data2.getTime()>data1.getTime())
    returnValue=3;
  } catch (ParseException e) {
   e.printStackTrace();
  }
  return returnValue;
 }

}
