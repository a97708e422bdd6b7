/*
 * Contract for address-book operations: matching, display text, JSON conversion, search, filtering
 * and deletion over a record type.
 */
package app.addressbook;

import java.util.List;

import org.json.JSONObject;

public interface AddressBookOps<T> {

    boolean matches(T t, String key);

    boolean delete(T t);

    List<T> search(List<String> list, String key);

    JSONObject toJson(T t);

    List<T> filterBooks(List<T> list, String key);

    String toDisplayText(T t);
}
