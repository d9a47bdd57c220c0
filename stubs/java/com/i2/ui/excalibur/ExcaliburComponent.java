// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import com.i2.explore.jasper.api.PageServer;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

public abstract class ExcaliburComponent {
	private static Properties _allSettings;
	private String _name;
	Properties _settings = new Properties();
	private Object _configData;
	private ExcaliburEventHandler _eventHandler;

	/**
	 * Creates a component from its settings in components.properties ("<name>.<key>=value"):
	 * handler, xmlData, configData (a ResultsConfigData class, by default ResultsConfigData itself for a
	 * ResultsComponent) and any setting its config data reads; the config data keeps the settings.
	 */
	public static ExcaliburComponent create(String className, String name) throws Exception {
		if (_allSettings == null)
			_allSettings = PageServer.load("/components.properties");
		ExcaliburComponent c = (ExcaliburComponent) Class.forName(className).getConstructor().newInstance();
		c._name = name;
		for (Iterator i = _allSettings.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			String key = (String) e.getKey();
			if (key.startsWith(name + "."))
				c._settings.setProperty(key.substring(name.length() + 1), (String) e.getValue());
		}
		String cfg = c._settings.getProperty("configData", c instanceof ResultsComponent ? ResultsConfigData.class.getName() : null);
		if (cfg != null) {
			ResultsConfigData data = (ResultsConfigData) Class.forName(cfg).getConstructor().newInstance();
			data._settings = c._settings;
			c._configData = data;
		}
		c._eventHandler = (ExcaliburEventHandler) c.construct(c._settings.getProperty("handler"), new Object[] { c });
		return c;
	}

	public String getComponentName() {
		return _name;
	}

	public String getEvent(PageRequest request) {
		return _eventHandler.eventTargetedForThisComponent(request) ? ExcaliburUtil.getParameter(request, this, "EVENT") : null;
	}

	public Object getConfigDataSource() {
		return _configData;
	}

	public ExcaliburEventHandler getEventHandler() {
		return _eventHandler;
	}

	/**
	 * The model's XML as the xmlData class of the settings writes it, inside a Component element.
	 */
	public String toXML(ExcaliburComponentModel model, String state, PageRequest request) throws Exception {
		XMLData data = new XMLData();
		Hashtable a = new Hashtable();
		a.put("name", _name);
		a.put("state", String.valueOf(state));
		data.addStartTag("Component", a);
		Object xml = construct(_settings.getProperty("xmlData"), new Object[] { data, _configData, model, state, this, request });
		xml.getClass().getMethod("toXML", XMLData.class).invoke(xml, data);
		data.addEndTag("Component");
		return data.toString();
	}

	/**
	 * Calls the first public constructor whose parameters can all be taken, by type, from args.
	 */
	private Object construct(String className, Object[] args) throws Exception {
		Constructor[] cs = Class.forName(className).getConstructors();
		for (int i = 0; i < cs.length; i++) {
			Class[] types = cs[i].getParameterTypes();
			Object[] use = new Object[types.length];
			int found = 0;
			for (int p = 0; p < types.length; p++) {
				for (int a = 0; a < args.length && use[p] == null; a++)
					if (types[p].isInstance(args[a]))
						use[p] = args[a];
				if (use[p] != null)
					found++;
			}
			if (found == types.length)
				return cs[i].newInstance(use);
		}
		throw new NoSuchMethodException(className + ": no constructor for the component's values");
	}
}
