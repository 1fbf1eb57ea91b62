/*
 * A plain holder; both fields are mutable and stay null until assigned.
 */
package unnamed;

/**
 * The user's forum profile: name and avatar address.
 */
public class ProfileInfo {
    public String name;
    public String avatar;
}
