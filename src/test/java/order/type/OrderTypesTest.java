package order.type;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order type string sent with an order's cancel reasons. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypesTest {

    @Test
    public void aNewVersionIntraCityOrderGetsTheNewIntraCityName() {
        assertEquals("INTRA_CITY_NEW", OrderTypes.serviceTypeName(OrderTypes.OrderTypeCodes.CODE_12));
    }
}
