/*
 * Contract for a named source of an SLF4J logger factory.
 */
package app.logging;

public interface ContextProvider {
    String getName();

    org.slf4j.ILoggerFactory getFactory();
}
