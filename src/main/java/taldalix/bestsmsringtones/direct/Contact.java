/*
 * Holds a contact name set once at construction and returns it unchanged.
 */
package taldalix.bestsmsringtones.direct;

public class Contact {

	private String name;

	public Contact(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
