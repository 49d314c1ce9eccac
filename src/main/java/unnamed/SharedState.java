package unnamed;

/**
 * Type of RestRequest.sharedState, which nothing sets.
 */
public class SharedState {
}
