package unnamed;

public class FormattedIllegalStateException extends IllegalStateException {

    /**
     * elementTag is used as the String.format pattern for the message.
     */
    public FormattedIllegalStateException(String elementTag, Object... formatArgs) {
        super(String.format(elementTag, formatArgs));
    }

}
