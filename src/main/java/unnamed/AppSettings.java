package unnamed;

/**
 * The app's settings under another name; every member is Settings'.
 */
public class AppSettings extends Settings {
}
