/*
 * Holds fixed lists of event codes for the shipping stages and for the SE status codes, and
 * classifies a feedback history record against them. Each list is built on its first request and
 * then cached in a static field, so every caller shares the same list object. getEventBigType
 * checks a record's event code against the origin, transit and destination lists in that order.
 * findExceptionByStatus checks the record's status against the SE list instead.
 */
package mobi.welvoria.adapter.android.adage.util;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.event.EventBigType;
import mobi.welvoria.adapter.android.adage.po.event.EventInfo;

/**
 * 事件目录：发货点、途中、收货点事件及SE打头的状态事件
 */
public final class EventCatalog {

	private static List<EventInfo> originEvents = null;// 发货点事件

	private static List<EventInfo> transitEvents = null;// 途中事件

	private static List<EventInfo> destinationEvents = null;// 收货点事件

	private static List<EventInfo> exceptionEvents = null;// SE开头的状态事件

	public static List<EventInfo> getOriginEvents() {
		if (originEvents == null) {
			originEvents = new ArrayList<EventInfo>();
			originEvents.add(new EventInfo("36001", "开往发货点"));
			originEvents.add(new EventInfo("36002", "到达发货点"));
			originEvents.add(new EventInfo("36003", "等待装卸"));
			originEvents.add(new EventInfo("36004", "装卸开始"));
			originEvents.add(new EventInfo("36005", "装卸结束"));
			originEvents.add(new EventInfo("36006", "离开发货点"));
		}
		return originEvents;
	}

	public static EventInfo findExceptionByStatus(HistoryFeedbackInfoDao info) {
		EventInfo fD = null;
		// A linear, case-insensitive search on the status that returns the first matching entry or
		// null; info and its status must not be null. For example, status "se1003" matches SE1003.
		for (int i = 0; i < getExceptionEvents().size(); i++) {
			if (info.getStatus().equalsIgnoreCase(
					getExceptionEvents().get(i).getEventCode())) {
				fD = getExceptionEvents().get(i);
				break;
			}
		}
		return fD;
	}

	public static List<EventInfo> getTransitEvents() {
		// The list is built only once and returned directly, so any edit made by one caller is
		// seen by all later callers.
		if (transitEvents == null) {
			transitEvents = new ArrayList<EventInfo>();
			transitEvents.add(new EventInfo("36101", "途中"));
		}
		return transitEvents;
	}

	/**
	 * Returns the matched EventInfo tagged with its stage name ("orgin", "todestination" or
	 * "atdestination"), or null for an unknown code; info and its event must not be null.
	 */
	public static EventBigType getEventBigType(HistoryFeedbackInfoDao info) {
		for (int i = 0; i < getOriginEvents().size(); i++) {
			if (info.getEvent().equalsIgnoreCase(
					getOriginEvents().get(i).getEventCode()))
				return new EventBigType(getOriginEvents().get(i), "orgin");
		}
		for (int i = 0; i < getTransitEvents().size(); i++) {
			if (info.getEvent().equalsIgnoreCase(
					getTransitEvents().get(i).getEventCode()))
				return new EventBigType(getTransitEvents().get(i),
						"todestination");
		}
		// Example: event "36103" matches neither an origin nor the transit code, so it is found
		// here and tagged "atdestination".
		for (int i = 0; i < getDestinationEvents().size(); i++) {
			if (info.getEvent().equalsIgnoreCase(
					getDestinationEvents().get(i).getEventCode()))
				return new EventBigType(getDestinationEvents().get(i),
						"atdestination");
		}
		return null;

	}

	public static List<EventInfo> getDestinationEvents() {
		if (destinationEvents == null) {
			destinationEvents = new ArrayList<EventInfo>();
			destinationEvents = new ArrayList<EventInfo>();
			destinationEvents.add(new EventInfo("36102", "到达收货点"));
			destinationEvents.add(new EventInfo("36103", "等待装卸"));
			destinationEvents.add(new EventInfo("36104", "装卸开始"));
			destinationEvents.add(new EventInfo("36105", "装卸结束"));
			destinationEvents.add(new EventInfo("36106", "离开收货点"));
			// 39998 is grouped with the destination stage, so it is also tagged "atdestination".
			destinationEvents.add(new EventInfo("39998", "后续反馈"));
		}
		return destinationEvents;
	}

	public static List<EventInfo> getExceptionEvents() {
		// SE codes are matched against a record's status by findExceptionByStatus, not against its
		// event code.
		if (exceptionEvents == null) {
			exceptionEvents = new ArrayList<EventInfo>();
			exceptionEvents.add(new EventInfo("SE1001", "正常"));
			exceptionEvents.add(new EventInfo("SE1002", "可能晚点"));
			exceptionEvents.add(new EventInfo("SE1003", "预计晚点"));
			exceptionEvents.add(new EventInfo("SE1004", "交通事故"));
			exceptionEvents.add(new EventInfo("SE1005", "货物损失"));
			exceptionEvents.add(new EventInfo("SE1006", "提货"));
			exceptionEvents.add(new EventInfo("SE1007", "异常"));
			exceptionEvents.add(new EventInfo("SE1008", "按时到达"));
			exceptionEvents.add(new EventInfo("SE1009", "晚点"));
			exceptionEvents.add(new EventInfo("SE1010", "提前到达"));
			exceptionEvents.add(new EventInfo("SE1011", "提前"));
		}
		return exceptionEvents;
	}
}
