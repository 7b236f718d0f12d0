package app.listeners;

/** Receives the data a request or a scanner read (the value and its extra), or its failure. */
public interface DataListener extends listeners.FileChangeListener {
}
