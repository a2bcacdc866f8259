package app.routing;

/**
 * Holds a name so that it prints as exactly that name through toString.
 */
final class DisplayName {
    private final String name;

    DisplayName(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }
}
