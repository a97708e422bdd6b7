package com.eltara.util.number;

import android.text.Editable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {
  public static double roundToCents(String bigDecimalStr){
    try {
      // The exact decimal text is rounded, so "2.675" gives 2.68. Null or unparsable input logs a
      // trace and returns 0.0.
      BigDecimal b = new BigDecimal(bigDecimalStr);
      b = b.setScale(2, RoundingMode.HALF_UP);// 保留2位小数
      return b.doubleValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0d;
  }

  public static double roundToCents(double bigDecimalNum){
    try {
      // new BigDecimal(double) takes the exact binary value, so 2.675 rounds to 2.67. NaN and
      // infinity end up as 0.0.
      BigDecimal b = new BigDecimal(bigDecimalNum);
      b = b.setScale(2, RoundingMode.HALF_UP);// 保留2位小数
      return b.doubleValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0d;
  }

  public static String formatOneDecimal(double bigDecimalNum) throws Exception{
    // Trailing zeros are dropped: 2.0 gives "2", 2.25 gives "2.3".
    return scaleDecimal( bigDecimalNum, 1 ).stripTrailingZeros().toPlainString();
  }

  public static String formatWithScale(double doubleVal, int decimalPlaces) throws Exception{
    return scaleDecimal( doubleVal, decimalPlaces ).stripTrailingZeros().toPlainString();
  }

  public static String formatTwoDecimals(double bigDecimalNum) throws Exception{
    // Trailing zeros are kept: 2.5 gives "2.50".
    return scaleDecimal( bigDecimalNum, 2 ).toString();
  }

  /**
   * 小数点位数控制 <br/>
   */
  public static BigDecimal scaleDecimal( double num, int decimalPlaces ) throws Exception {
    BigDecimal bigDecimal=new BigDecimal( num );
    bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);//小数位数控制
    return bigDecimal;
  }

  public static String formatTwoDigits(long longDate) throws Exception{
    // Pads to at least two digits: 5 gives "05", 123 gives "123".
    DecimalFormat df =   new DecimalFormat( "00" );
    return df.format( longDate );
  }

  public static String formatNoGrouping(double num){
    // The default locale picks the decimal separator. At most three fraction digits are kept, so
    // 1234.5678 gives "1234.568".
    NumberFormat nf = NumberFormat.getInstance();
    nf.setGroupingUsed( false );// 去掉格式化后的千位分组符号
    return nf.format( num );
  }

  public static double parseDoubleSafe(String s){
    // Only lowercase "null" is caught here. Parse failures also return 0, the same as a real zero.
    if ( s == null || s.length() <= 0 || "null".equals( s )) { return 0d; }
    double t = 0;
    try {
      t = Double.parseDouble( s );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public static String formatNumber(double doubleNum){
    int ret = (int) doubleNum;
    // The cast truncates, so 5.0 gives "5" and 5.5 gives "5.5". Values outside int range never
    // compare equal: 3e10 gives "3.0E10".
    if (  ret == Double.valueOf( doubleNum )  ) {
      return String.valueOf( ret ); // 若无小数位则返回整数
    } else {
      return String.valueOf( doubleNum ); // 否则返回原有小数值
    }
  }

  public static long parseLongSafe(String s){
    if ( s == null || s.length() <= 0 || "null".equals( s ) ) { return 0; }
    long t = 0;
    try {
      t = Long.parseLong( s );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public static int parseIntSafe(String s){
    if ( s == null || s.length() <= 0 || "null".equals( s ) ) { return 0; }
    int t = 0;
    try {
      t = Integer.parseInt( s );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public static int parseIntOrDefault(String s, int defVal){
    if ( s == null || s.length() <= 0 || "null".equals( s ) ) { return defVal; }
    int t = 0;
    try {
      t = Integer.parseInt( s );
    } catch (Exception e) {
      e.printStackTrace();
      // Unparsable text such as "12a" returns defVal, not 0.
      t = defVal;
    }
    return t;
  }

  public static int parseEditableInt(Editable editable){
    if ( editable == null ) {return 0;}
    int res = 0;
    try{
      // Text is not trimmed, so " 5" or "" returns 0.
      res = Integer.parseInt(editable.toString());
    } catch (Exception e){
      e.printStackTrace();
    }
    return res;
  }

  public static String longToString(long longNum){
    return String.valueOf( longNum );
  }
}
