/*
 * Holds a whole header line in Name: value form for marking request bodies as JSON.
 */
package api;

public interface ContentTypes {
    public static final String JSON_CONTENT_TYPE = "Content-Type: application/json";
}
