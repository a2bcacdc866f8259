package ui.tree;

/**
 * Hears of changes to a nesting model.
 */
interface NestingListener {
	void handleEvent(NestingEvent event);
}
