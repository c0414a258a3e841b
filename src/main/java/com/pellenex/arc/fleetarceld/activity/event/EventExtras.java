package com.pellenex.arc.fleetarceld.activity.event;

/**
 * Intent extra names of the add and edit duty-status screens.
 */
public final class EventExtras {
    private EventExtras() {
    }

    public static final class Keys {
        /**
         * The log day (or the event's date) the screen opens on, as a String.
         */
        public static final String DATE = "BaseStatusActivity.date";

        private Keys() {
        }
    }
}
