package app.routing;

/**
 * Only slot zero of the caller's array is used, so a later throwable replaces an earlier one.
 */
class ThrowableCollector implements ThrowableHandler {
   private final Throwable[] errors;
   private final Reporter this$0;

   ThrowableCollector(Reporter this$0, Throwable[] errors) {
      this.this$0 = this$0;
      this.errors = errors;
   }

   public void collect(Throwable problem) {
      this.errors[0] = problem;
   }
}
