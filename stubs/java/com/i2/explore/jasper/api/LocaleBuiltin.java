// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class LocaleBuiltin {
	private TextBuiltin _text = new TextBuiltin();

	public TextBuiltin Text() {
		return _text;
	}
}
