package com.dorvalia.decision.event;

/**
 * Posted when the app goes to the background (0) or comes back to the front (1).
 */
public class EventBackGround {
    public final int status;

    public EventBackGround(int status) {
        this.status = status;
    }
}
