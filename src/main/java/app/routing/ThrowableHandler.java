package app.routing;

interface ThrowableHandler {
    void collect(Throwable problem);
}
