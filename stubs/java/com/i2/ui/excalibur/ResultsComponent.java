// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

public class ResultsComponent extends ExcaliburComponent {
}
