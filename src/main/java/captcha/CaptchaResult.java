package captcha;

import org.json.JSONObject;

/**
 * Result of a passed picture captcha: the ticket and random string the SMS request sends on.
 */
public class CaptchaResult {

    private final String ticket;
    private final String randStr;

    public CaptchaResult(String ticket, String randStr) {
        this.ticket = ticket;
        this.randStr = randStr;
    }

    /**
     * Reads the captcha page's answer {"ret":0,"ticket":"..","randstr":".."}; null when the
     * captcha was not passed (ret other than 0) or the text is no such object.
     */
    public static CaptchaResult fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("ret", -1) != 0) {
                return null;
            }
            return new CaptchaResult(object.optString("ticket"), object.optString("randstr"));
        } catch (Exception e) {
            return null;
        }
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandStr() {
        return randStr;
    }
}
