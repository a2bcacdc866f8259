package app.routing;

/**
 * Only slot zero of the caller's array is used, so a later throwable replaces an earlier one.
 */
class ThrowableCollector implements ThrowableHandler {
   private final Throwable[] errors;
   private final Reporter reporter;

   ThrowableCollector(Reporter reporter, Throwable[] errors) {
      this.reporter = reporter;
      this.errors = errors;
   }

   public void collect(Throwable problem) {
      this.errors[0] = problem;
   }
}
