package functions;

/**
 * Callback of the captcha dialog: the page's raw answer, the parsed result (null when the
 * captcha was not passed) and the dialog that showed it.
 */
public interface CaptchaCallback<P1, P2, P3, R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
