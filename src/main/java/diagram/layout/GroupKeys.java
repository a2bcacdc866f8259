package diagram.layout;

/**
 * Keys of the data providers that give each edge its source and target group.
 */
public class GroupKeys {
    public static final Object SOURCE_GROUP_KEY = new Object();
    public static final Object TARGET_GROUP_KEY = new Object();
}
