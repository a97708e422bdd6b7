/*
 * Empty subclass that inherits all OPPO push message handling from its abstract base service.
 */
package com.Dornemex.Express.module.push.oppo;

import com.eltara.pushsdk.push.oppo.AbstractOppoPushMessageService;

public class OppoPushMessage extends AbstractOppoPushMessageService {

}
