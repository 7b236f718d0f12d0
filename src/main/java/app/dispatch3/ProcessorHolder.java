package app.dispatch3;

import processing.ProcessorNodeImpl;

/**
 * Holds the processing node that output surfaces are delivered to.
 */
public final class ProcessorHolder {

    public final ProcessorNodeImpl node;

    public ProcessorHolder(ProcessorNodeImpl node) {
        this.node = node;
    }
}
