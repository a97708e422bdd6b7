/*
 * Fixed set of shipment tracking states, each holding a code string equal to its constant name, a
 * Chinese label and an int status; the numbers run 0 to 7, skip 8 and 9, then go from 10 to 14.
 */
package com.Dornemex.Express.module.query;

public enum Transtatus {
  TRANS("TRANS", "在途", 0),
  GOT("GOT", "揽收", 1),
  EXCEPTION("EXCEPTION", "疑难", 2),
  SIGNED("SIGNED", "签收", 3),
  RETSIGNED("RETSIGNED", "退签", 4),
  SENDING("SENDING", "派件", 5),
  RET("RET", "退回件", 6),
  TOTHIRD("TOTHIRD", "转投", 7),
  DQG("DQG", "待清关", 10),
  QGZ("QGZ", "清关中", 11),
  YQG("YQG", "已清关", 12),
  QGYC("QGYC", "清关异常", 13),
  JQ("JQ", "拒签", 14);

  private String transtatus;
  private String content;
  private int status;

  public String getTranstatus() {
    return transtatus;
  }

  public String getContent() {
    return content;
  }

  Transtatus(String transtatus, String content, int status) {
    this.transtatus = transtatus;
    this.content = content;
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
