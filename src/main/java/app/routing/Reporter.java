package app.routing;

final class Reporter {
    /** Runs the task and returns what it threw, or null. */
    Throwable run(Runnable task) {
        Throwable[] errors = new Throwable[1];
        ThrowableHandler handler = new ThrowableCollector(this, errors);
        try {
            task.run();
        } catch (Throwable problem) {
            handler.collect(problem);
        }
        return errors[0];
    }
}
