/*
 * Empty class with no members and no behaviour.
 */
package graph.layout.penalty;

class RoutingCostStub {
}
