/*
 * Each call overwrites the previous id; null is stored like any other value.
 */
package unnamed;

/**
 * Told of each new user id; keeps the latest one it was given.
 */
public class UserIdListener {
    public String userId;

    public void onNewUserId(String userId) {
        this.userId = userId;
    }
}
