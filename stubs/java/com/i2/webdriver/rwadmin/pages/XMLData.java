// Stand-in for the component framework, which can't be had here: the page request and the XML builder.
package com.i2.webdriver.rwadmin.pages;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class XMLData {
	private StringBuffer _xml = new StringBuffer();
	private boolean _closed;

	public void addStartTag(String tag) {
		addStartTag(tag, new Hashtable());
	}

	public void addStartTag(String tag, Hashtable attributes) {
		if (_xml.length() > 0 && _xml.charAt(_xml.length() - 1) == '>')
			_xml.append('\n');
		_closed = false;
		_xml.append('<').append(tag);
		for (Iterator i = new TreeMap(attributes).entrySet().iterator(); i.hasNext();) {
			Map.Entry a = (Map.Entry) i.next();
			_xml.append(' ').append(a.getKey()).append("=\"").append(escape(String.valueOf(a.getValue()))).append('"');
		}
		_xml.append('>');
	}

	public void addEndTag(String tag) {
		_xml.append(_closed ? "\n</" : "</").append(tag).append('>');
		_closed = true;
	}

	public void addString(String text) {
		_xml.append(escape(text == null ? "" : text));
		_closed = false;
	}

	public String toString() {
		return _xml.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
