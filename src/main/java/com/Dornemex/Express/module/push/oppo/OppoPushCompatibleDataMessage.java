/*
 * Empty subclass that takes all OPPO compatible data-message handling from its abstract base
 * service.
 */
package com.Dornemex.Express.module.push.oppo;

import com.eltara.pushsdk.push.oppo.AbstractOppoPushCompatibleDataMessageService;

public class OppoPushCompatibleDataMessage extends AbstractOppoPushCompatibleDataMessageService {


}
