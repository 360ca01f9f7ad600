/*
 * Holds a single fixed resource id, assigned in a static initializer.
 */
package certcheck;

public final class ResourceIds {
  public static final int resourceId;

  static {
    resourceId = 2131296266;
  }
}
