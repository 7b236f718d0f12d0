package calendar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.library.MultiViewAdapter;
import callbacks.ResultCallback;
import pe.telbevio.modules.personalDiary.CalendarEventDetails;
import pe.telbevio.tools.constructors.mycalendar.EventMyCalendarFb;

/**
 * Click on a personal calendar event row: action 0 opens the event's detail screen, action 1 hands
 * the event to the adapter's callback (the screen that owns the list acts on it).
 */
public final class EventClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final EventMyCalendarFb event;
    public final int action;

    public EventClickListener(MultiViewAdapter adapter, EventMyCalendarFb event, int action) {
        this.adapter = adapter;
        this.event = event;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            Context context = view.getContext();
            Intent intent = new Intent(context, CalendarEventDetails.class);
            intent.putExtra("title", event.getTitle());
            intent.putExtra("desc", event.getDesc());
            intent.putExtra("dstart", event.getDstart());
            context.startActivity(intent);
        } else if (adapter.callback instanceof ResultCallback) {
            ((ResultCallback) adapter.callback).onSuccess(event);
        }
    }
}
