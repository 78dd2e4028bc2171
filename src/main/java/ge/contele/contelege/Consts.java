package ge.contele.contelege;

/**
 * Delays (ms) after which a still-showing progress dialog moves on to its longer-wait messages.
 */
public class Consts {

    public static final long TIME_WAIT_MESSAGE = 10000;

    public static final long TIME_WAIT_MESSAGE_2 = 20000;

}
