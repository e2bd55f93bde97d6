package util;

/**
 * The notice's yes button: it only closes the notice, which returns on the next resume.
 */
public class NoticeYesListener extends DialogNoListener {
}
