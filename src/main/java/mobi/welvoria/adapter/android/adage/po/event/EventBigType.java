/*
 * Pairs an EventInfo with a bigType string. The constructor takes the EventInfo first, and the
 * setters can replace either value later.
 */
package mobi.welvoria.adapter.android.adage.po.event;

public class EventBigType {
	private String bigType;
	private EventInfo eventInfo;

	public EventBigType(EventInfo eventInfo, String bigType) {
		this.eventInfo = eventInfo;
		this.bigType = bigType;
	}

	public String getBigType() {
		return bigType;
	}

	public EventInfo getEventInfo() {
		return eventInfo;
	}

	public void setBigType(String bigType) {
		this.bigType = bigType;
	}

	public void setEventInfo(EventInfo eventInfo) {
		this.eventInfo = eventInfo;
	}
}
