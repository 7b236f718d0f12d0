package app.events;

import androidx.fragment.app.FragmentActivity;

import app.attendance2.AttendanceRepository;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs on each attendance-event list as it arrives: the list is kept on the repository with the
 * month, day and attendance type it was loaded for, so the screen can reuse it.
 */
public final class OwlHolder implements Consumer<Object> {

    public final String monthYear;
    public final String day;
    public final String type;
    public final FragmentActivity activity;
    public final AttendanceRepository repository;

    public OwlHolder(String monthYear, String day, String type, FragmentActivity activity, AttendanceRepository repository) {
        this.monthYear = monthYear;
        this.day = day;
        this.type = type;
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void accept(Object events) {
        repository.lastEventsKey = type + "|" + monthYear + "|" + day;
        repository.lastEvents = events;
    }
}
