/*
 * Declares a subclass of MyFragment that adds no fields or methods.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.base.MyFragment;

public class MarketCourierState extends MyFragment {
}
