package com.Dornemex.Express.pojo.resp.mall;

import java.io.Serializable;

/**
 * One latest points exchange record of the mall.
 */
public class LatestExchangeBean implements Serializable {
}
