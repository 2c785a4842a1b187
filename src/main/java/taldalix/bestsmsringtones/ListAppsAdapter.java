/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package taldalix.bestsmsringtones;

public class ListAppsAdapter {
}
