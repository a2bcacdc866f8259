package app.layout.labeling;

import diagram.data.DataProviderAdapter;

import java.util.HashMap;

/**
 * Delegates to a given map for finding information.
 * The predicate is true for all those keys that
 * this map maps to a non-null value.
 */
class MapKeyPredicate extends DataProviderAdapter {

    private final HashMap map;
    private final Labeler owner;

    /**
     * Creates a new instance of MapKeyPredicate
     * @param owner the labeler this predicate belongs to
     * @param map the map that provides the elements
     * for which the predicate is true
     */
    MapKeyPredicate(Labeler owner, HashMap map){
        this.owner = owner;
        this.map = map;
    }

    @Override
	public boolean getBool(Object key){
        // A key mapped to null is treated like an absent key, so both make the predicate false;
        // only the stored value decides.
        return map.get(key) != null;
    }

}
