/*
 * Declares an empty public class that has no members at all.
 */
package taldalix.bestsmsringtones.direct;

public class SongInfo {
}
