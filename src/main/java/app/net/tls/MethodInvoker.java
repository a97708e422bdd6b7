package app.net.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a public method, looked up by name and parameter types, on a given object via reflection.
 */
class MethodInvoker<T> {

  private final Class<?> expectedReturnType;
  private final String methodName;
  /**
   * Kept as passed in; every lookup reuses this same array.
   */
  private final Class[] parameterTypes;

  /**
   * Constructor.
   *
   * @param expectedReturnType   The required return type, or {@code null} to accept any.
   * @param optionalMethodName   The method name to call; with {@code null} no method is found.
   * @param parameterTypes       The parameter types of the method to call.
   */
  MethodInvoker(Class<?> expectedReturnType, String optionalMethodName, Class ... parameterTypes) {
    this.expectedReturnType = expectedReturnType;
    this.methodName = optionalMethodName;
    this.parameterTypes = parameterTypes;
  }

  /**
   * @param obj The object to test for.
   * @return <code>true</code> iff obj has a method matching the build settings.
   */
  public boolean isSupported(T obj) {
    // obj must not be null, since its runtime class is needed. The lookup is repeated on every
    // call and nothing is cached.
    return (null != findMethod(obj.getClass()));
  }

  /**
   * Invokes the method with the provided parameters. Returns <code>null</code> if the
   * method is not available or cannot be accessed.
   *
   * @param obj    The object on which to invoke the method.
   * @param params The parameters for the method.
   * @return The return of the method or <code>null</code> if that method is not
   * available (per {@link #isSupported(Object)}.
   * @throws InvocationTargetException The exception thrown by that method.
   */
  public Object invokeOptional(T obj, Object ... params) throws InvocationTargetException {
    // Looked up on the runtime class of obj, not on T, so a subclass that adds the method matches
    // as well.
    Method m = findMethod(obj.getClass());
    if (null == m) return null;

    try {
      // Any exception from the method arrives wrapped in InvocationTargetException. Arguments that
      // don't fit the parameter types throw IllegalArgumentException, which is not caught.
      return m.invoke(obj, params);
    } catch (IllegalAccessException e) {
      return null; // Already checked for this
    }
  }

  /**
   * Same as {@link #invokeOptional(Object, Object...)} except that an exception thrown
   * by the method is rethrown unchecked: a {@link RuntimeException} as it is, any other
   * wrapped in an {@link AssertionError}.
   *
   * @param obj    The object on which to invoke the method.
   * @param params The parameters for the method.
   * @return The return of the method or <code>null</code> if that method is not
   * available (per {@link #isSupported(Object)}.
   */
  public Object invokeOptionalUnchecked(T obj, Object ... params) {
    try {
      return invokeOptional(obj, params);
    } catch (InvocationTargetException e) {
      // Only RuntimeExceptions pass through unchanged. Checked exceptions and Errors both end up
      // as the cause of an AssertionError.
      Throwable target = e.getTargetException();
      if (target instanceof RuntimeException) {
        throw (RuntimeException) target;
      }

      AssertionError error = new AssertionError("Unexpected exception");
      error.initCause(target);
      throw error;
    }
  }

  /**
   * Same as {@link #invokeRequired(Object, Object...)} except that an exception thrown
   * by the method is rethrown unchecked: a {@link RuntimeException} as it is, any other
   * wrapped in an {@link AssertionError}.
   *
   * @param obj    The object on which to invoke the method.
   * @param params The parameters for the method.
   * @return The return of the method.
   */
  public Object invokeRequiredUnchecked(T obj, Object ... params) {
    try {
      return invokeRequired(obj, params);
    } catch (InvocationTargetException e) {
      Throwable target = e.getTargetException();
      if (target instanceof RuntimeException) {
        throw (RuntimeException) target;
      }

      AssertionError error = new AssertionError("Unexpected exception");
      error.initCause(target);
      throw error;
    }
  }

  /**
   * Same as {@link #invokeOptional(Object, Object...)} except that if the
   * method is not available (i.e. {@link #isSupported(Object)} returns
   * <code>false</code> on <code>obj</code>) or cannot be accessed, then an
   * {@link AssertionError} is thrown.
   *
   * @param obj    The object on which to invoke the method.
   * @param params The parameters for the method.
   * @return The return of the method.
   * @throws InvocationTargetException The exception thrown by that method.
   */
  public Object invokeRequired(T obj, Object ... params) throws InvocationTargetException {
    Method m = findMethod(obj.getClass());
    // A missing method is an AssertionError here, never a null return, so call isSupported first
    // when the method may be absent.
    if (null == m)
      throw new AssertionError("Method " + this.methodName + " not supported for object " + obj);

    try {
      return m.invoke(obj, params);
    } catch (IllegalAccessException e) {
      // getMethod only yields public members, but invoke can still refuse one, for example a
      // public method declared in a non-public class.
      AssertionError error = new AssertionError("Unexpectedly could not call: " + m);
      error.initCause(e);
      throw error;
    }
  }

  /**
   * Looks up the method specified on this object's constructor on the provided
   * class.
   *
   * @param c The class to look up on.
   * @return The method object or <code>null</code> if there is no such method on
   * that class or its return type does not match.
   */
  private Method findMethod(Class<?> c) {
    // With a null name nothing is ever found, so isSupported is always false and invokeRequired
    // always throws.
    if (null != methodName) {
      Method m = lookupPublicMethod(c, methodName, parameterTypes);
      // The declared return type must be the expected type or a subtype. Example: expected Object
      // accepts a method returning String. Expected Boolean.class rejects a method returning
      // boolean, because primitives match only their own class (boolean.class).
      if (null != m && (null == expectedReturnType || expectedReturnType.isAssignableFrom(m.getReturnType()))) {
        return m;
      }
    }

    return null;
  }

  /**
   * Looks up a public method. If there is no such method or it is not public,
   * <code>null</code> is returned instead.
   *
   * @param c              The class to look up the method on.
   * @param methodName     The name of the method to look up.
   * @param parameterTypes The parameter types of the method to look up.
   * @return The Method object or <code>null</code> if it is unavailable.
   */
  private static Method lookupPublicMethod(Class<?> c, String methodName, Class[] parameterTypes) {
    try {
      // Searches public methods, including inherited ones. Parameter types must match exactly,
      // with no widening or boxing.
      Method method = c.getMethod(methodName, parameterTypes);
      if (Modifier.isPublic(method.getModifiers())) {
        return method;
      }
    } catch (NoSuchMethodException ignored) {
    }

    return null;
  }
}
