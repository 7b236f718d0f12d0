/*
 * Pairs a Date with a list of Event values. The constructor starts the list with the one event
 * given, and getEvents returns that same list object.
 */
package pe.telbevio.tools.constructors;

import java.util.ArrayList;
import java.util.Date;

public class Events {

	public Events(Date date, Event event) {
		this.date = date;
		this.events = new ArrayList<>();
		this.events.add(event);
	}

	private Date date;
	private ArrayList<Event> events;

	public Date getDate() {
		return date;
	}

	public ArrayList<Event> getEvents() {
		return events;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEvents(ArrayList<Event> events) {
		this.events = events;
	}

}
