/*
 * Pairs an event code with its display name. Both are set only in the constructor and are only
 * read afterwards.
 */
package mobi.welvoria.adapter.android.adage.po.event;

/**
 * A cargo event or exception status: its code and the name shown for it.
 */
public class EventInfo {
	private String eventCode;
	private String eventName;

	public EventInfo(String eventCode, String eventName) {
		this.eventCode = eventCode;
		this.eventName = eventName;
	}

	public String getEventCode() {
		return eventCode;
	}

	public String getEventName() {
		return eventName;
	}
}
