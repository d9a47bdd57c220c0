// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

import java.util.Properties;

public class TextBuiltin {
	private static Properties _texts;

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String dflt) {
		if (_texts == null)
			_texts = PageServer.load("/i2text.properties");
		return _texts.getProperty(key, dflt);
	}
}
