/*
 * Six shared instances numbered 0 to 5. No equals is defined, so they compare by identity, and id
 * gives each one its number.
 */
package unnamed;

/**
 * The states a REST request goes through.
 */
public class RequestStatus {

	static final RequestStatus initial = new RequestStatus(0);
	static final RequestStatus pending = new RequestStatus(1);
	static final RequestStatus active = new RequestStatus(2);
	static final RequestStatus complete = new RequestStatus(3);
	static final RequestStatus failed = new RequestStatus(4);
	static final RequestStatus cancelled = new RequestStatus(5);

	final int id;

	RequestStatus(int id) {
		this.id = id;
	}
}
