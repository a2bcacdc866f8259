package app.routing;

interface Filter {
    boolean hasMoreItems();
}
