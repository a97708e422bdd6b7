/*
 * Application entry point that hands startup to Tinker, naming the delegate application class and
 * the loader class as strings.
 */
package com.Dornemex.Express;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 项目入口类
 */
public class Express100Application extends TinkerApplication {

	public Express100Application() {
		super(7, "com.Dornemex.Express.ExpressApplication",
				"com.tencent.tinker.loader.TinkerLoader", false);
	}

}
