package com.Dornemex.Express.pojo.backgoods;

/**
 * One address recognised from a return screenshot.
 */
public class RecognitionResultData {
}
