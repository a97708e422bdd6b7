/*
 * Number parsing, rounding and formatting helpers. The parsers turn null, empty or unparsable text
 * into 0 or a given default, printing any exception instead of throwing. The Object overloads trim
 * toString() first and feed the String parsers. BigDecimal rounding here is half up. It starts
 * either from the double's exact binary value (roundToCents(double), scaleDecimal) or from its
 * decimal text (round and the format family). Many public names are aliases that forward to the
 * same few methods.
 */
package com.eltara.util.number;

import android.text.Editable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {
  /**
   * Built from the decimal text, so "2.345" gives 2.35; null or unparsable text prints the trace
   * and gives 0.
   */
  public static double roundToCents(String bigDecimalStr){
    try {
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
      // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below it,
      // rounds to 2.67 here while round(double) gives 2.68; NaN or infinity throws inside and
      // yields 0.
      BigDecimal b = new BigDecimal(bigDecimalNum);
      b = b.setScale(2, RoundingMode.HALF_UP);// 保留2位小数
      return b.doubleValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0d;
  }

  public static String formatOneDecimal(double bigDecimalNum) throws Exception{
    // stripTrailingZeros can leave an exponent (100.0 becomes 1E+2), and toPlainString writes it
    // back as 100.
    return scaleDecimal( bigDecimalNum, 1 ).stripTrailingZeros().toPlainString();
  }

  public static String formatWithScale(double doubleVal, int decimalPlaces) throws Exception{
    return scaleDecimal( doubleVal, decimalPlaces ).stripTrailingZeros().toPlainString();
  }

  public static String formatTwoDecimals(double bigDecimalNum) throws Exception{
    // Keeps the trailing zeros: 3.0 gives 3.00.
    return scaleDecimal( bigDecimalNum, 2 ).toString();
  }

  /**
   * 小数点位数控制 <br/>
   */
  public static BigDecimal scaleDecimal( double num, int decimalPlaces ) throws Exception {
    // Same exact-binary construction as roundToCents(double), so halves that doubles store just
    // below round down.
    BigDecimal bigDecimal=new BigDecimal( num );
    bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);//小数位数控制
    return bigDecimal;
  }

  public static String formatTwoDigits(long longDate) throws Exception{
    // Pads to at least two digits: 5 → 05, while 123 stays 123.
    DecimalFormat df =   new DecimalFormat( "00" );
    return df.format( longDate );
  }

  public static String formatNoGrouping(double num){
    // Default-locale format, so the decimal separator follows the locale; it shows at most three
    // fraction digits.
    NumberFormat nf = NumberFormat.getInstance();
    nf.setGroupingUsed( false );// 去掉格式化后的千位分组符号
    return nf.format( num );
  }

  public static double parseDoubleSafe(String s){
    // Only the exact lowercase text null is special-cased; NULL falls through to the parse, fails
    // and gives 0 anyway.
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
    // The int cast truncates and saturates: 3.0 → 3, 3.5 → 3.5, and 1e10 fails the comparison,
    // giving 1.0E10.
    int ret = (int) doubleNum;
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
    // Unlike the other parsers, a parse failure also returns defVal: ("abc", 7) → 7.
    if ( s == null || s.length() <= 0 || "null".equals( s ) ) { return defVal; }
    int t = 0;
    try {
      t = Integer.parseInt( s );
    } catch (Exception e) {
      e.printStackTrace();
      t = defVal;
    }
    return t;
  }

  public static int parseEditableInt(Editable editable){
    if ( editable == null ) {return 0;}
    int res = 0;
    try{
      // No trim here, so a leading or trailing space makes the parse fail and returns 0.
      res = Integer.parseInt(editable.toString());
    } catch (Exception e){
      e.printStackTrace();
    }
    return res;
  }

  public static String longToString(long longNum){
    return String.valueOf( longNum );
  }

    // ---- members the callers of the other NumberUtils names use ----

    /** 0 for null, empty or unparsable text. */
    public static double parseDouble(Object s) {
        // Trimming first means " null " is caught by the null check too.
        return s == null ? 0 : parseDoubleSafe(s.toString().trim());
    }

    public static double toDouble(Object s) {
        return parseDouble(s);
    }

    public static double parseAmount(Object s) {
        return parseDouble(s);
    }

    public static float parseFloat(Object s) {
        return (float) parseDouble(s);
    }

    public static long parseLong(Object s) {
        return s == null ? 0 : parseLongSafe(s.toString().trim());
    }

    public static long toLong(Object s) {
        return parseLong(s);
    }

    public static long parseNumber(Object s) {
        return parseLong(s);
    }

    public static int parseInt(Object s) {
        return s == null ? 0 : parseIntSafe(s.toString().trim());
    }

    public static int toInt(Object s) {
        return parseInt(s);
    }

    /** A version text such as "8.21.1" as the number its digits make (8211); 0 when none. */
    public static int getVersionCode(String version) {
        // Digits beyond int range, e.g. from a long version text, fail to parse and give 0.
        return version == null ? 0 : parseIntSafe(version.replaceAll("\\D", ""));
    }

    public static BigDecimal round(double value, int scale) {
        // String.valueOf gives the short decimal text, so 2.675 rounds to 2.68 here; NaN or
        // infinity throws NumberFormatException uncaught.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static int roundToInt(double value) {
        // Math.round rounds halves toward positive infinity: 2.5 → 3, -2.5 → -2.
        return (int) Math.round(value);
    }

    /** Two decimals, half up, as a number: 1.005 → 1.01. */
    public static double round(double value) {
        return round(value, 2).doubleValue();
    }

    /** At most two decimals, trailing zeros dropped. */
    public static String formatDecimal(double value) {
        return formatDecimal(value, 2);
    }

    /** At most the given decimals, trailing zeros dropped: (2.50, 1) → "2.5", (3.0, 1) → "3". */
    public static String formatNumber(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /** At most the given decimals, trailing zeros dropped: (12.50, 2) → "12.5". */
    public static String formatDecimal(double value, int scale) {
        return round(value, scale).stripTrailingZeros().toPlainString();
    }

    public static String formatScale(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /** Two decimals at most, trailing zeros dropped. */
    public static String format(double value) {
        return formatDecimal(value, 2);
    }

    public static String format(String value) {
        // Unparsable text goes through parseDouble as 0.
        return format(parseDouble(value));
    }

    public static String formatDouble(double value) {
        return format(value);
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatMoney(String value) {
        return format(value);
    }

    public static String formatPrice(double value) {
        return format(value);
    }

    public static String formatPrice(String value) {
        return format(value);
    }

    /** Kilometres with one decimal at most, e.g. 1.25 → "1.3". */
    public static String formatDistance(double km) {
        return formatDecimal(km, 1);
    }
}
