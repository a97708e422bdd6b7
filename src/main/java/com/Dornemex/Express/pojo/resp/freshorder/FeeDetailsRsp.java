package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;

/**
 * One line of the fee details of a fresh-send service type.
 */
public class FeeDetailsRsp implements Serializable {
}
