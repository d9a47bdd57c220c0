// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import java.util.Properties;

public class ResultsConfigData {
	protected Properties _settings;

	public boolean isClearOnlyUserEnteredSearchCriteria() {
		return Boolean.valueOf(_settings.getProperty("clearKeepsInitialCriteria")).booleanValue();
	}

	public String getValueOfConfigProperty(String name) {
		return _settings.getProperty(name);
	}
}
