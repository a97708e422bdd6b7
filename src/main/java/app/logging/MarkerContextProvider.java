/*
 * Contract for a named source of an SLF4J marker factory.
 */
package app.logging;

public interface MarkerContextProvider {
    String getName();

    org.slf4j.IMarkerFactory getFactory();
}
