/*
 * Declares an empty public class with nothing in its body.
 */
package taldalix.bestsmsringtones.start;

public class UtilApps {
}
