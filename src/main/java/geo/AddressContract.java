package geo;

/**
 * Location state shared by the nearby-courier screens. locationChanged is true while a new fix has
 * not yet been used for a courier query; the courier list clears it once it queries with the fix.
 */
public class AddressContract {

    public static boolean locationChanged = true;
}
