package com.dorvalia.decision.event;

/**
 * Placeholder event so EventBus finds a @Subscribe method on registered classes.
 */
public class EventEmpty {
}
