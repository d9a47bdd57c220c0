// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class AppLogic {
	protected SessionBuiltin i2Session;
	protected RequestBuiltin i2Request;
	protected PageBuiltin i2Page;
	protected LocaleBuiltin i2Locale;
	protected AppBuiltin i2App;
	protected ServerBuiltin i2Server;
}
