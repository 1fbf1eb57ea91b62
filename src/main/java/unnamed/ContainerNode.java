package unnamed;

/**
 * A node of the GL view tree, which may hold other views.
 */
public interface ContainerNode {
}
