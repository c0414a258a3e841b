/*
 * Runnable that the scheduler fires later; it re-enters scheduleDrivingCheck, which decides the
 * next step.
 */
package app.callback;

public class ScheduleTask implements Runnable {

    public final EldEventInserter inserter;

    public ScheduleTask(EldEventInserter inserter) {
        this.inserter = inserter;
    }

    @Override
    public void run() {
        inserter.scheduleDrivingCheck();
    }
}
