package unnamed;

public class FormattedIllegalStateException extends IllegalStateException {

    /**
     * format is used as the String.format pattern for the message.
     */
    public FormattedIllegalStateException(String format, Object... formatArgs) {
        super(String.format(format, formatArgs));
    }

}
