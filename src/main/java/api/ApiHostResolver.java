/*
 * Resolves a host tag to a base URL through ApiHost, falling back to the P host on failure.
 */
package api;

import com.jalravex.httplib.interfaces.IMoreBaseUrl;

public class ApiHostResolver implements IMoreBaseUrl {
	
	@Override
	public String getBaseUrlByTag(String tag) {
		try {
			// DATA-REPORT becomes DATA_REPORT; a null or unknown tag throws and is caught below.
			ApiHost apiHost = ApiHost.valueOf(tag.replace('-', '_'));
			return apiHost.getUrl();
		} catch (Exception e) {
			e.printStackTrace();
			return ApiHost.P.getUrl();
		}
	}
}
