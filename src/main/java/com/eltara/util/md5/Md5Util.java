/*
 * Lowercase hex MD5 of files, strings and byte arrays through one static MessageDigest created at
 * class load. md5File and md5Bytes, which touch it, are synchronized on the class. Calls therefore
 * run one at a time, and each digest() resets the digest for the next call.
 */
package com.eltara.util.md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
  protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6','7', '8', '9',
                                        'a', 'b', 'c', 'd', 'e', 'f' };
  protected static MessageDigest digest = null;

  static {
    try {
      digest = MessageDigest.getInstance( "MD5" );
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
  }

  public static synchronized String md5File(File file) throws IOException{
    FileInputStream in = new FileInputStream( file );
    try {
      FileChannel ch = in.getChannel();
      // The whole file is memory-mapped read-only and fed to the digest in a single update.
      MappedByteBuffer byteBuffer = ch.map( FileChannel.MapMode.READ_ONLY, 0, file.length() );
      digest.update( byteBuffer );
      return bytesToHex( digest.digest() );
    } finally {
      in.close();
    }
  }

  public static String md5String(String s){
    // Default-charset bytes; this method needs no lock itself, since md5Bytes holds it.
    byte[] bytes = s.getBytes();
    return md5Bytes(bytes);
  }

  public static synchronized String md5Bytes(byte[] bytes){
    digest.update( bytes );
    return bytesToHex( digest.digest() );
  }

  private static String bytesToHex(byte bytes[]) {
    return bytesToHexRange( bytes, 0, bytes.length );
  }

  private static String bytesToHexRange(byte bytes[], int start, int len) {
    StringBuffer sb = new StringBuffer( len * 2 );
    int end = start + len;
    for (int i = start; i < end; i++) {
      appendHexByte( bytes[i], sb );
    }
    return sb.toString();
  }

  private static void appendHexByte(byte b, StringBuffer sb) {
    // b & 0xf0 stays within 0..240, so shifting right by 4 gives 0..15: byte 0xA7 yields a then 7.
    char c0 = hexDigits[ (b & 0xf0) >> 4];
    char c1 = hexDigits[ b & 0xf];
    sb.append(c0);
    sb.append(c1);
  }
}
