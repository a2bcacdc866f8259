/*
 * Supplies one router per instance and caches it. The superclass router is reused when it exists;
 * otherwise a builder is made over a DefaultPathFinder, with a node-order step followed by an
 * edge-order step.
 */
package graph.layout.penalty;

class DefaultRouter extends BaseRouter
{
	private Router cachedRouter;


	protected Router createRouter( EdgeRouteHandler routeHandler )
	{
		RouterBuilder builder = new RouterBuilder( routeHandler, null );
		builder.add( new NodeOrderStep() );
		builder.add( new EdgeOrderStep() );
		return builder;
	}


	public Router getRouter()
	{
		if ( this.cachedRouter == null )
			this.cachedRouter = super.getRouter();

		if ( this.cachedRouter == null )
			this.cachedRouter = this.createRouter( new DefaultPathFinder() );

		return this.cachedRouter;
	}
}
